// Stand-in for the ad SDK's banner (feed) ad: no ad network is reached; the placement's placeholder
// goes into the container, as for the express ad.
package unnamed

import android.app.Activity
import android.widget.FrameLayout
import com.garrilix.ad.msdk.presenter.ExpressAdPresenter

object BannerHelper {
    fun showBanner(activity: Activity, container: FrameLayout, config: BannerConfig) {
        ExpressAdPresenter.create(activity).apply { load(false, config.placement, null) }.show(activity, container)
    }
}

class BannerConfig(val placement: String)
