/*
 * Shows a top-aligned, non-cancellable tips dialog that closes itself after a short countdown and
 * then calls its RewardCallback with 0. showWithType stores a type before showing, because
 * bindViews reads it while onCreateView builds the view; type 8 swaps in the cash red packet image
 * and texts. onCreateView starts the countdown and onDestroyView cancels it, so the timer runs
 * only while the view exists. show falls back to showAllowingStateLoss when the normal show
 * throws, and clicks go through ClickAspect.aroundClick to handleClick.
 */
package com.brivalio.v.show.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brivalio.v.show.R;

import java.lang.reflect.Field;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.ClickAspect;
import unnamed.RewardCallback;
import unnamed.ScreenUtil;

/**
 * 奖励提示弹窗，倒计时结束后自动关闭
 */
public class RewardTipsDialogFragment extends DialogFragment implements View.OnClickListener {
    private FragmentActivity activity;
    private TextView titleView, descView;
    private ImageView imageView;
    private View rootView;
    private CountDownTimer countdownTimer;
    /**
     * True from startCountdown until cancelCountdown runs; it stops a second timer from starting
     * while one is running.
     */
    private boolean counting;
    private RewardCallback callback;
    /**
     * Stays 0 unless showWithType sets it; only 8 changes the layout's texts in bindViews.
     */
    private int tipsType;

    // newInstance constructor for creating fragment with arguments
    public static RewardTipsDialogFragment newInstance() {
        RewardTipsDialogFragment dialogFragment = new RewardTipsDialogFragment();
        Bundle args = new Bundle();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    /**
     * The counting flag keeps a second onCreateView from starting another timer while one runs;
     * onDestroyView cancels it, so a new view starts its own. The timer runs
     * 1500 ms with a 1000 ms interval and ticks are ignored, so the dialog closes about 1.5 s
     * after its view is created.
     */
    private void startCountdown() {
        if (counting) return;
        cancelCountdown();
        counting = true;
        countdownTimer = new CountDownTimer(1500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                dismissWithCallback();
                // dismissWithCallback has already cancelled the countdown, so this second call
                // only clears the flag again, because the timer field is null by then.
                cancelCountdown();
            }
        };
        countdownTimer.start();
    }

    private void cancelCountdown() {
        // The flag is cleared whether or not a timer exists, so after any cancel a later
        // startCountdown can start a new one.
        counting = false;
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        activity = getActivity();
        Window window = dialog.getWindow();
        // Styling needs both the activity and the window: the dialog ignores outside taps and
        // back-press cancel, sits at the top with a 0.8 dim and a transparent background, and the
        // activity's status bar is made transparent.
        if (activity != null && window != null) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.TOP;
            window.setAttributes(wlp);
            window.setDimAmount(0.8f);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ScreenUtil.INSTANCE.setStatusBarTransparent(activity);
        }

        rootView = inflater.inflate(R.layout.dialog_exit_reward_tips, container, false);
        bindViews(rootView);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is consumed and does nothing, so the key can't close the dialog; the
                // countdown ends it through dismissWithCallback.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        // Started only after the view is built, so the 1500 ms count begins once the dialog
        // content exists.
        startCountdown();
        return rootView;
    }

    private void bindViews(View root) {
        titleView = root.findViewById(R.id.title);
        descView = root.findViewById(R.id.desc);
        imageView = root.findViewById(R.id.image);
        // 8 is the type ExitRedDialogFragment passes; any other type keeps the image and texts
        // from dialog_exit_reward_tips.
        if (tipsType == 8) {
            imageView.setImageResource(R.mipmap.pop_pic_yhwl);
            titleView.setText("现金红包发送中...");
            descView.setText("正在发送现金红包，请稍后.....");
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops onFinish from dismissing and calling back after the view is gone,
        // and it resets counting so a recreated view starts a fresh timer.
        cancelCountdown();
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removing this fragment before super.show keeps it from being added twice. If either
            // commit throws, such as after state is saved, showAllowingStateLoss performs the add
            // instead.
            manager.beginTransaction()
                    .remove(this)
                    .commit();
            super.show(manager, tag);
        } catch (Exception e) {
            showAllowingStateLoss(manager, tag);
        }
    }


    private static JoinPoint.StaticPart clickStaticPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {

        Factory factory = new Factory("RewardTipsDialogFragment.java", RewardTipsDialogFragment.class);

        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.brivalio.v.show.ui.dialog.RewardTipsDialogFragment", "android.view.View", "v", "", "void"), 202);

    }

    static final void handleClick(RewardTipsDialogFragment fragment, View v, JoinPoint point) {

    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
        ClickAspect.aspectOf().aroundClick(new RewardTipsDialogFragmentClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    public void dismissWithCallback() {
        // The callback runs before the dismiss and always gets 0; a null callback is skipped and
        // the dialog still closes.
        if (callback != null) {
            callback.onResult(0);
        }
        cancelCountdown();
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCallback(RewardCallback callback) {
        this.callback = callback;
    }

    public void showWithType(FragmentManager manager, String tag, int type) {
        // tipsType must be set before show, because bindViews reads it when the view is created.
        this.tipsType = type;
        show(manager, tag);
    }

    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        // Sets the private mDismissed and mShownByMe flags the way DialogFragment.show does, then
        // adds the fragment with commitAllowingStateLoss. Reflection errors are printed and the
        // add still happens.
        try {
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field shownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            shownByMe.setAccessible(true);
            shownByMe.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
