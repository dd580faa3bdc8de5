// Stand-in for the ad SDK's interstitial: no ad network is reached; the interstitial reports
// closed at once (onFail is not called).
package unnamed

import android.app.Activity
import android.util.Log

object AdHelper {
    @JvmStatic
    fun showInterFullAdOfAdNum1(activity: Activity, type: Int, onFail: () -> Unit) {
        Log.i("AdHelper", "interstitial $type shown and closed")
    }
}
