/*
 * Shows the full-screen exit dialog, which BaseDialogFragment builds from dialog_exit_red and
 * initView sets up. Clicks pass through ClickAspect.aroundClick to handleClick. The ok button
 * opens a RewardTipsDialogFragment in the child fragment manager. When that dialog reports its
 * result, showRewardVideo loads a reward video of type 17000 and closes this dialog, so the video
 * request comes before this dialog is dismissed.
 */
package com.brivalio.v.show.ui.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garrilix.common.app.AppManager;
import com.garrilix.common.app.GarrilixApp;
import com.garrilix.common.bean.RewardVideoParam;
import com.garrilix.common.event.RemindEvent;
import com.brivalio.v.show.R;
import com.brivalio.v.show.plays.dialog.BaseDialogFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

import unnamed.ClickAspect;
import unnamed.TrackHelper;
import unnamed.AppConfigHolder;
import unnamed.AppLogger;
import unnamed.RemindUtils;
import unnamed.SpHelper;

/**
 * 退出弹窗
 */
public class ExitRedDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
        ClickAspect.aspectOf().aroundClick(new ExitRedDialogFragmentClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    private static JoinPoint.StaticPart clickStaticPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {

        Factory factory = new Factory("ExitRedDialogFragment.java", ExitRedDialogFragment.class);

        // Static join point for onClick(View); onClick pairs it with each click's target and view.
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.brivalio.v.show.ui.dialog.ExitRedDialogFragment", "android.view.View", "v", "", "void"), 70);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_exit_red;
    }

    /**
     * Only cancelTv closes this dialog directly (reading "提醒我", it sets the reminder first). okTv opens the tips dialog, whose result later
     * starts the reward video and dismisses this one. exitBtn exits the app.
     */
    static final void handleClick(ExitRedDialogFragment fragment, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id == R.id.cancelTv) {
            //提醒我: 添加提醒, as the sign-in reminder's cancel does
            if ("提醒我".contentEquals(((TextView) view).getText())) EventBus.getDefault().post(new RemindEvent(true));
            fragment.dismissDialog(true);
        } else if (id == R.id.okTv) {
            fragment.showTipsDialog();
            TrackHelper.getInstance().onEvent(GarrilixApp.instance, "count_exit_dialog_click_ok");

        } else if (id == R.id.exitBtn) {
            //退出APP
            AppManager.getInstance().exitApp();
        }
    }

    @Override
    protected void initView(View view) {
        fullScreen = true;

        // Tapping outside or pressing back cancels this dialog; when the window exists it is
        // centred and dimmed to 0.8.
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setDimAmount(0.8f);
            window.setGravity(Gravity.CENTER);
        }
        TextView cancelTv = view.findViewById(R.id.cancelTv);//取消
        TextView okTv = view.findViewById(R.id.okTv);
        TextView exitBtn = view.findViewById(R.id.exitBtn);

        cancelTv.setOnClickListener(this);
        okTv.setOnClickListener(this);
        exitBtn.setOnClickListener(this);


        //上报
        TrackHelper.getInstance().onEvent(GarrilixApp.instance, "count_exit_dialog_show");

        // With KEY_REMIND unset (read as false) and the config's rili switch on, cancelTv reads
        // 提醒我 and exitBtn is made visible. If the reminder is already stored or the switch is off,
        // it reads 取消 and exitBtn keeps its visibility from the layout. handleClick compares this
        // text to decide whether to post RemindEvent.
        if(!SpHelper.getBoolean(RemindUtils.KEY_REMIND,false) && AppConfigHolder.config.isRili_switch()) {
            cancelTv.setText("提醒我");
            exitBtn.setVisibility(View.VISIBLE);
        }else {
            cancelTv.setText("取消");
        }
    }

    private void showRewardVideo() {
        // Returns without loading the video or dismissing when the host activity is missing,
        // finishing or destroyed, so this dialog stays open.
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) return;
        TrackHelper.getInstance().onEvent(GarrilixApp.instance, "count_show_exit_red_video");
        RewardVideoParam rewardVideoParam = new RewardVideoParam();
        rewardVideoParam.setType(17000);
        loadRewardVideo(rewardVideoParam);
        AppLogger.log(pageTag, "openRewardVideo");
        // Closes this dialog only after the video load has been requested.
        dismissDialog(false);
    }

    private void showTipsDialog() {
        RewardTipsDialogFragment dialog = RewardTipsDialogFragment.newInstance();
        dialog.setCallback(this::onRewardTipsResult);
        // Type 8 makes the tips dialog show the cash red packet image and texts. As a child
        // fragment, it is tied to this dialog's lifecycle.
        dialog.showWithType(getChildFragmentManager(), "showTipsDialog", 8);
    }

    private void onRewardTipsResult(int result) {
        // The result value is ignored, so any callback from the tips dialog leads to the reward
        // video.
        showRewardVideo();
    }

}
