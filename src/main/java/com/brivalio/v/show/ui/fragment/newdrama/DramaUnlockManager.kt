/*
 * Implements the player's UnlockManager for one drama. updateUnlockList records which pager
 * positions are locked, checkUnlock answers from that set, and requestUnlock shows the unlock
 * popup. The popup's ad path plays a reward video, asks the backend to unlock, removes the opened
 * positions from the set and shows the success popup, whose callback tells the player the reward
 * has arrived. The play callbacks go to onPlaying: true on start and resume, false on pause and
 * completion.
 */
package com.brivalio.v.show.ui.fragment.newdrama

import androidx.fragment.app.Fragment
import com.brivalio.v.show.drama.PaySceneId
import com.brivalio.v.show.ui.dialog.DramaUnlockSuccessDialog
import com.brivalio.v.show.ui.dialog.NewDramaUnlockDialog2
import com.brivalio.v.utils.VideoShowUtil
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.drama.DramaHomeItemBean
import com.garrilix.common.bean.drama.DramasListBean
import com.garrilix.common.network.mvvm.RequestManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.lxj.xpopup.XPopup
import unnamed.ToastUtils
import unnamed.UnlockManager

/**
 * The drama page's lock gate: an episode is locked as the backend's episode list says. The unlock
 * popup's ad unlocks the next episodes on the backend and shows what was earned. Play events go to
 * onPlaying (true: playing).
 */
class DramaUnlockManager(
    private val fragment: Fragment,
    private val dramaId: String,
    private val onPlaying: (Boolean) -> Unit
) : UnlockManager {
    /** The drama as the backend describes it; null until it has answered. */
    var drama: DramaHomeItemBean? = null

    /** Pager positions of the locked episodes. */
    private val locked = HashSet<Int>()

    /**
     * An index not in the set, including one outside the episode list, counts as open.
     */
    override fun checkUnlock(drama: Any, index: Int, extra: List<Any>): Boolean = index in locked

    /** The open unlock popup (it takes the login result of its subscribe path). */
    var unlockDialog: NewDramaUnlockDialog2? = null
        /**
         * Only requestUnlock sets this, so it holds the most recently shown popup.
         */
        private set

    /** The unlock popup: watch the ad (1), other ways: the VIP page (2); closed (-1) it stays locked. */
    override fun requestUnlock(drama: Any, index: Int, callback: UnlockManager.UnlockCallback, extra: List<Any>) {
        val activity = fragment.requireActivity()
        val info = this.drama
        // With no drama info yet, the popup gets an unlock count of 0 and an empty title and
        // cover.
        val params = NewDramaUnlockDialog2.DramaParams(
            dramaId, "", info?.unlock_count ?: 0, info?.title.orEmpty(), info?.cover.orEmpty(), index, 0
        )
        val dialog = NewDramaUnlockDialog2(activity, fragment, params) { dialog, type ->
            when (type) {
                1 -> watchAd(dialog, index, callback)
                // This path leaves locked alone; only unlock and updateUnlockList change the set.
                2 -> VideoShowUtil.openVipPage(
                    activity, VideoShowUtil.getEffectiveDialogActionType(), PaySceneId.TYPE14.sceneId, dramaId, params.dramaName
                )
            }
        }
        // Kept so the hosting fragment can forward activity results to the popup.
        unlockDialog = dialog
        XPopup.Builder(activity).asCustom(dialog).show()
    }

    private fun watchAd(dialog: NewDramaUnlockDialog2, index: Int, callback: UnlockManager.UnlockCallback) {
        val activity = fragment.requireActivity()
        BestInterFullRewardAdPresenter.getInstance(activity).showAd(activity, RewardVideoParam(),
            object : BestInterFullRewardAdPresenter.RewardAdListener {
                override fun onAdFail(status: Int) = ToastUtils.showToast("广告加载失败，请稍后再试")

                // Only a granted reward reaches the backend; a failed ad shows a toast and the
                // popup stays open.
                override fun onReward(status: Int, transId: String?) = unlock(dialog, index, callback)
            })
    }

    /** The backend opens the locked episodes from index on, unlockCount of them; the success popup tells the reward. */
    private fun unlock(dialog: NewDramaUnlockDialog2, index: Int, callback: UnlockManager.UnlockCallback) {
        RequestManager().unlockDrama(dramaId, index, RequestManagerFailKT({ red ->
            locked.filter { it >= index }.sorted().take(red?.unlockCount ?: 0).forEach { locked.remove(it) }
            // The unlock popup closes before the success popup, which is shown on the same
            // activity.
            dialog.dismiss()
            XPopup.Builder(dialog.mActivity).asCustom(DramaUnlockSuccessDialog(dialog.mActivity, red) {
                // The player is told only once the success popup calls back.
                callback.onDramaRewardArrived()
            }).show()
        }, { ToastUtils.showToast(it.errorMsg) }))
    }

    /**
     * Nothing to do on a position change, because checkUnlock reads the set whenever it is asked.
     */
    override fun onPositionChanged(index: Int, extra: List<Any>) {
    }

    override fun onPlayStarted(params: Map<String, Any?>) = onPlaying(true)

    override fun onPlayResumed(params: Map<String, Any?>) = onPlaying(true)

    override fun onPlayPaused(params: Map<String, Any?>) = onPlaying(false)

    override fun onPlayCompleted(params: Map<String, Any?>) = onPlaying(false)

    override fun updateUnlockList(list: ArrayList<DramasListBean.Data>) {
        // Each list replaces the old set entirely, so positions are list indexes; an empty list
        // leaves nothing locked.
        locked.clear()
        // Only is_lock 1 counts as locked; any other value is open.
        list.forEachIndexed { position, episode -> if (episode.is_lock == 1) locked.add(position) }
    }

    override fun showMessage(code: Int, message: String, extra: List<Any>) = ToastUtils.showToast(message)

    /** The lock states come again with the reloaded episode list. */
    override fun refreshUnlock(extra: List<Any>) {
    }
}
