// Stand-in for the app's pay module (com.brivalio.pay: Alipay / WeChat Pay), which can't be had:
// no payment is made; each order is logged and answered unpaid (failed) on the main thread.
package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log

class PayUtils(activity: Activity, private var callback: PayCallback?) {

    fun startPay(
        payMoney: String?,
        memberType: String?,
        type: Int,
        contentId: String?,
        sceneId: Int,
        actionType: Int,
        isAgreement: Int,
    ) {
        Log.i("PayUtils", "order: member $memberType, ¥$payMoney, type $type, scene $sceneId, agreement $isAgreement")
        Handler(Looper.getMainLooper()).post { callback?.onPayFailed("支付暂不可用", null, type) }
    }

    fun release() {
        callback = null
    }
}
