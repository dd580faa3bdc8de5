/*
 * Shows a centred, cancellable exit confirmation dialog with two buttons and reports the user's
 * choice to an ExitAppListener. onCreateView styles the dialog window, inflates dialog_exit_app
 * and binds the buttons. Clicks pass through ClickAspect.aroundClick to handleClick, which calls
 * onConfirm or onCancel on the listener and then dismisses. The shown flag becomes true when the
 * view is bound and false on dismissDialog or onDismiss. show removes this fragment first, and if
 * the normal show throws it falls back to showSafely, which commits with state loss allowed.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brivalio.v.show.R;

import java.lang.reflect.Field;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.ClickAspect;
import unnamed.ExitAppListener;

public class ExitAppDialogFragment extends DialogFragment implements View.OnClickListener {
    TextView okButton;
    //取消
    TextView cancelButton;
    private Dialog dialog;
    private boolean shown; // is dialog showing right now?

    private Activity activity;
    /**
     * May stay null; handleClick then skips the callback but still dismisses the dialog.
     */
    private ExitAppListener listener;


    // newInstance constructor for creating fragment with arguments
    public static ExitAppDialogFragment newInstance() {
        ExitAppDialogFragment dialogFragment = new ExitAppDialogFragment();
        Bundle args = new Bundle();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    /**
     * 隐藏标题栏的横向分割线
     */
    private void hideDividerLine() {
        if (dialog == null) {
            return;
        }
        try {
            // If the platform has no title divider, getIdentifier gives 0 and findViewById gives
            // null, so setBackgroundColor throws; the exception is printed and the dialog is left
            // as it is.
            int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
            dialog.findViewById(dividerId).setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialog = getDialog();
        activity = getActivity();

        // Window styling runs only when both the dialog and the host activity exist: a 0.4 dim and
        // a transparent background let the layout's own shape show over a lightly darkened screen.
        if (dialog != null && activity != null) {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);

            Window window = dialog.getWindow();

            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.CENTER;
            window.setDimAmount(0.4f);
            window.setAttributes(wlp);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        View view = inflater.inflate(R.layout.dialog_exit_app, container, false);
        bindViews(view);

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is consumed and goes through dismissDialog, so the dialog's default cancel
                // path does not run as well; other keys return false and keep their normal
                // handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismissDialog();
                    return true;
                }
                return false;
            }
        });
        return view;
    }


    private void bindViews(View root) {
        hideDividerLine();
        // shown is set here, once the view is bound, not when show is called.
        shown = true;

        okButton = root.findViewById(R.id.ok_btn);
        okButton.setOnClickListener(this);

        cancelButton = root.findViewById(R.id.cencal_btn);
        cancelButton.setOnClickListener(this);
    }


    /**
     * dismissAllowingStateLoss lets the dialog close even after the host has saved its state;
     * shown is cleared first, and any exception from the dismiss is printed.
     */
    public void dismissDialog() {
        shown = false;
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShown() {
        return shown;
    }

    public void setListener(ExitAppListener listener) {
        this.listener = listener;
    }



    /**
     * Sets DialogFragment's private mDismissed and mShownByMe flags by reflection to the values
     * DialogFragment.show sets, then adds the fragment with commitAllowingStateLoss so the add
     * still goes through after state is saved. If a field can't be found or set, the error is
     * printed and the add runs anyway.
     */
    public void showSafely(FragmentManager manager, String tag) {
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

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        shown = false;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removing this fragment first clears an earlier add before super.show adds it again;
            // if either commit throws, for example after the host has saved its state, showSafely
            // makes the same add with state loss allowed.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            showSafely(manager, tag);
        }
    }


    private static JoinPoint.StaticPart clickStaticPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {

        Factory factory = new Factory("ExitAppDialogFragment.java", ExitAppDialogFragment.class);

        // Builds the shared static join point for onClick(View), which onClick pairs with each
        // click's target and view.
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.brivalio.v.show.ui.dialog.ExitAppDialogFragment", "android.view.View", "v", "", "void"), 129);

    }

    /**
     * Clicks go through ClickAspect.aroundClick with this fragment, the view and a join point made
     * from the shared static part. The button logic itself is in handleClick.
     */
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
        ClickAspect.aspectOf().aroundClick(new ExitAppDialogFragmentClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void handleClick(ExitAppDialogFragment fragment, View v, JoinPoint point) {
        // Both id checks run in turn and dismissDialog follows unconditionally, so a click on any
        // view using this listener closes the dialog, whether or not a listener is set.
        int id = v.getId();
        if (id == R.id.ok_btn) {
            if (fragment.listener != null) {
                fragment.listener.onConfirm();
            }
        }

        if (id == R.id.cencal_btn) {
            if (fragment.listener != null) {
                fragment.listener.onCancel();
            }
        }

        fragment.dismissDialog();
    }


}
