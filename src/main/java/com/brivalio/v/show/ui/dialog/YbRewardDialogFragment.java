/*
 * Shows a reward dialog that closes itself when a countdown runs out. showWithCountDown stores the
 * amount and duration before showing; initViews wires the buttons, formats the amount into the
 * description and starts the timer. Each tick displays and decrements countDownSeconds; expiry,
 * the close button and take-all all end in closeDialog, which stops the timer first. Clicks run
 * through ClickAspect and YbRewardClickClosure into the static handleClick.
 */
package com.brivalio.v.show.ui.dialog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.brivalio.v.show.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import xyz.doikki.videoplayer.util.PlayerUtils;

import unnamed.AppLogger;
import unnamed.ClickAspect;
import unnamed.RewardCallback;

public class YbRewardDialogFragment extends BaseAdDialogFragment implements View.OnClickListener {
    /**
     * Built once by the static initializer; each click pairs it with a fresh join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    private ImageView closeImage;
    /**
     * Both set by showWithCountDown; countDownSeconds also serves as the live remaining count,
     * decremented on each tick.
     */
    private int ybNum;
    private int countDownSeconds;
    private ImageView allTakeImage;
    private TextView ybDesText;
    private TextView countDownText;
    /**
     * Guards startCountDown against starting a second timer while one runs.
     */
    private boolean timerRunning;
    private CountDownTimer countDownTimer;

    static {
        initJoinPoints();
    }

    /**
     * The close button reports result 0 through closeDialog(true); take-all reports result 1.
     */
    static final void handleClick(YbRewardDialogFragment fragment, View view, JoinPoint joinPoint) {
        // Close does not touch the callback here; take-all reports 1 before closing, and other
        // view ids do nothing.
        int id = view.getId();
        if (id == R.id.closeIv) {
            fragment.closeDialog(true);
        } else if (id == R.id.allTakeIv) {
            RewardCallback callback = fragment.rewardCallback;
            if (callback != null) {
                callback.onResult(1);
            }
            fragment.closeDialog(false);
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("YbRewardDialogFragment.java", YbRewardDialogFragment.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.brivalio.v.show.ui.dialog.YbRewardDialogFragment", "android.view.View", "v",
                        "", "void"), 96);
    }

    /**
     * The arguments bundle is empty; the amount and duration arrive through showWithCountDown.
     */
    public static YbRewardDialogFragment newInstance() {
        YbRewardDialogFragment fragment = new YbRewardDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_yb_reward_layout;
    }

    @Override
    public void onClick(View v) {
        // The click is routed through the aspect, which then calls handleClick
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        ClickAspect.aspectOf().aroundClick(new YbRewardClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @Override
    protected void initViews(View v) {
        closeImage = v.findViewById(R.id.closeIv);
        allTakeImage = v.findViewById(R.id.allTakeIv);
        ybDesText = v.findViewById(R.id.ybDesTv);
        countDownText = v.findViewById(R.id.countDownTv);

        closeImage.setOnClickListener(this);
        allTakeImage.setOnClickListener(this);

        // ybNum is formatted into the string resource as text, so 30 fills the placeholder with
        // "30".
        ybDesText.setText(Html.fromHtml(getString(R.string.home_yb_dialog_des, ybNum + ""), Html.FROM_HTML_MODE_COMPACT));

        startCountDown();
    }

    private void startCountDown() {
        // cancelCountDown also clears any finished timer left in the field before a new one is
        // made.
        if (timerRunning) return;
        cancelCountDown();
        timerRunning = true;
        // The duration is countDownSeconds * 1000 ms with one tick per second: 5 seconds gives
        // 5000 ms; 0 finishes at once and closes the dialog.
        countDownTimer = new CountDownTimer(countDownSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Nothing is shown or decremented while isHostGone is true.
                if (isHostGone()) return;
                if (countDownText != null) {
                    // The value is shown before it is decremented, so with 5 seconds the text
                    // starts at 5 seconds; no decrement happens while the text view is null.
                    countDownText.setText(PlayerUtils.stringForTime(countDownSeconds * 1000));
                    countDownSeconds--;
                }
            }

            @Override
            public void onFinish() {
                // A finish while isHostGone is true is ignored, leaving the dialog open.
                if (isHostGone()) return;
                // Expiry closes as if the close button were pressed, reporting result 0.
                cancelCountDown();
                closeDialog(true);
            }
        };
        countDownTimer.start();
    }

    /**
     * Repeat calls are harmless: with no timer it only logs and clears the flag.
     */
    private void cancelCountDown() {
        AppLogger.log(logTag, "cancelTimerOut");
        timerRunning = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Stored before super.show so initViews sees them when the views are built.
     */
    public void showWithCountDown(FragmentManager fragmentManager, String tag, int ybNum, int countDownSeconds) {
        this.ybNum = ybNum;
        this.countDownSeconds = countDownSeconds;
        super.show(fragmentManager, tag);
    }

    /**
     * Stopping the timer first means no tick or finish fires after any close path: button,
     * take-all or expiry.
     */
    @Override
    protected void closeDialog(boolean isClose) {
        cancelCountDown();
        super.closeDialog(isClose);
    }
}
