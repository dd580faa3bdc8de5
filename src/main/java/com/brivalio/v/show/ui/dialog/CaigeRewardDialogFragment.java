/*
 * Reward dialog that shows the gold and yb amounts of a CaigeRedInfoBean and reports the user's
 * choice as a result code. showWithInfo stores the bean and asks RewardHelper to preload before
 * showing. The base class then builds the view, and initViews fills it in. Clicks on the three
 * buttons pass through ClickAspect's around-advice, and handleClick maps each button to a code and
 * closes the dialog.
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

import com.garrilix.common.bean.caige.CaigeRedInfoBean;
import com.brivalio.v.show.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.ClickAspect;
import unnamed.RewardHelper;

public class CaigeRewardDialogFragment extends BaseAdDialogFragment implements View.OnClickListener {

    CaigeRedInfoBean redInfo;

    private ImageView closeImage;
    private ImageView allTakeImage;
    private TextView ybDesText;
    private TextView goldNumText;
    private TextView ybNumText;

    /**
     * Static description of the onClick execution, built once when the class loads and reused for
     * each click's join point.
     */
    private static JoinPoint.StaticPart clickStaticPart;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("CaigeRewardDialogFragment.java", CaigeRewardDialogFragment.class);
        clickStaticPart = joinPointFactory.makeSJP("method-execution",
                joinPointFactory.makeMethodSig("1", "onClick", "com.brivalio.v.show.ui.dialog.CaigeRewardDialogFragment", "android.view.View", "v", "", "void"),
                92);
    }

    // The click is routed through the aspect; handleClick does the actual work
    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
        // aroundClick receives the click packed as this fragment, the view and the join point, in
        // that order.
        ClickAspect.aspectOf().aroundClick(new CaigeRewardDialogFragmentClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Codes: close sends 3, take-all sends 1, no-ad gold sends 2. Close also passes true to
     * closeDialog, so the callback then receives 0 as well, giving 3 then 0. Other view ids do
     * nothing.
     */
    static final void handleClick(CaigeRewardDialogFragment caigeRewardDialogFragment, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id == R.id.closeIv) {
            if (caigeRewardDialogFragment.rewardCallback != null) {
                caigeRewardDialogFragment.rewardCallback.onResult(3);
            }
            caigeRewardDialogFragment.closeDialog(true);
            return;
        } else if (id == R.id.allTakeIv) {
            if (caigeRewardDialogFragment.rewardCallback != null) {
                caigeRewardDialogFragment.rewardCallback.onResult(1);
            }
            caigeRewardDialogFragment.closeDialog(false);
            return;
        } else if (id == R.id.noAdGoldTv) {
            if (caigeRewardDialogFragment.rewardCallback != null) {
                caigeRewardDialogFragment.rewardCallback.onResult(2);
            }
            caigeRewardDialogFragment.closeDialog(false);
            return;
        }

    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initViews(View view) {
        // Re-centers the dialog, overriding the TOP gravity the base class applied.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.CENTER;
            window.setAttributes(attributes);
        }
        closeImage = view.findViewById(R.id.closeIv);
        allTakeImage = view.findViewById(R.id.allTakeIv);
        ybDesText = view.findViewById(R.id.ybDesTv);
        goldNumText = view.findViewById(R.id.goldNumTv);
        ybNumText = view.findViewById(R.id.ybNumTv);

        // Listeners are attached before the null check, so the buttons still close the dialog when
        // no info was given; only the texts stay unset.
        closeImage.setOnClickListener(this);
        allTakeImage.setOnClickListener(this);
        view.findViewById(R.id.noAdGoldTv).setOnClickListener(this);
        if (redInfo == null) return;
        // A gold value of 50 shows as +50.
        goldNumText.setText("+" + redInfo.getGold());
        ybNumText.setText("+" + redInfo.getYb());
        ybDesText.setText(Html.fromHtml(getString(R.string.home_dp_dialog_des), Html.FROM_HTML_MODE_COMPACT));

    }

    public void showWithInfo(FragmentManager fragmentManager, String tag, CaigeRedInfoBean redInfo) {
        // Set before show so that initViews, which runs later in onCreateView, can read it.
        this.redInfo = redInfo;
        RewardHelper.getInstance().preload();
        super.show(fragmentManager, tag);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_caige_reward_layout;
    }

}
