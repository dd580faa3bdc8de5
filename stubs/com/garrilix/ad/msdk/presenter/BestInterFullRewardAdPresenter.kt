// Stand-in for the ad SDK's reward / interstitial presenter: no ad network is reached; a reward
// video reports the reward as earned, unless a test has set failNext.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.garrilix.common.bean.RewardVideoParam
import java.util.UUID

class BestInterFullRewardAdPresenter private constructor() {

    interface RewardAdListener {
        fun onAdFail(status: Int)
        fun onReward(status: Int, transId: String?)
    }

    fun showAd(activity: Activity, param: RewardVideoParam, listener: RewardAdListener?) {
        if (failNext) {
            failNext = false
            listener?.onAdFail(param.type)
        } else {
            listener?.onReward(param.type, UUID.randomUUID().toString())
        }
    }

    /** A reward video for an ad place. */
    fun showAd(activity: Activity, place: String, listener: RewardAdListener?) = showAd(activity, RewardVideoParam(), listener)

    companion object {
        private val instance = BestInterFullRewardAdPresenter()

        /** Set by a test: the next ad fails. */
        @JvmStatic
        var failNext = false

        @JvmStatic
        fun getInstance(activity: Activity): BestInterFullRewardAdPresenter = instance
    }
}
