/*
 * Shows the member flash-sale popup with a price and a discount and counts each show. Every button
 * tap goes through ClickAspect to handleClick, which maps the tapped view to a number and calls
 * the caller's callback with the dialog as receiver.
 */
package com.brivalio.v.show.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.brivalio.v.show.R
import com.brivalio.v.utils.VideoShowUtil
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import unnamed.AppConfigHolder
import unnamed.ClickAspect

/**
 * The member flash sale: its price and discount (the config's when the caller passes none); each show
 * adds to the day's flash-sale show count. The callback runs with the dialog as receiver:
 * 0 closed, 1 the ad-free offer instead (the dialog closes itself for both), 2 buy.
 */
class MemberSpikeDialog(
    context: Context,
    private val discountRatio: String = AppConfigHolder.config.short_play_config.member_discount_ratio,
    private val miaoshaPrice: String = AppConfigHolder.config.short_play_config.miao_sha_price,
    private val onMemberClick: MemberSpikeDialog.(Int) -> Unit
) : CenterPopupView(context), View.OnClickListener {

    override fun getImplLayoutId() = R.layout.dialog_member_spike

    override fun onCreate() {
        super.onCreate()
        // A price of 9.9 reads 9.9元, and a ratio of 30 reads 直降30%.
        findViewById<TextView>(R.id.tv_price).text = "${miaoshaPrice}元"
        findViewById<TextView>(R.id.tv_discount).text = "直降${discountRatio}%"
        // One listener, this dialog, serves all three views; handleClick tells them apart by view
        // id.
        listOf(R.id.iv_close, R.id.tv_other, R.id.btn_buy).forEach { findViewById<View>(it).setOnClickListener(this) }
    }

    override fun onShow() {
        super.onShow()
        // Counted on every show rather than once per instance, so showing the same dialog twice
        // counts twice.
        VideoShowUtil.addDailyCount("_NUM_MEMBER_MIAOSHA_DIALOG_SHOW")
    }

    override fun onClick(v: View) {
        val joinPoint = Factory.makeJP(clickStaticPart, this, this, v)
        ClickAspect.aspectOf().aroundClick(MemberSpikeDialogClickClosure(arrayOf(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Built once, when the companion is first used.
         */
        private val clickStaticPart = Factory("MemberSpikeDialog.kt", MemberSpikeDialog::class.java).let {
            it.makeSJP("method-execution", it.makeMethodSig("1", "onClick", "com.brivalio.v.show.ui.dialog.MemberSpikeDialog", "android.view.View", "v", "", "void"), 1)
        }

        @JvmStatic
        fun handleClick(dialog: MemberSpikeDialog, view: View, joinPoint: JoinPoint) {
            // Any id other than buy or other, the close icon included, gives 0.
            val type = when (view.id) {
                R.id.btn_buy -> 2
                R.id.tv_other -> 1
                else -> 0
            }
            // For 2 the dialog stays open, and closing it is left to the callback, which can call
            // dismiss on its receiver.
            if (type != 2) dialog.dismiss()
            dialog.onMemberClick(dialog, type)
        }
    }
}
