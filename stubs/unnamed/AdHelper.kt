// Stand-in for the ad SDK's interstitial and banner: no ad network is reached; the interstitial
// reports closed at once (onFail is not called); a banner is the express ad's placeholder.
package unnamed

import android.app.Activity
import android.util.Log
import android.widget.FrameLayout
import com.garrilix.ad.msdk.presenter.ExpressAdPresenter

object AdHelper {
    @JvmStatic
    fun showInterFullAdOfAdNum1(activity: Activity, type: Int, onFail: () -> Unit) {
        Log.i("AdHelper", "interstitial $type shown and closed")
    }

    @JvmStatic
    fun showBanner(activity: Activity, container: FrameLayout, config: AdConfig) {
        ExpressAdPresenter.create(activity).apply { load(config.isDialog, config.place, config.place) }.show(activity, container)
    }
}
