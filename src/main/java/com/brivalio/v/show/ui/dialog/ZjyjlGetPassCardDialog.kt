/*
 * Shows a centered popup that loads a bottom ad into its container and, when the next button is
 * pressed, passes itself to a caller-supplied callback.
 */
package com.brivalio.v.show.ui.dialog

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import com.garrilix.common.bean.BottomADParam
import com.brivalio.v.show.R

class ZjyjlGetPassCardDialog(activity: Activity, toNextCallback: (ZjyjlGetPassCardDialog) -> Unit) : BaseCenterPopup(activity), View.OnClickListener {

    /**
     * Assigned in onPopupCreated; reading any of these before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tvTitle: TextView
    lateinit var btnNext: Button
    lateinit var adContainer: FrameLayout

    /**
     * Set from the constructor in init; as a var it can be replaced later, and onClick calls
     * whichever one is current.
     */
    var toNextCallback: (ZjyjlGetPassCardDialog) -> Unit

    init {
        this.toNextCallback = toNextCallback
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_zjyjl_get_passcard
    }

    /**
     * Binds the lateinit views, then makes this dialog the button's click listener.
     */
    override fun onPopupCreated() {
        super.onPopupCreated()
        tvTitle = findViewById(R.id.tv_title)
        btnNext = findViewById(R.id.btn_next_task)
        adContainer = findViewById(R.id.layout_ad_container)

        btnNext.setOnClickListener(this)
        loadBottomAd(adContainer, BottomADParam(true, "追剧赢奖励弹窗底部", ""))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Clicks from any other id or a null view do nothing.
            R.id.btn_next_task -> toNextCallback(this)
        }
    }
}
