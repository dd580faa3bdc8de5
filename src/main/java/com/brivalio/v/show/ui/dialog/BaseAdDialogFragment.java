/*
 * Base class for reward dialogs that carry an ad: subclasses supply the layout and wire the views,
 * and this class styles the window, places an express ad under the content and reports outcomes
 * through a RewardCallback. onCreateView runs the setup in a fixed order: window styling,
 * inflation of getLayoutId, the onSetupViews and initViews hooks, the ad load, the back-key
 * handler and onExtraSetup. show records the tag that later labels the ad load. If the normal show
 * throws, it falls back to a reflective show that tolerates state loss. isShowing becomes true
 * once the view is built and false after closeDialog or onDismiss.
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
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.ad.msdk.presenter.ExpressAdPresenter;
import com.brivalio.v.utils.VideoShowUtil;
import com.brivalio.v.show.R;

import java.lang.reflect.Field;

import unnamed.AppConfigHolder;
import unnamed.AppLogger;
import unnamed.RewardCallback;
import unnamed.RewardListener;

/**
 * 对话框基类
 *
 */
public abstract class BaseAdDialogFragment extends DialogFragment implements RewardListener {

    protected String logTag = "BaseDialogFragment";

    protected View rootView;

    /**
     * Captured in onCreateView and null before then, which isHostGone treats as a gone host.
     */
    protected Activity activity;

    /**
     * Defaults to false, so the back key is swallowed without dismissing unless a subclass sets
     * it.
     */
    protected boolean cancelableOnBack;

    //广告标志
    protected String showTag;

    /**
     * closeDialog cancels its animation and drops the reference.
     */
    protected LottieAnimationView lottieView;

    protected RewardCallback rewardCallback;

    protected boolean isShowing;

    protected String adPlace;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is dereferenced below without a null check, so the fragment must be shown as
        // a dialog.
        Dialog dialog = getDialog();
        activity = getActivity();

        Window window = dialog.getWindow();
        // Styling is skipped when there is no activity or no window, but the rest of the setup
        // still runs. Making the dialog non-cancelable stops outside taps and the default back
        // handling; the key listener below takes over the back key.
        if (activity != null && window != null) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            WindowManager.LayoutParams attributes = window.getAttributes();
            window.setDimAmount(0.8f);
            attributes.gravity = Gravity.TOP;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
        }
        // onSetupViews runs before initViews, and both run before isShowing becomes true and
        // before the ad loads.
        rootView = inflater.inflate(getLayoutId(), container, false);
        onSetupViews();
        initViews(rootView);
        isShowing = true;

        loadExpressAd(rootView);

        // Returns true for every back event, key down and key up alike, so the system never
        // handles back itself; the dialog dismisses only when cancelableOnBack is set. Other keys
        // return false and pass through.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (cancelableOnBack) {
                        try {
                            dismissAllowingStateLoss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        onExtraSetup();
        BestInterFullRewardAdPresenter.getInstance(activity);
        return rootView;
    }


    /**
     * 监听消失
     *
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        isShowing = false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only the exact string RewardVideoErrorFull closes the dialog, through closeDialog(true),
     * which first reports result 0.
     */
    @Override
    public void onRewardError(String error) {
        if ("RewardVideoErrorFull".equals(error)) {
            closeDialog(true);
        }
    }

    @Override
    public void onRewardProgress(float progress, String message) {

    }

    /**
     * Removing this fragment first lets the same instance be shown again without an already-added
     * error. Any exception from either commit, such as one thrown after state was saved, falls
     * back to showWithReflection.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        AppLogger.log(tag, "===上报模块===");
        this.showTag = tag;
        try {
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            showWithReflection(manager, tag);
        }
    }

    public boolean isShowing() {
        return isShowing;
    }


    // Fallback: marks the fragment as shown through reflection and commits allowing state loss
    public void showWithReflection(FragmentManager manager, String tag) {
        // Sets the private flags that the normal show path would set. A missing field is printed
        // and skipped, and the add still happens.
        try {
            Field mDismissedField = DialogFragment.class.getDeclaredField("mDismissed");
            mDismissedField.setAccessible(true);
            mDismissedField.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        try {
            Field mShownByMeField = DialogFragment.class.getDeclaredField("mShownByMe");
            mShownByMeField.setAccessible(true);
            mShownByMeField.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        // commitAllowingStateLoss does not throw after onSaveInstanceState, unlike the commit used
        // in show.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }


    /**
     * With isClose true, result 0 is reported before teardown; with false, reporting is left to
     * the caller. isShowing is already false when dismiss runs, and a failing dismiss is only
     * printed.
     */
    protected void closeDialog(boolean isClose) {
        if (rewardCallback != null && isClose) {
            rewardCallback.onResult(0);
        }
        if (lottieView != null) {
            lottieView.cancelAnimation();
            lottieView = null;
        }
        isShowing = false;

        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setRewardCallback(RewardCallback rewardCallback) {
        this.rewardCallback = rewardCallback;
    }

    protected abstract int getLayoutId();

    protected void onSetupViews() {
    }

    protected abstract void initViews(View v);

    protected void onExtraSetup() {
    }

    /**
     * True if any holds: no captured activity, the activity is destroyed or finishing, or the
     * fragment is not added or is detached.
     */
    protected boolean isHostGone() {
        return activity == null || activity.isDestroyed() || activity.isFinishing() || !isAdded() || isDetached();
    }

    protected void onAdShown() {

    }

    /**
     * Layouts without tt_express_container get no ad. For members, or when the dialog bottom ad
     * switch is off, the container is set INVISIBLE, which keeps its space. Otherwise the ad loads
     * with showTag, which show set earlier, and adPlace, is shown into the container, and
     * onAdShown is called right after.
     */
    private void loadExpressAd(View view) {

        FrameLayout container = view.findViewById(R.id.tt_express_container);
        if (container == null) return;
        if (VideoShowUtil.INSTANCE.isMember()) {
            container.setVisibility(View.INVISIBLE);
            return;
        }
        if (!AppConfigHolder.config.isDialog_bottom_ad_switch()) {
            container.setVisibility(View.INVISIBLE);
            return;
        }
        ExpressAdPresenter expressAdPresenter = ExpressAdPresenter.create(activity);
        expressAdPresenter.load(true, showTag, adPlace);

        expressAdPresenter.show(activity, container);


        onAdShown();

    }
}
