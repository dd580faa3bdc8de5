// Stand-in for the ad SDK's express (native banner) ad: no ad network is reached; show puts a
// plain placeholder for the loaded ad slot into the container.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

class ExpressAdPresenter private constructor() {
    private var moduleType: String? = null

    fun load(isDialog: Boolean, moduleType: String?, adPlace: String?) {
        this.moduleType = moduleType
    }

    fun show(activity: Activity?, container: FrameLayout?) {
        if (activity == null || container == null) return
        val ad = TextView(activity)
        ad.text = "广告 " + (moduleType ?: "")
        ad.gravity = Gravity.CENTER
        ad.setPadding(0, 40, 0, 40)
        ad.setBackgroundColor(Color.LTGRAY)
        container.removeAllViews()
        container.addView(ad, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        container.visibility = View.VISIBLE
    }

    companion object {
        @JvmStatic
        fun create(activity: Activity?): ExpressAdPresenter = ExpressAdPresenter()
    }
}
