/*
 * Shows the sign-in reminder dialog from dialog_sign_remind, with a close icon and two text
 * buttons. initView wires the buttons and initListener adds the back-key handling. Clicks go
 * through ClickAspect.aroundClick to handleClick. Both text buttons store
 * KEY_NO_SHOW_REMIND_DIALOG as true; the cancel button then runs handleCancel, which either
 * finishes the host activity or posts a RemindEvent, while the no-remind button only closes the
 * dialog. show sets dialogName before BaseDialogFragment shows the dialog.
 */
package com.brivalio.v.show.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.garrilix.common.event.RemindEvent;
import com.brivalio.v.show.R;
import com.brivalio.v.show.plays.dialog.BaseDialogFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

import unnamed.ClickAspect;
import unnamed.AppLogger;
import unnamed.RemindUtils;
import unnamed.SpHelper;

public class SignRemindDialogFragment extends BaseDialogFragment implements View.OnClickListener{

    private ImageView closeButton;//关闭
    private TextView cancelButton;//取消
    private TextView noRemindButton;//不再提醒



    // newInstance constructor for creating fragment with arguments
    public static SignRemindDialogFragment newInstance() {
        SignRemindDialogFragment dialogFragment = new SignRemindDialogFragment();
        Bundle args = new Bundle();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    protected void initView(View view) {
        pageTag = "SignRemindDialogFragment";

        closeButton = view.findViewById(R.id.dialog_close);
        cancelButton = view.findViewById(R.id.qd_cancel_btn);
        noRemindButton = view.findViewById(R.id.no_remind_btn);

        closeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        noRemindButton.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sign_remind;
    }

    /**
     * 关闭弹窗
     */
    private void closeDialog() {
        dismissDialog(true);
    }

    @Override
    protected void initListener() {
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    closeDialog();
                }
                // Back closes the dialog but returns false, so the default key handling still runs
                // afterwards.
                return false;
            }
        });
    }


    private static JoinPoint.StaticPart clickStaticPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {

        Factory factory = new Factory("SignRemindDialogFragment.java", SignRemindDialogFragment.class);

        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.brivalio.v.show.ui.dialog.SignRemindDialogFragment", "android.view.View", "v", "", "void"), 100);

    }

    static final void handleClick(SignRemindDialogFragment fragment, View v, JoinPoint point) {
        int id = v.getId();
        if (id == R.id.dialog_close) {
            fragment.closeDialog();
        } else if (id == R.id.qd_cancel_btn) {
            //不再提醒

            SpHelper.putBoolean("KEY_NO_SHOW_REMIND_DIALOG", true);
            // The flag is written before handleCancel runs, so it is stored whichever branch that
            // method takes.
            fragment.handleCancel();
        } else if (id == R.id.no_remind_btn) {

            SpHelper.putBoolean("KEY_NO_SHOW_REMIND_DIALOG", true);
            //暂不提醒
            fragment.closeDialog();
        }
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
        ClickAspect.aspectOf().aroundClick(new SignRemindDialogFragmentClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Does nothing when mActivity, held by BaseDialogFragment, is null.
     */
    private void finishActivity() {
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    private void handleCancel() {
        // Example: when RemindUtils.check(17) returns true, the host activity is finished and the
        // dialog closed. When it returns false, the dialog is closed and RemindEvent(true) is
        // posted, the same event the exit dialog's 提醒我 button posts.
        boolean result = RemindUtils.check(17);

        if (result) {

            finishActivity();

        }

        closeDialog();

        if (!result) {

            //发送通知
            EventBus.getDefault().post(new RemindEvent(true));

            closeDialog();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A null manager returns without showing the dialog or setting dialogName.
        if (manager == null || manager.beginTransaction() == null) return;
        // dialogName, a BaseDialogFragment field, is set on each show before the superclass call.
        dialogName = "退出签到弹窗";
        AppLogger.log(tag, "===上报模块===");

        super.show(manager, tag);
    }
}
