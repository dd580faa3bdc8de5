// Stand-in for WeChat's auth (the OpenSDK's SendAuth and the entry activity that receives WeChat's
// answer): no WeChat app is reached. login answers at once with a code made from its request
// ("wxcode-<state>-<nonce>") on appViewModel.wechatAuthCode, which the backend's stand-in for
// WeChat's OAuth exchanges once; the answer's state is kept for the receiver to tell the web page's
// login from the withdraw's. A test may make the next one fail (the user cancels: no code).
package unnamed

import android.app.Activity
import android.content.Context
import com.garrilix.common.app.appViewModel
import java.util.UUID

class PayAuthHelper private constructor() {
    /** The state of WeChat's last answer. */
    var state: String? = null
        private set

    fun authWechat(activity: Activity?) {
        if (activity != null) login(activity, "wechat_withdraw")
    }

    fun login(context: Context, state: String) {
        if (failNext) {
            failNext = false
            return
        }
        this.state = state
        appViewModel.wechatAuthCode.value = "wxcode-$state-${UUID.randomUUID()}"
    }

    companion object {
        private val instance = PayAuthHelper()

        /** Set by a test: the next auth is cancelled. */
        @JvmStatic
        var failNext = false

        @JvmStatic
        fun getInstance() = instance
    }
}
