/*
 * Keeps both counts in fields so showCounts can redraw them when the popup is created and after
 * each updateCounts. The watch button builds a new reward ad request on every tap.
 */
package com.brivalio.v.show.ui.dialog

import android.app.Activity
import android.widget.TextView
import com.brivalio.v.show.R
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.event.RewardStatus
import com.lxj.xpopup.core.CenterPopupView
import unnamed.AdRequestBuilder
import unnamed.RewardAdCallback

/**
 * The option asks for needVideo videos today: shows how many are watched and plays one more (a
 * DAY_VIDEO reward, type 16000, counted by the page, which calls updateCounts); closes once enough.
 */
class AddWithDrawNumDialog(private val activity: Activity, private var dayVideo: Int, private var needVideo: Int) :
    CenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_add_withdraw_num

    override fun onCreate() {
        super.onCreate()
        showCounts()
        findViewById<TextView>(R.id.tv_watch).setOnClickListener {
            // Each tap builds a fresh request, and RewardAdCallback gets the same builder the ad
            // was built from.
            val request = AdRequestBuilder(activity, 16000).apply { setReward(RewardStatus.DAY_VIDEO, "", "") }
            BestInterFullRewardAdPresenter.getInstance(activity).showAd(activity, request.build(), RewardAdCallback(request))
        }
    }

    fun updateCounts(dayVideo: Int, needVideo: Int) {
        this.dayVideo = dayVideo
        this.needVideo = needVideo
        showCounts()
        // Closes at or past the target: updateCounts(3, 3) or (4, 3) dismisses, while (2, 3) shows
        // 2/3 and stays open.
        if (dayVideo >= needVideo) dismiss()
    }

    private fun showCounts() {
        // If tv_count is not found the text is skipped; the counts stay in the fields for the next
        // showCounts.
        findViewById<TextView>(R.id.tv_count)?.text = "今日已看 $dayVideo/$needVideo 个视频，看满即可提现"
    }
}
