/*
 * Subclasses still implement the rest of the listener, such as onReward, while skip and onClose
 * default to doing nothing.
 */
package com.brivalio.v.show.ui.util

import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter

/** What a reward video tells its caller: the reward, a skip, the close; a failed video is ignored unless overridden. */
abstract class RewardAdCallback : BestInterFullRewardAdPresenter.RewardAdListener {
    open fun skip(skipType: Int) {}

    open fun onClose(closeType: Int) {}

    override fun onAdFail(status: Int) {}
}
