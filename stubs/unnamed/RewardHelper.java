/*
 * Without an activity nothing shows; otherwise the param's type and position go into the
 * presenter's request.
 */
package unnamed;

import android.app.Activity;

import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.common.bean.RewardVideoParam;

/**
 * Stand-in for the ad SDK's reward-video helper: there is no ad to fetch ahead, so preload logs the
 * request; show plays the reward video stand-in, whose reward is posted as
 * DpRewardEvent(type, position) of the param.
 */
public class RewardHelper {
    private static final RewardHelper INSTANCE = new RewardHelper();

    public static RewardHelper getInstance() {
        return INSTANCE;
    }

    public void preload() {
        AppLogger.log("RewardHelper", "preload");
    }

    public void show(Activity activity, RewardVideoParam param) {
        if (activity == null) return;
        AdRequestBuilder request = new AdRequestBuilder(activity, param.getType());
        request.setReward(param.getPosition(), "", "");
        BestInterFullRewardAdPresenter.getInstance(activity).showAd(activity, request.build(), new RewardAdCallback(request));
    }
}
