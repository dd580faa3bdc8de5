/*
 * Shows an app-update prompt and forwards its confirm and close taps to an UpdateCallback without
 * dismissing itself. onCreateView styles the window, inflates the layout and calls initViews;
 * onResume fills the version and message text from updateInfo. The showing flag tracks visibility:
 * set in initViews, cleared by onDismiss and dismissDialog. show removes any earlier add of this
 * fragment, then falls back to a reflective, state-loss-tolerant add when the normal show throws.
 * Clicks run through ClickAspect and a closure into the static handleClick.
 */
package com.brivalio.v.show.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garrilix.common.app.GarrilixApp;
import com.garrilix.common.bean.UpdateInfoBean;
import com.brivalio.v.show.R;

import java.lang.reflect.Field;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.ClickAspect;
import unnamed.UpdateCallback;

public class Update1DialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Built once by the static initializer; each click pairs it with a fresh join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    /**
     * Returned by isShowing; true from view setup until dismissal.
     */
    private boolean showing;

    LinearLayout okBtnLayout;
    private UpdateCallback callback;
    TextView exitAppText;
    TextView exitAppText2;

    private ImageView closeImage;
    /**
     * Set by showWithInfo; read by initViews for the close-button rule and by onResume for the
     * texts.
     */
    private UpdateInfoBean updateInfo;

    private Dialog dialog;
    private Activity activity;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("Update1DialogFragment.java", Update1DialogFragment.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.brivalio.v.show.ui.dialog.Update1DialogFragment", "android.view.View", "v",
                        "", "void"), 151);
    }

    /**
     * The arguments bundle is empty; all data arrives later through setCallback and showWithInfo.
     */
    public static Update1DialogFragment newInstance() {

        Update1DialogFragment fragment = new Update1DialogFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Looks up the platform title divider by name and makes it transparent; any exception,
     * including a lookup that finds no view, is caught and printed so view setup continues.
     */
    private void hideTitleDivider() {
        if (dialog == null) {
            return;
        }
        try {
            int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
            dialog.findViewById(dividerId).setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Relies on onCreateView having captured dialog first, so hideTitleDivider has something to
     * work on.
     */
    private void initViews(View view) {
        hideTitleDivider();
        showing = true;
        okBtnLayout = view.findViewById(R.id.ok_btn_layout);
        exitAppText = view.findViewById(R.id.exit_app_str);
        exitAppText2 = view.findViewById(R.id.exit_app_str2);
        okBtnLayout.setOnClickListener(this);
        closeImage = view.findViewById(R.id.closeIv);
        closeImage.setOnClickListener(this);

        // Close is visible only when updateInfo exists and is_force is not 1: is_force 0 shows it,
        // is_force 1 or a null info hides it.
        if (updateInfo != null && updateInfo.getIs_force() != 1) {
            closeImage.setVisibility(View.VISIBLE);
        } else {
            closeImage.setVisibility(View.GONE);
        }
    }

    /**
     * The two checks are separate ifs, but a view has one id, so at most one callback fires;
     * neither branch dismisses the dialog, leaving that to the callback.
     */
    static final void handleClick(Update1DialogFragment fragment, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id == R.id.ok_btn_layout) {
            UpdateCallback callback = fragment.callback;
            if (callback != null) {
                callback.onConfirm();
            }
        }
        if (id == R.id.closeIv) {
            UpdateCallback callback = fragment.callback;
            if (callback != null) {
                callback.onClose();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The click is routed through the aspect, which then calls handleClick
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        // The array order {this, v, joinPoint} must match the casts in
        // Update1DialogFragmentClickClosure.run.
        ClickAspect.aspectOf().aroundClick(new Update1DialogFragmentClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in fields for hideTitleDivider; window styling runs only when both dialog and
        // activity are non-null.
        dialog = this.getDialog();
        activity = this.getActivity();

        if (dialog != null && activity != null) {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            window.setDimAmount(0.4f);
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //设置无边框
        }
        View view = inflater.inflate(R.layout.dialog_update_app, container, false);
        initViews(view);
        // The back key is consumed and dismisses through dismissDialog, whatever is_force says;
        // every other key returns false and is handled normally.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismissDialog();
                    return true;
                }
                return false;
            }
        });
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Clears the flag however the dialog closes, including outside touches, which
     * setCanceledOnTouchOutside(true) allows.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        showing = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // All three must be non-null, or both texts keep their layout defaults; for version name
        // "2.1" the title becomes the app name followed by "新版2.1".
        if (updateInfo != null && updateInfo.getVersionname() != null && updateInfo.getMessage() != null) {
            exitAppText.setText(GarrilixApp.instance.getString(R.string.app_name) + "新版" + updateInfo.getVersionname());
            exitAppText2.setText("" + updateInfo.getMessage());
        }
    }

    /**
     * Removing this fragment first drops an earlier add before showing again; any exception, such
     * as the one commit throws after the host's state is saved, switches to showAllowingStateLoss.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            showAllowingStateLoss(manager, tag);
        }
    }

    /**
     * The flag is cleared before dismissing, so isShowing reports false even when
     * dismissAllowingStateLoss throws and the exception is only printed.
     */
    public void dismissDialog() {
        showing = false;
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void setCallback(UpdateCallback callback) {
        this.callback = callback;
    }

    /**
     * show only schedules the fragment transaction, so on the main thread the views are built
     * after updateInfo is assigned here.
     */
    public void showWithInfo(FragmentManager fragmentManager, String tag, UpdateInfoBean updateInfo) {
        show(fragmentManager, tag);
        this.updateInfo = updateInfo;
    }

    /**
     * Sets the DialogFragment fields that show itself would set, then adds with
     * commitAllowingStateLoss. If a field lookup or write fails, the exception is printed and the
     * add still goes ahead.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        try {

            //反射设置mDismissed为false
            Field dismissField = DialogFragment.class.getDeclaredField("mDismissed");
            dismissField.setAccessible(true);
            dismissField.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        try {

            //反射设置mShownByMe为true
            Field shownField = DialogFragment.class.getDeclaredField("mShownByMe");
            shownField.setAccessible(true);
            shownField.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        // The fragment is added by tag alone, with no container, as show does for dialogs.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
