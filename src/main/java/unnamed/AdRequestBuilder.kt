/*
 * Collects a reward video's settings through setters and turns them into a RewardVideoParam with
 * build. RewardAdCallback reads type, reward, listener and callback from this same builder when
 * the ad fails or rewards. Those values must therefore be set before that happens.
 */
package unnamed

import android.app.Activity
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.bean.RewardVideoParam

/**
 * A reward video's request: the ad type, the reward (RewardStatus) it is watched for, the custom data
 * for the ad network's server-side reward callback (extra), who else hears of it (a listener, and a
 * callback told of a failure by message).
 */
class AdRequestBuilder(val activity: Activity, val type: Int) {
    var reward = 0
        private set
    var listener: BestInterFullRewardAdPresenter.RewardAdListener? = null
        private set

    private var extra = ""

    fun setReward(reward: Int, extra: String, extra2: String) {
        this.reward = reward
        this.extra = extra
    }

    fun setListener(listener: BestInterFullRewardAdPresenter.RewardAdListener?) {
        this.listener = listener
    }

    var callback: RewardListener? = null
        private set

    fun setCallback(callback: RewardListener?) {
        this.callback = callback
    }

    fun build() = RewardVideoParam().apply {
        // Inside apply, a plain type would refer to the RewardVideoParam's own property, so the
        // qualified this is needed to take the builder's value. The reward is passed on as
        // position.
        type = this@AdRequestBuilder.type
        position = reward
        extra = this@AdRequestBuilder.extra
    }
}
