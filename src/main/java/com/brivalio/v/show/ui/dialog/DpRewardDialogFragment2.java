/*
 * Variant of the home reward dialog with its own layout and no background switching or tag
 * handling. It shows a HomeCircleRedBean's amounts and reports close, take-all and gold-only
 * choices through the RewardCallback, along with tracking events. It has no show helper of its
 * own, so the package-private redBean must be assigned by code in this package before the
 * inherited show. Clicks pass through ClickAspect's around-advice before handleClick acts.
 */
package com.brivalio.v.show.ui.dialog;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrilix.common.app.GarrilixApp;
import com.garrilix.common.bean.HomeCircleRedBean;
import com.brivalio.v.show.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.ClickAspect;
import unnamed.TrackHelper;

public class DpRewardDialogFragment2 extends BaseAdDialogFragment implements View.OnClickListener {

    HomeCircleRedBean redBean;

    private ImageView closeImage;
    private ImageView allTakeImage;
    private TextView ybDesText;

    private TextView noAdGoldText;
    private TextView goldNumText;
    private TextView ybNumText;

    /**
     * Static description of the onClick execution, built once when the class loads.
     */
    private static JoinPoint.StaticPart clickStaticPart;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("DpRewardDialogFragment2.java", DpRewardDialogFragment2.class);
        clickStaticPart = joinPointFactory.makeSJP("method-execution",
                joinPointFactory.makeMethodSig("1", "onClick", "com.brivalio.v.show.ui.dialog.DpRewardDialogFragment2", "android.view.View", "v", "", "void"),
                78);
    }

    // The click is routed through the aspect; handleClick does the actual work
    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
        // aroundClick receives the click packed as this fragment, the view and the join point.
        ClickAspect.aspectOf().aroundClick(new DpRewardDialogFragment2ClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Close reports 3 and then 0 through closeDialog(true); take-all reports 1 and gold-only
     * reports 2, each followed by closeDialog(false). Each branch logs its tracking event between
     * the callback and the close.
     */
    static final void handleClick(DpRewardDialogFragment2 dpRewardDialogFragment2, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id == R.id.closeIv) {
            if (dpRewardDialogFragment2.rewardCallback != null) {
                dpRewardDialogFragment2.rewardCallback.onResult(3);
            }
            TrackHelper.getInstance().onEvent(GarrilixApp.instance, "close_click");
            dpRewardDialogFragment2.closeDialog(true);
            return;
        } else if (id == R.id.allTakeIv) {
            if (dpRewardDialogFragment2.rewardCallback != null) {
                dpRewardDialogFragment2.rewardCallback.onResult(1);
            }
            TrackHelper.getInstance().onEvent(GarrilixApp.instance, "allreceive_click");
            dpRewardDialogFragment2.closeDialog(false);
            return;
        } else if (id == R.id.noAdGoldTv) {
            if (dpRewardDialogFragment2.rewardCallback != null) {
                dpRewardDialogFragment2.rewardCallback.onResult(2);
            }
            TrackHelper.getInstance().onEvent(GarrilixApp.instance, "only200_click");
            dpRewardDialogFragment2.closeDialog(false);
            return;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Does not touch the window, so the base class's TOP gravity stays.
     */
    @Override
    protected void initViews(View view) {
        closeImage = view.findViewById(R.id.closeIv);
        allTakeImage = view.findViewById(R.id.allTakeIv);
        ybDesText = view.findViewById(R.id.ybDesTv);
        goldNumText = view.findViewById(R.id.goldNumTv);
        ybNumText = view.findViewById(R.id.ybNumTv);
        noAdGoldText = view.findViewById(R.id.noAdGoldTv);

        // Listeners go on before the null check so the buttons work without a bean; only the texts
        // depend on it.
        closeImage.setOnClickListener(this);
        allTakeImage.setOnClickListener(this);
        noAdGoldText.setOnClickListener(this);
        if (redBean == null) return;
        // A gold of 300 displays as +300.
        goldNumText.setText("+" + redBean.getGold());
        ybNumText.setText("+" + redBean.getYb());
        noAdGoldText.setText("只领" + redBean.getXiao_gold() + "红包");
        ybDesText.setText(Html.fromHtml(getString(R.string.home_dp_dialog_des), Html.FROM_HTML_MODE_COMPACT));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_dp_reward_layout2;
    }

}
