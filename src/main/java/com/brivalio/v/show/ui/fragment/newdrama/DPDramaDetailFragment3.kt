/*
 * Hosts the episode pager and the reward circle for one drama, whose id and starting episode come
 * from the arguments. DramaUnlockManager is handed to the pager, answers its lock questions and
 * reports the play state. This fragment keeps that state in playing and forwards it to the circle
 * once the home page data has made circleReady true. The circle's lap and claim events go to the
 * backend, and a claimed reward, with or without a reward video, restarts the circle. Pages are
 * opened through start, which puts the id and the episode into the bundle.
 */
package com.brivalio.v.show.ui.fragment.newdrama

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.FragmentDramaDetail3Binding
import com.brivalio.v.show.ui.dialog.DpRewardDialogFragment
import com.brivalio.v.show.ui.view.DpRewardCircleView
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.network.mvvm.RequestManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.player.core.fragment.DramaDetailPagerFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.DramaParams
import unnamed.ToastUtils

/**
 * A drama's page: its episodes in the player pager behind the unlock gate, and the reward circle,
 * which turns while an episode plays.
 */
class DPDramaDetailFragment3 : BaseDbFragment<BaseViewModel, FragmentDramaDetail3Binding>(),
    DpRewardCircleView.RewardListener {
    private lateinit var unlockManager: DramaUnlockManager
    private var rewardCircle: DpRewardCircleView? = null

    /** The circle takes play events only once it has its home data. */
    private var circleReady = false
    private var playing = false

    /**
     * Read from the arguments on every access; a missing id gives an empty string.
     */
    private val dramaId get() = arguments?.getString(KEY_DRAMA_ID).orEmpty()

    override fun initView(savedInstanceState: Bundle?) {
        // The play-state callback: status 1 turns the circle and 0 stops it. Before circleReady
        // only playing is recorded, and the home page callback applies it later.
        unlockManager = DramaUnlockManager(this, dramaId) {
            playing = it
            if (circleReady) rewardCircle?.setDpStatus(if (it) 1 else 0)
        }
        // When the fragment is re-created, the child fragment manager already holds the pager, so
        // it is reused instead of a second one being added; either way it gets fresh params.
        val pager = childFragmentManager.findFragmentById(R.id.fl_container) as? DramaDetailPagerFragment
            ?: DramaDetailPagerFragment().also {
                childFragmentManager.beginTransaction().replace(R.id.fl_container, it).commit()
            }
        // When the current argument is missing, playback starts at episode 0.
        pager.setParams(DramaParams(dramaId, unlockManager, arguments?.getInt(KEY_DRAMA_CURRENT) ?: 0))
        rewardCircle = DpRewardCircleView(requireActivity(), this)
    }

    override fun initData() {
        RequestManager().getDramaInfo(dramaId, RequestManagerFailKT({
            // The manager needs this for the unlock popup's title, cover and unlock count; until
            // it arrives those show as empty and 0.
            unlockManager.drama = it
            mDatabind.tvTitle.text = it?.title
        }, { ToastUtils.showToast(it.errorMsg) }))
        RequestManager().getHomePage(RequestManagerFailKT({ home ->
            if (home == null) return@RequestManagerFailKT
            rewardCircle?.initData(home)
            circleReady = true
            // Catches up on playback that started before the home data arrived.
            if (playing) rewardCircle?.setDpStatus(1)
        }, {}))
    }

    /** A lap before the last: its reward, then the next lap. */
    override fun onCircleIncreased() {
        RequestManager().circleLap(RequestManagerFailKT({
            // The next lap starts whether or not the request succeeded; only on success is the
            // lap's gold shown, and a null gold gives null text.
            restartCircle(4)
            rewardCircle?.setAddGoldText(it?.gold?.toString())
        }, { restartCircle(4) }))
    }

    override fun onRewardClaim() {
        RequestManager().getCircleReward(RequestManagerFailKT({ red ->
            DpRewardDialogFragment.newInstance().apply {
                setRewardCallback { result ->
                    when (result) {
                        // Result 1 claims through a reward video first (type 1), result 2 claims
                        // directly (type 2), and any other result does nothing.
                        1 -> takeAllWithAd()
                        2 -> takeReward(2)
                    }
                }
            }.showWithBean(childFragmentManager, "短剧转圈红包", red)
        }, { ToastUtils.showToast(it.errorMsg) }))
    }

    private fun takeAllWithAd() {
        val activity = requireActivity()
        BestInterFullRewardAdPresenter.getInstance(activity).showAd(activity, RewardVideoParam(),
            object : BestInterFullRewardAdPresenter.RewardAdListener {
                override fun onAdFail(status: Int) = ToastUtils.showToast("广告加载失败，请稍后再试")

                // Only a granted reward credits the claim; a failed video just shows a toast.
                override fun onReward(status: Int, transId: String?) = takeReward(1)
            })
    }

    /** Credits the reward on the backend; a new round of laps starts. */
    private fun takeReward(type: Int) {
        RequestManager().takeCircleReward(type, RequestManagerFailKT({
            ToastUtils.showToast("领取成功")
            // Only a successful claim starts a new round; a failed one leaves the circle as it
            // was.
            restartCircle(-1)
        }, { ToastUtils.showToast(it.errorMsg) }))
    }

    /** Resets the circle (-1 a new round, 4 the next lap) and turns it again while playing. */
    private fun restartCircle(status: Int) {
        rewardCircle?.setDpStatus(status)
        // Two calls in order: the reset is applied first, then the circle turns again. After a lap
        // while playing, for example, the statuses go 4 and then 1.
        if (playing) rewardCircle?.setDpStatus(1)
    }

    /** The unlock popup's subscribe path logs in for a result (request code 100). */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to the latest unlock popup, if there is one, so it can finish its
        // login flow.
        unlockManager.unlockDialog?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The circle is created in initView and released here.
        rewardCircle?.onDestroy()
    }

    companion object {
        /**
         * Bundle keys that start writes and that dramaId and initView read.
         */
        const val KEY_DRAMA_ID = "key_drama_id"
        /**
         * Holds the 0-based episode index that is passed on to the pager.
         */
        const val KEY_DRAMA_CURRENT = "key_drama_current"

        /** Opens the drama at episode current (from 0); with a launcher, for a result. */
        @JvmStatic
        @JvmOverloads
        fun start(activity: Activity, id: String, current: Int, launcher: ActivityResultLauncher<Intent>? = null) =
            BaseReplaceFragmentActivity.start(
                DPDramaDetailFragment3(), activity, bundleOf(KEY_DRAMA_ID to id, KEY_DRAMA_CURRENT to current), launcher
            )
    }
}
