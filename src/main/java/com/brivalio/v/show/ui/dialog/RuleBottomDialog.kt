/*
 * Presents a bottom sheet with a title and HTML-rendered rule text. The close button only
 * dismisses, while the confirm button runs onConfirm before dismissing.
 */
package com.brivalio.v.show.ui.dialog

import android.content.Context
import android.text.Html
import android.view.View
import androidx.databinding.DataBindingUtil
import com.lxj.xpopup.core.BottomPopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.DialogBottomRuleBinding

class RuleBottomDialog(context: Context, var title: String, var content: String, var onConfirm: () -> Unit) : BottomPopupView(context) {

    lateinit var dataBinding: DialogBottomRuleBinding
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_bottom_rule
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // Only the confirm path runs the callback, and before dismiss(); the close button skips it.
        onConfirm()
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        // The !! makes a layout without data binding fail at creation, and any read of dataBinding
        // before this line throws.
        dataBinding = DataBindingUtil.bind(popupImplView)!!
        // title and content are read only here, so assigning them after onCreate() leaves the
        // shown text unchanged.
        dataBinding.tvTitle.text = title
        dataBinding.tvRule.text = Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT)
        dataBinding.ivClose.setOnClickListener(this::onCloseClick)
        dataBinding.btnConfirm.setOnClickListener(this::onConfirmClick)
    }
}
