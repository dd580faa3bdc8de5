/*
 * Runs the Alipay authorisation on a worker thread and handles its result on the main thread. Only
 * a result with the expected status and code is sent to the backend. On success the app stores the
 * saved flag and sets appViewModel.alipayAuthed; any failure shows a toast. One shared instance
 * serves every caller.
 */
package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.alipay.sdk.app.AuthTask
import com.garrilix.common.app.appViewModel
import com.garrilix.common.network.mvvm.RequestManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.garrilix.common.utils.ali.AuthResult

/** Authorises the user's Alipay account for payouts with the backend's auth string, then binds it on the backend. */
class AlipayHelper private constructor() {

    fun startAuth(authInfo: String, activity: Activity?) {
        // A null activity starts nothing and reports nothing.
        if (activity == null) return
        Thread {
            val result = AuthResult(AuthTask(activity).authV2(authInfo, true), true)
            // onAuthResult sets a LiveData value, which LiveData allows only on the main thread,
            // so the result is posted to the main looper.
            Handler(Looper.getMainLooper()).post { onAuthResult(result) }
        }.start()
    }

    private fun onAuthResult(result: AuthResult) {
        // Both strings must match. If either does not, the memo is shown and the backend call is
        // skipped.
        if (!TextUtils.equals(result.resultStatus, "9000") || !TextUtils.equals(result.resultCode, "200")) {
            ToastUtils.showToast("支付宝授权失败：" + result.memo)
            return
        }
        RequestManager().bindAlipayInfo(result.getUser_id(), result.alipayOpenId, result.authCode, RequestManagerFailKT({
            SpHelper.putBoolean("IS_SUCCESS_ALIPAY", true)
            appViewModel.alipayAuthed.value = true
            ToastUtils.showToast("支付宝绑定成功")
        }, { ToastUtils.showToast(it.errorMsg) }))
    }

    companion object {
        private val instance = AlipayHelper()

        /**
         * Lets Java code call AlipayHelper.getInstance() without going through Companion.
         */
        @JvmStatic
        fun getInstance() = instance
    }
}
