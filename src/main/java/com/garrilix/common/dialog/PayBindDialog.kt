/*
 * Built with the account type and both callbacks, and using dialog_pay_bind as its layout. It
 * fills the message and wires the two buttons in onCreate.
 */
package com.garrilix.common.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.brivalio.v.show.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * Asks to bind the payout account first (withdrawType 1 WeChat, 2 Alipay): the button reports the
 * type to onBind, the close icon calls onClose; both dismiss.
 */
@SuppressLint("ViewConstructor")
class PayBindDialog(
    activity: Activity,
    private val withdrawType: Int,
    private val onBind: (Int) -> Unit,
    private val onClose: () -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_pay_bind

    override fun onCreate() {
        super.onCreate()
        // Only type 1 gets the first account name; any other value, 2 or otherwise, gets the
        // second.
        findViewById<TextView>(R.id.tv_bind_msg).text = "绑定" + (if (withdrawType == 1) "微信" else "支付宝") + "后即可提现"
        findViewById<TextView>(R.id.tv_bind).setOnClickListener {
            // Dismisses before calling back, so the popup is already closing when onBind starts
            // the next step.
            dismiss()
            onBind(withdrawType)
        }
        findViewById<View>(R.id.iv_close).setOnClickListener {
            dismiss()
            onClose()
        }
    }
}
