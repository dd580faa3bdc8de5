/*
 * Reward dialog built from a HomeCircleRedBean that offers close, take-all and gold-only choices.
 * Each choice is reported through the RewardCallback and logged as a tracking event. showWithBean
 * stores the bean and uses the tag both as the base show tag and to pick the background.
 * initViews, run from the base onCreateView, then fills in the amounts. Clicks pass through
 * ClickAspect's around-advice before handleClick acts on them.
 */
package com.brivalio.v.show.ui.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.garrilix.common.app.GarrilixApp;
import com.garrilix.common.bean.HomeCircleRedBean;
import com.brivalio.v.show.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.ClickAspect;
import unnamed.TrackHelper;

public class DpRewardDialogFragment extends BaseAdDialogFragment implements View.OnClickListener {

    HomeCircleRedBean redBean;

    private ImageView closeImage;
    private ImageView allTakeImage;
    private TextView ybDesText;

    private TextView noAdGoldText;
    private TextView goldNumText;
    private TextView ybNumText;

    private FrameLayout contentLayout;

    /**
     * Static description of the onClick execution, built once when the class loads.
     */
    private static JoinPoint.StaticPart clickStaticPart;
    /**
     * Copy of the show tag, used only to choose the content background.
     */
    private String  taskTag;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("DpRewardDialogFragment.java", DpRewardDialogFragment.class);
        clickStaticPart = joinPointFactory.makeSJP("method-execution",
                joinPointFactory.makeMethodSig("1", "onClick", "com.brivalio.v.show.ui.dialog.DpRewardDialogFragment", "android.view.View", "v", "", "void"),
                83);
    }

    /**
     * Attaches an empty arguments Bundle; the bean arrives later through showWithBean.
     */
    public static DpRewardDialogFragment newInstance() {
        DpRewardDialogFragment dialog = new DpRewardDialogFragment();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    // The click is routed through the aspect; handleClick does the actual work
    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
        // aroundClick receives the click packed as this fragment, the view and the join point.
        ClickAspect.aspectOf().aroundClick(new DpRewardDialogFragmentClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Each button runs in this order: callback code, tracking event, then close. Close sends 3 and
     * then, through closeDialog(true), 0; take-all sends 1 and gold-only sends 2, with no second
     * code. Unknown ids are ignored.
     */
    static final void handleClick(DpRewardDialogFragment dpRewardDialogFragment, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id == R.id.closeIv) {
            if (dpRewardDialogFragment.rewardCallback != null) {
                dpRewardDialogFragment.rewardCallback.onResult(3);
            }
            TrackHelper.getInstance().onEvent(GarrilixApp.instance, "close_click");
            dpRewardDialogFragment.closeDialog(true);
            return;
        } else if (id == R.id.allTakeIv) {
            if (dpRewardDialogFragment.rewardCallback != null) {
                dpRewardDialogFragment.rewardCallback.onResult(1);
            }
            TrackHelper.getInstance().onEvent(GarrilixApp.instance, "allreceive_click");
            dpRewardDialogFragment.closeDialog(false);
            return;
        } else if (id == R.id.noAdGoldTv) {
            if (dpRewardDialogFragment.rewardCallback != null) {
                dpRewardDialogFragment.rewardCallback.onResult(2);
            }
            TrackHelper.getInstance().onEvent(GarrilixApp.instance, "only200_click");
            dpRewardDialogFragment.closeDialog(false);
            return;
        }

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initViews(View view) {
        closeImage = view.findViewById(R.id.closeIv);
        allTakeImage = view.findViewById(R.id.allTakeIv);
        ybDesText = view.findViewById(R.id.ybDesTv);
        goldNumText = view.findViewById(R.id.goldNumTv);
        ybNumText = view.findViewById(R.id.ybNumTv);
        noAdGoldText = view.findViewById(R.id.noAdGoldTv);
        contentLayout = view.findViewById(R.id.contentLay);
        // Wired before the bean check, so every button works even without a bean.
        closeImage.setOnClickListener(this);
        allTakeImage.setOnClickListener(this);
        noAdGoldText.setOnClickListener(this);
        if (redBean == null) return;
        // The background depends only on an exact match of the show tag with this literal; any
        // other tag, null included, gets the default background.
        if ("每日任务红包任务界面".equals(taskTag)){
            contentLayout.setBackgroundResource(R.mipmap.vs_pic_task_dialog_bg);
        }else {
            contentLayout.setBackgroundResource(R.mipmap.vs_pic_dialog_bg);
        }
        goldNumText.setText("+" + redBean.getGold());
        ybNumText.setText("+" + redBean.getYb());
        // With getXiao_gold() of 200, the button reads 只领200红包.
        noAdGoldText.setText("只领" + redBean.getXiao_gold() + "红包");
        ybDesText.setText(Html.fromHtml(getString(R.string.home_dp_dialog_des), Html.FROM_HTML_MODE_COMPACT));

    }

    public void showWithBean(FragmentManager fragmentManager, String tag, HomeCircleRedBean redBean) {
        // Both fields must be set before super.show, because the view is built later and initViews
        // reads them.
        this.redBean = redBean;
        this.taskTag=tag;
        super.show(fragmentManager, tag);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_dp_reward_layout;
    }


}
