// Stand-in for the ad SDK's interstitial, banner and reward video: no ad network is reached; an
// interstitial reports closed at once (onFail is not called); a banner is the express ad's
// placeholder; a reward video goes through the reward presenter's stand-in, then reports closed.
package unnamed

import android.app.Activity
import android.util.Log
import android.widget.FrameLayout
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.ExpressAdPresenter
import com.brivalio.v.show.ui.util.RewardAdCallback

object AdHelper {
    @JvmStatic
    fun showInterFullAdOfAdNum1(activity: Activity, type: Int, onFail: () -> Unit) {
        Log.i("AdHelper", "interstitial $type shown and closed")
    }

    @JvmStatic
    fun showRewardAd(activity: Activity, place: String, callback: RewardAdCallback) {
        BestInterFullRewardAdPresenter.getInstance(activity).showAd(activity, place, callback)
        callback.onClose(0)
    }

    @JvmStatic
    fun showBanner(activity: Activity, container: FrameLayout, config: AdConfig) {
        ExpressAdPresenter.create(activity).apply { load(config.isDialog, config.place, config.place) }.show(activity, container)
    }
}

/** The day's interstitial at start: shown and closed at once. */
fun startTodayCpAd(activity: Activity, type: Int, extra: Any?, onClose: () -> Unit, onFail: () -> Unit) {
    AdHelper.showInterFullAdOfAdNum1(activity, type, onFail)
    onClose()
}
