/*
 * Base DialogFragment that inflates a subclass's layout over a transparent window and hands the
 * view first to initView, then to initListener. It can widen the dialog to the full screen width.
 * The hosting activity is kept from onAttach so a reward video can be played, and logs go out
 * under the concrete subclass's name.
 */
package com.brivalio.v.show.plays.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.common.bean.RewardVideoParam;

import unnamed.AppLogger;

/**
 * A dialog that inflates {@link #getLayoutId()}, then calls {@link #initView(View)} and
 * {@link #initListener()} once the dialog exists.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected boolean fullScreen;
    protected Activity mActivity;
    /**
     * getClass() is the runtime subclass, so log lines name the concrete dialog, such as
     * ExitAppDialogFragment.
     */
    protected String pageTag = getClass().getSimpleName();
    protected String dialogName;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected void initListener() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Set on every attach. loadRewardVideo checks it for null, so a call made before attach
        // does nothing.
        mActivity = requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own background and shape show
            // instead of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before initListener, so listeners can rely on the views initView has
        // found.
        initView(view);
        initListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        // Only the width becomes the screen's; the height stays wrap_content. This is applied
        // again on every start.
        if (fullScreen && window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Closes the dialog; isClose tells a close by the user from one that moves on. */
    public void dismissDialog(boolean isClose) {
        AppLogger.log(pageTag, "dismissDialog isClose=" + isClose);
        // Allows state loss, so closing after onSaveInstanceState does not throw. isClose is only
        // logged.
        dismissAllowingStateLoss();
    }

    protected void loadRewardVideo(RewardVideoParam param) {
        if (mActivity == null) return;
        BestInterFullRewardAdPresenter.getInstance(mActivity).showAd(mActivity, param,
                new BestInterFullRewardAdPresenter.RewardAdListener() {
                    @Override
                    public void onAdFail(int status) {
                        AppLogger.log(pageTag, "reward video failed " + status);
                    }

                    @Override
                    public void onReward(int status, String transId) {
                        AppLogger.log(pageTag, "reward video earned " + transId);
                    }
                });
    }
}
