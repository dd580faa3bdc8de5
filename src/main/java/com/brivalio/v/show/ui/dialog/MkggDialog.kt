/*
 * A centered popup that shows a title and a price and routes each of its three buttons through the
 * click aspect to handleClick. handleClick maps the ad button to callback code 1 and the pay
 * button to 2, and dismisses the popup for anything else.
 */
package com.brivalio.v.show.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.brivalio.v.show.R
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import unnamed.ClickAspect

/** The ad-free offer: a reward video (callback 1) or the membership (2, priceText on its button); × closes it. */
class MkggDialog(
    context: Context,
    dramaId: String,
    private val title: CharSequence,
    private val priceText: String,
    private val callback: MkggDialog.(Int) -> Unit
) : CenterPopupView(context), View.OnClickListener {

    override fun getImplLayoutId() = R.layout.dialog_mkgg

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<TextView>(R.id.btn_pay).text = priceText
        // All three buttons share this one listener, and handleClick tells them apart by view id.
        listOf(R.id.iv_close, R.id.btn_ad, R.id.btn_pay).forEach { findViewById<View>(it).setOnClickListener(this) }
    }

    override fun onClick(v: View) {
        val joinPoint = Factory.makeJP(clickStaticPart, this, this, v)
        // The click goes to the aspect's around advice inside a closure whose state holds this
        // dialog, the view and the join point; handleClick runs when the advice proceeds.
        ClickAspect.aspectOf().aroundClick(MkggDialogClickClosure(arrayOf(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val clickStaticPart = Factory("MkggDialog.kt", MkggDialog::class.java).let {
            it.makeSJP("method-execution", it.makeMethodSig("1", "onClick", "com.brivalio.v.show.ui.dialog.MkggDialog", "android.view.View", "v", "", "void"), 1)
        }

        @JvmStatic
        fun handleClick(dialog: MkggDialog, view: View, joinPoint: JoinPoint) {
            when (view.id) {
                // The callback is invoked with the dialog as receiver, so the caller can dismiss
                // it; for codes 1 and 2 the dialog itself stays open.
                R.id.btn_ad -> dialog.callback(dialog, 1)
                R.id.btn_pay -> dialog.callback(dialog, 2)
                else -> dialog.dismiss()
            }
        }
    }
}
