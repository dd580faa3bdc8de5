/*
 * Fills the payout popup through data binding once XPopup has created it, and wires both close
 * paths to dismiss the popup and report to onClose.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.DialogMakePaymentBinding
import com.garrilix.common.bean.BottomADParam
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

/**
 * A payout made: the amount and where it went (payType 0 Alipay, 1 WeChat), the account and a tip
 * where given, and the bottom ad when showAd. The texts given replace the title and the button's.
 * Closing reports 0 (the close icon) or 1 (the button) to onClose.
 */
@SuppressLint("ViewConstructor")
class MakePaymentDialog(
    activity: Activity,
    private val amount: String,
    private val payType: Int,
    private val account: String,
    private val tip: String,
    private val showAd: Boolean,
    private val title: String?,
    private val confirmText: String?,
    private val accountName: String?,
    private val adParam: BottomADParam?,
    private val onClose: (Int) -> Unit
) : BaseCenterPopup(activity) {

    override fun getImplLayoutId() = R.layout.dialog_make_payment

    override fun onPopupCreated() {
        // If the view is not a data-binding layout, the binding is null and the method returns
        // with no text, no ad and no click listeners.
        val binding = DataBindingUtil.bind<DialogMakePaymentBinding>(popupImplView) ?: return
        title?.let { binding.tvTitle.text = it }
        confirmText?.let { binding.tvConfirm.text = it }
        binding.tvAmount.text = "¥$amount"
        // Any payType other than 0 reads as WeChat, and a null accountName adds nothing, so
        // payType 0 with account a1 gives 已打款至支付宝a1.
        binding.tvAccount.text = "已打款至" + (if (payType == 0) "支付宝" else "微信") + (accountName ?: "") + account
        if (tip.isNotEmpty()) {
            // An empty tip leaves tvTip as the layout defines it.
            binding.tvTip.text = tip
            binding.tvTip.visible()
        }
        // When adParam is null, a default param with the dialog flag true is used.
        if (showAd) loadBottomAd(binding.adContainer, adParam ?: BottomADParam(true, "打款成功弹窗", "")) else binding.adContainer.gone()
        binding.ivClose.setOnClickListener { close(0) }
        binding.tvConfirm.setOnClickListener { close(1) }
    }

    private fun close(position: Int) {
        // The popup is dismissed first, then onClose runs with 0 or 1.
        dismiss()
        onClose(position)
    }
}
