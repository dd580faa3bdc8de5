/*
 * On failure it shows a toast, then tells the request's listener and callback; the callback gets a
 * message that includes the status. On reward it posts the event and tells only the listener, so
 * the callback hears nothing.
 */
package unnamed

import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.event.DpRewardEvent
import org.greenrobot.eventbus.EventBus

/** Posts a watched reward video as DpRewardEvent(type, reward) of its request, and tells its listener (a failure, its callback too). */
class RewardAdCallback(private val request: AdRequestBuilder) : BestInterFullRewardAdPresenter.RewardAdListener {
    override fun onAdFail(status: Int) {
        ToastUtils.showToast("广告加载失败，请稍后再试")
        request.listener?.onAdFail(status)
        request.callback?.onRewardError("reward video $status failed")
    }

    override fun onReward(status: Int, transId: String?) {
        EventBus.getDefault().post(DpRewardEvent(request.type, request.reward))
        request.listener?.onReward(status, transId)
    }
}
