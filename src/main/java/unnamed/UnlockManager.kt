/*
 * A contract only: an implementation decides the lock state of the episode at an index, runs an
 * unlock, and calls UnlockCallback.onDramaRewardArrived when the page may play. The extra lists
 * and params maps are passed through as the caller builds them.
 */
package unnamed

import com.garrilix.common.bean.drama.DramasListBean

/**
 * What a player page asks of the screen that hosts it: whether an episode is locked, unlocking it
 * (the callback tells the page when to play), and the page's position and play events.
 */
interface UnlockManager {
    interface UnlockCallback {
        fun onDramaRewardArrived()
    }

    fun checkUnlock(drama: Any, index: Int, extra: List<Any>): Boolean

    fun requestUnlock(drama: Any, index: Int, callback: UnlockCallback, extra: List<Any>)

    fun onPositionChanged(index: Int, extra: List<Any>)

    fun onPlayStarted(params: Map<String, Any?>)

    fun onPlayResumed(params: Map<String, Any?>)

    fun onPlayPaused(params: Map<String, Any?>)

    fun onPlayCompleted(params: Map<String, Any?>)

    /** The episodes as loaded, each with its lock state. */
    fun updateUnlockList(list: ArrayList<DramasListBean.Data>)

    fun showMessage(code: Int, message: String, extra: List<Any>)

    fun refreshUnlock(extra: List<Any>)
}
