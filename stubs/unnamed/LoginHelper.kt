// Stand-in for the one-click phone login SDK (the carrier's check of the device's number): no
// carrier is reached. The device's own number (TelephonyManager, with READ_PHONE_STATE) stands for
// what the carrier confirms; startAuth answers a token pair made from it, which the backend's
// one-click check accepts, on appViewModel.yiDunAuth. Without a number the login fails and, as the
// app's helper does, the SMS binding page opens instead.
package unnamed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import android.util.Base64
import androidx.core.content.ContextCompat
import com.brivalio.v.show.ui.fragment.SMSVerificationFragment
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.YiDunAuth
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import java.util.UUID

class LoginHelper private constructor() {

    /** The SDK's pre-fetch of the login page; the stand-in has nothing to fetch ahead. */
    fun showLogin(activity: Activity, force: Boolean) {
        AppLogger.log("LoginHelper", "prefetch (force $force)")
    }

    fun startAuth(activity: Activity) {
        val granted = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) ==
            PackageManager.PERMISSION_GRANTED
        val phone = if (granted) (activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).line1Number else null
        if (phone.isNullOrEmpty()) {
            BaseReplaceFragmentActivity.start(SMSVerificationFragment(), activity)
            return
        }
        val token = UUID.randomUUID().toString()
        appViewModel.yiDunAuth.value = YiDunAuth(token, Base64.encodeToString("$phone|$token".toByteArray(), Base64.NO_WRAP))
    }

    companion object {
        private val instance = LoginHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
