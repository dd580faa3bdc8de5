/*
 * Shows a centred popup that counts a withdrawn amount up from zero on a digit-flip view,
 * optionally notes a leftover balance, and closes itself once the count-up ends. Callers go
 * through show(), which sizes the popup through XPopup. onCreate() then binds the layout and links
 * the end of the animation to a delayed dismiss, followed by the finish callback.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.DialogPartWithdrawBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.ScreenUtils

@SuppressLint("ViewConstructor")
class PartWithdrawDialog(
    activity: Activity,
    private val amount: String?,
    private val balance: String?,
    private val finishListener: () -> Unit,
) :
    CenterPopupView(activity) {

    /**
     * Null until onCreate() binds the inflated layout, so every use goes through a safe call.
     */
    private var binding: DialogPartWithdrawBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_part_withdraw
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)

        // A null amount counts up to 0, while a non-numeric string makes toFloat() throw
        // NumberFormatException here.
        val max = amount?.toFloat() ?: 0f
        binding?.numberFlipView?.let {
            it.setUnitWidth(ScreenUtils.dp2px(context, 60f), it.paint.measureText("."))
            it.setText(0f, max, 1000, 0.05f)
            it.setCharDefaultBackground(R.drawable.bg_part_withdraw_char)
            it.setDotColor(Color.TRANSPARENT)
            it.setCharForeground(".", R.drawable.bg_part_withdraw_dot_char, ScreenUtils.dp2px(context, 14f), ScreenUtils.dp2px(context, 14f))
            it.setEndAnimationListener { _ ->
                // Short pause after the count-up finishes before closing
                lifecycleScope.launch {
                    delay(400)
                    dismiss()
                    // The caller's callback runs only after the count-up ends and dismiss() has been
                    // called, never from the close path.
                    finishListener.invoke()
                }
            }
            // A null balance is read as 0, and only a strictly positive value shows the message.
            // Because this check sits inside the numberFlipView block, a missing flip view leaves
            // the balance text as laid out.
            if ((balance?.toFloat() ?: 0f) > 0) {
                binding?.tvDayRentMoney?.let { view ->
                    view.text = "剩余${balance}元已存入签到余额"
                    view.visible()
                }
            } else {
                binding?.tvDayRentMoney?.gone()
            }
        }
    }

    companion object {
        fun show(
            activity: Activity?,
            amount: String?,
            balance: String?,
            finishListener: () -> Unit,
        ) {
            activity?.apply {
                // A null activity skips the whole block and a destroyed one returns early, so in
                // either case nothing is shown and finishListener never runs.
                if (isDestroyed) {
                    return
                }
                // Leaves 88dp of total width outside the popup. For example, a 1080px screen at 3x
                // density gives 1080 - 264 = 816px.
                val dialogBuilder = XPopup.Builder(this).maxWidth(
                    ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 88f)
                ).maxHeight(ScreenUtils.getScreenHeight(this))
                val dialog = PartWithdrawDialog(this, amount, balance) {
                    finishListener()
                }
                dialogBuilder.asCustom(dialog).show()
            }
        }
    }


}
