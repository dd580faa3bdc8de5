/*
 * Shows a centered reward dialog whose three buttons each report a distinct result code to the
 * reward callback and then close it. showWithBean stores the bean and records a show before
 * displaying; initViews later wires listeners and fills the amount text from that bean. Each click
 * goes from onClick through ClickAspect into a closure that calls the static handleClick.
 */
package com.brivalio.v.show.ui.dialog;

import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.garrilix.common.bean.HomeCircleRedBean;
import com.brivalio.v.show.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AdStatManager;
import unnamed.ClickAspect;
import unnamed.RewardCallback;

/**
 * 提现领现金弹窗
 */
public class TixianRewardDialogFragment extends BaseAdDialogFragment implements View.OnClickListener {
    /**
     * Built once by the static initializer; each click pairs it with a fresh join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    private ImageView closeImage;
    private TextView ybNumText;
    /**
     * Set by showWithBean before show; when null, initViews leaves the texts at their layout
     * defaults.
     */
    HomeCircleRedBean redBean;
    private ImageView allTakeImage;
    private TextView ybDesText;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("TixianRewardDialogFragment.java", TixianRewardDialogFragment.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.brivalio.v.show.ui.dialog.TixianRewardDialogFragment", "android.view.View",
                        "v", "", "void"), 83);
    }

    /**
     * Result codes: close reports 3 and calls closeDialog(true); take-all reports 1 and
     * take-without-ad reports 2, both with closeDialog(false). A null callback still closes; other
     * view ids do nothing.
     */
    static final void handleClick(TixianRewardDialogFragment fragment, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id == R.id.closeIv) {
            RewardCallback callback = fragment.rewardCallback;
            if (callback != null) {
                callback.onResult(3);
            }
            fragment.closeDialog(true);
        } else if (id == R.id.allTakeIv) {
            RewardCallback callback = fragment.rewardCallback;
            if (callback != null) {
                callback.onResult(1);
            }
            fragment.closeDialog(false);
        } else if (id == R.id.noAdGoldTv) {
            RewardCallback callback = fragment.rewardCallback;
            if (callback != null) {
                callback.onResult(2);
            }
            fragment.closeDialog(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tixian_reward_layout;
    }

    @Override
    public void onClick(View v) {
        // The click is routed through the aspect, which then calls handleClick
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        // The array order {this, v, joinPoint} must match the casts in the closure's run, or those
        // casts throw.
        ClickAspect.aspectOf().aroundClick(new TixianRewardDialogFragmentClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected void initViews(View v) {
        // Only the gravity attribute is changed; the rest of the window's attributes are written
        // back as read.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        closeImage = v.findViewById(R.id.closeIv);
        allTakeImage = v.findViewById(R.id.allTakeIv);
        ybDesText = v.findViewById(R.id.ybDesTv);
        ybNumText = v.findViewById(R.id.ybNumTv);

        closeImage.setOnClickListener(this);
        allTakeImage.setOnClickListener(this);
        v.findViewById(R.id.noAdGoldTv).setOnClickListener(this);


        // Listeners are attached above this return, so the buttons still work without a bean; only
        // the text setup is skipped.
        if (redBean == null) {
            return;
        }

        // For example, a bean whose getYb() is 50 shows "+50".
        ybNumText.setText("+" + redBean.getYb());

        ybDesText.setText(Html.fromHtml(getString(R.string.home_dp_dialog_des), Html.FROM_HTML_MODE_COMPACT));


    }

    public void showWithBean(FragmentManager manager, String tag, HomeCircleRedBean redBean) {
        // Stored before super.show so the bean is in place when the views are built; recordShow
        // runs on every call, before the dialog appears.
        this.redBean = redBean;
        AdStatManager.getInstance().recordShow();
        super.show(manager, tag);
    }
}
