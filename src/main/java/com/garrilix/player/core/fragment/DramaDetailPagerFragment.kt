/*
 * Plays a vertical pager of drama episodes with one shared VideoView that moves into whichever
 * page is selected. A successful result from the view model fills videoList and calls firstPlay,
 * but only while the fragment is resumed; otherwise lazyLoadData does it later. Each page
 * selection goes through checkStartPlay, which either asks the unlock manager to unlock the page
 * or posts startPlay to attach the player to that page's holder. initView reads the drama id from
 * the params given to setParams, so setParams is expected to run before the view is created.
 * Player state changes are reported to the unlock manager, and scroll phases are reported to
 * PlayTracker.
 */
package com.garrilix.player.core.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.common.bean.drama.DramasListBean
import com.garrilix.player.core.adapter.DramaDetailPagerAdapter
import com.garrilix.player.core.viewmodel.DramaDetailPagerViewModel
import com.garrilix.player.databinding.FragmentDramaDetailPagerBinding
import com.garrilix.player.widget.TikTokView
import com.garrilix.player.widget.controller.TikTokController
import me.hgj.jetpackmvvm.base.fragment.BaseVmVbFragment
import unnamed.DramaParams
import unnamed.AppLogger
import unnamed.PlayTracker
import unnamed.PlayerUtils
import unnamed.UnlockManager
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.render.TextureRenderViewFactory

class DramaDetailPagerFragment : BaseVmVbFragment<DramaDetailPagerViewModel, FragmentDramaDetailPagerBinding>() {

    /**
     * Created in initPlayer; startPlay adds the playing page's cover, episode and error views to
     * it.
     */
    private lateinit var controller: TikTokController

    /**
     * There is a single player for all pages, which startPlay detaches and re-adds to the selected
     * page's container.
     */
    lateinit var videoView: VideoView

    private var adapter: DramaDetailPagerAdapter? = null

    /**
     * The adapter holds this same list, so every change here must be followed by a notify call.
     */
    private val videoList = ArrayList<DramasListBean.Data>()

    private var viewParams: DramaParams? = null

    private var unlockManager: UnlockManager? = null

    /**
     * Start page used when the arguments carry no KEY_INDEX.
     */
    private var firstPlayIndex = 0

    /**
     * Lets the observer start playback only when data arrives while the fragment is resumed.
     */
    private var isResumed = false

    /**
     * Page that currently holds the player. It can differ from curViewPagerPos while a selected
     * page waits to be unlocked.
     */
    private var playingPosition = 0

    /**
     * Set after the first successful result; lazyLoadData calls firstPlay only once this is true.
     */
    private var dataLoaded = false

    // 首次 onPageSelected(0) 只做标记，不触发播放
    private var pendingFirstPage = false

    /**
     * Checked in startPlay because startPlay is posted and can run after onPause.
     */
    private var isPaused = false

    private lateinit var playTracker: PlayTracker

    /**
     * Selected page, -1 until firstPlay or onPageSelected sets it.
     */
    var curViewPagerPos = -1
        private set

    private lateinit var recyclerView: RecyclerView

    private lateinit var viewPager: ViewPager2

    val TAG = "DramaDetailPagerFragment"

    /**
     * Plays the page selected when the reward arrives, not necessarily the index that was passed
     * to requestUnlock.
     */
    private val rewardCallback: UnlockManager.UnlockCallback = object : UnlockManager.UnlockCallback {
        override fun onDramaRewardArrived() {
            Log.d("DramaDetailPagerFragment", "onDramaRewardArrived() called")
            startPlay(curViewPagerPos)
        }
    }

    /**
     * Last play state seen. Kept so that leaving a pause can be reported as a resume instead of a
     * start.
     */
    var playState = -1

    /**
     * The outcome arrives only through rewardCallback.
     */
    private fun requestUnlock(index: Int) {
        unlockManager?.requestUnlock(
            Any(),
            index,
            rewardCallback,
            emptyList()
        )
    }

    /**
     * The early return stops a second call from the observer or lazyLoadData from restarting a
     * running video. Page 0 is handled directly because the pager is already on 0 and the first
     * onPageSelected(0) is swallowed. Any other index goes through setCurrentItem, whose
     * onPageSelected runs the same steps.
     */
    private fun firstPlay() {
        if (videoView.isPlaying) return
        val index = arguments?.getInt(KEY_INDEX, firstPlayIndex) ?: firstPlayIndex
        Log.d("DramaDetailPagerFragment", "firstPlay() called index = $index firstPlayIndex =$firstPlayIndex")
        viewPager.post {
            if (index == 0) {
                curViewPagerPos = index
                unlockManager?.onPositionChanged(index, emptyList())
                checkStartPlay(index)
            } else {
                Log.e("DramaDetailPagerFragment", "firstPlay() called setCurrentItem")
                viewPager.setCurrentItem(index, false)
            }
        }
    }

    private val videoViewListener: BaseVideoView.OnStateChangeListener = object : BaseVideoView.OnStateChangeListener {
        override fun onPlayerStateChanged(playerState: Int) {
            Log.d("DramaDetailPagerFragment", "onPlayerStateChanged() called with: playerState = $playerState")
        }

        // For example, PAUSED then PLAYING reports onPlayResumed, while PLAYING after any other
        // state reports onPlayStarted. The field is updated only after the when, so the comparison
        // sees the previous state.
        override fun onPlayStateChanged(playState: Int) {
            Log.d("DramaDetailPagerFragment", "onPlayStateChanged() called with: playState = $playState")
            // 3：播放中，4：暂停，5：播放完成
            when (playState) {
                BaseVideoView.STATE_PLAYING -> if (this@DramaDetailPagerFragment.playState == BaseVideoView.STATE_PAUSED) {
                    unlockManager?.onPlayResumed(buildPlayParams(playingPosition))
                } else {
                    unlockManager?.onPlayStarted(buildPlayParams(playingPosition))
                }
                BaseVideoView.STATE_PAUSED -> unlockManager?.onPlayPaused(buildPlayParams(playingPosition))
                BaseVideoView.STATE_PLAYBACK_COMPLETED -> unlockManager?.onPlayCompleted(buildPlayParams(playingPosition))
            }
            this@DramaDetailPagerFragment.playState = playState
        }
    }

    private val tikTokListener: TikTokView.TikTokListener = object : TikTokView.TikTokListener {
        // Page views ask this whether the current page is locked.
        override fun isPlay(): Boolean {
            Log.d("DramaDetailPagerFragment", "isPlay() called -checkIsNeedBlock")
            return checkIsNeedBlock(curViewPagerPos)
        }

        override fun onPlayNeeded() {
            checkStartPlay(curViewPagerPos)
        }
    }

    private fun initPlayer() {
        videoView = VideoView(requireContext())
        videoView.setRenderViewFactory(TextureRenderViewFactory.create())
        controller = TikTokController(requireContext())
        videoView.setVideoController(controller)
        videoView.addOnStateChangeListener(videoViewListener)
    }

    private fun initViewPager() {
        viewPager = mViewBind.vpPlayer
        // Keeps up to four pages on each side bound, so startPlay can find the target holder among
        // the RecyclerView's children.
        viewPager.offscreenPageLimit = 4
        adapter = DramaDetailPagerAdapter(videoList)
        adapter?.setTikTokListener(tikTokListener)
        viewPager.adapter = adapter
        viewPager.overScrollMode = View.OVER_SCROLL_NEVER
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            private var lastPosition = 0
            private var scrollDown = false

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Dragging from page 5 toward 4 reports position 4, which is below 5, so
                // scrollDown becomes true. Dragging toward 6 reports 5, which equals lastPosition,
                // so scrollDown keeps its old value.
                if (position != lastPosition) {
                    scrollDown = position < lastPosition
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The first selection of page 0 is skipped, and firstPlay starts page 0 itself.
                // After that the flag stays set and later selections of page 0 are handled
                // normally.
                if (!pendingFirstPage && position == 0) {
                    pendingFirstPage = true
                    return
                }
                Log.w(
                    "DramaDetailPagerFragment",
                    "onPageSelected() called with:mCurViewPagerPos = $curViewPagerPos position = $position isDataLoaded = $dataLoaded"
                )
                // Stops the old page as soon as the selection leaves it, even if the new page then
                // turns out to be locked.
                if (position != playingPosition) {
                    videoView.release()
                }
                // Skips a position that firstPlay has already set and started.
                if (curViewPagerPos != position) {
                    curViewPagerPos = position
                    unlockManager?.onPositionChanged(position, emptyList())
                    checkStartPlay(position)
                } else {
                    Log.e("DramaDetailPagerFragment", "onPageSelected() called with: mCurViewPagerPos == mCurPos")
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // The page at drag start is kept to find the scroll direction.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    lastPosition = viewPager.currentItem
                }
                // IDLE counts as settled; dragging and settling both count as scroll start.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    playTracker.onScrollSettled(playingPosition, scrollDown)
                } else {
                    playTracker.onScrollStart(playingPosition, scrollDown)
                }
            }
        })
        // ViewPager2's first child is its internal RecyclerView, whose attached children startPlay
        // scans.
        recyclerView = viewPager.getChildAt(0) as RecyclerView
    }

    private fun checkStartPlay(position: Int) {
        Log.d("DramaDetailPagerFragment", "checkStartPlay() called with: position = $position - -checkIsNeedBlock")
        // If the page is locked, the unlock request is made and playback waits for rewardCallback.
        if (checkIsNeedBlock(position)) {
            requestUnlock(position)
        } else {
            // Posted so it runs after the current callback, once the pager has bound the page.
            viewPager.post {
                startPlay(position)
            }
        }
    }

    private fun checkIsNeedBlock(index: Int): Boolean {
        // With no unlock manager, no page is ever blocked.
        val isNeedBlock = unlockManager?.checkUnlock(
            Any(),
            index,
            emptyList()
        ) ?: false
        Log.w("DramaDetailPagerFragment", "checkIsNeedBlock() called position =$index, IsNeedBlock = $isNeedBlock")
        return isNeedBlock
    }

    /**
     * Only attached children are searched, so nothing plays if the page's holder is not bound yet.
     * Each child's tag is expected to be its adapter ViewHolder.
     */
    private fun startPlay(position: Int) {
        for (i in 0 until recyclerView.childCount) {
            val holder = recyclerView.getChildAt(i).tag as DramaDetailPagerAdapter.ViewHolder
            if (holder.position != position) {
                continue
            }
            // The player is released and detached from its old parent before it can be added to
            // the new container.
            videoView.release()
            PlayerUtils.removeViewFormParent(videoView)
            val data = videoList[position]
            playTracker.trackUrl(data.originalVideoUrl)
            AppLogger.log(TAG, "startPlay: position: $position  url: ${data.originalVideoUrl}")
            Log.d("DramaDetailPagerFragment", "startPlay() called with: position = $position")
            videoView.setUrl(data.originalVideoUrl)
            controller.addControlComponent(holder.coverView, true)
            controller.addControlComponent(holder.tikTokView, true)
            controller.addControlComponent(holder.errorView, true)
            // Index 0 puts the video below the cover, episode and error views in the same container.
            holder.container.addView(videoView, 0)
            videoView.start()
            playingPosition = position
            // A posted startPlay that lands after onPause pauses again at once.
            if (isPaused) {
                Log.w("DramaDetailPagerFragment", "startPlay() Fragment已经onPause了，这里需要暂停video-》 mVideoView.pause()")
                videoView.pause()
            }
            return
        }
    }

    override fun createObserver() {
        mViewModel.dramaListResult.observe(this) { state ->
            if (state.isSuccess) {
                mViewBind.stateLayout.showContent()
                // A refresh replaces the whole list. Otherwise the new items are appended, for
                // example 10 existing and 5 new gives notifyItemRangeInserted(10, 5).
                if (state.isRefresh) {
                    videoList.clear()
                }
                val preCount = videoList.size
                videoList.addAll(state.list)
                if (state.isRefresh) adapter!!.notifyDataSetChanged() else adapter!!.notifyItemRangeInserted(preCount, state.list.size)
                // The unlock manager is given the full list after every change.
                unlockManager?.updateUnlockList(videoList)
                dataLoaded = true
                if (isResumed) {
                    Log.e("DramaDetailPagerFragment", "createObserver() called -firstPlay")
                    firstPlay()
                }
            } else {
                // On failure the error state is shown and the list is left as it was.
                mViewBind.stateLayout.showError()
                unlockManager?.showMessage(0, "请求失败，请稍后再试", emptyList())
            }
        }
    }

    override fun initData() {
        super.initData()
        // Retry from the error view refreshes the unlock state and requests the list again as a
        // refresh.
        mViewBind.stateLayout.onRefresh {
            unlockManager?.refreshUnlock(emptyList())
            mViewModel.requestDramas(true)
        }
        mViewBind.stateLayout.showLoading()
    }

    /**
     * The pager is set up before the player. playTracker is created here because the scroll
     * callbacks use it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mViewModel.setDramaId(viewParams?.dramaId ?: "")
        Log.d("DramaDetailPagerFragment", "initView() called with: savedInstanceState = $savedInstanceState")
        initViewPager()
        initPlayer()
        playTracker = PlayTracker.getInstance(requireContext())
    }

    override fun lazyLoadData() {
        // Covers data that arrived before the fragment became visible.
        if (dataLoaded) {
            Log.e("DramaDetailPagerFragment", "lazyLoadData() called --firstPlay ")
            firstPlay()
        }
    }

    /**
     * Releases the player again and frees the tracker.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.d("DramaDetailPagerFragment", "onDestroy() called")
        videoView.release()
        playTracker.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A new view gets a new player in initView, so this view's player is released with it.
        videoView.release()
    }

    override fun onPause() {
        super.onPause()
        Log.d("DramaDetailPagerFragment", "onPause() called")
        isResumed = false
        isPaused = true
        videoView.pause()
    }

    override fun onResume() {
        Log.d("DramaDetailPagerFragment", "onResume() called")
        // The flags are set before super.onResume, so anything it triggers already sees the
        // fragment as resumed.
        isResumed = true
        isPaused = false
        super.onResume()
        Log.d("DramaDetailPagerFragment", "onResume() called -checkIsNeedBlock mCurViewPagerPos=$curViewPagerPos")
        videoView.resume()
    }

    fun setCurrentDramaIndex(position: Int, smoothScroll: Boolean) {
        Log.e("DramaDetailPagerFragment", "setCurrentDramaIndex() called with: position = $position, smoothScroll = $smoothScroll")
        // Changing the item triggers onPageSelected, which takes the same unlock-or-play path.
        mViewBind?.vpPlayer?.setCurrentItem(position, smoothScroll)
    }

    /**
     * This is the payload sent with every play event: the drama id, the page, and the current list
     * size.
     */
    fun buildPlayParams(position: Int): Map<String, Any?> {
        return hashMapOf(
            "dramaId" to mViewModel.getDramaId(),
            "position" to position,
            "total" to videoList.size
        )
    }

    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }

    fun setParams(params: DramaParams) {
        Log.d("DramaDetailPagerFragment", "setParams() called with: params = $params")
        viewParams = params
        unlockManager = params.unlockManager
        firstPlayIndex = params.index
    }

    fun pauseVideo() {
        videoView.pause()
    }

    /**
     * Zero delay for the base fragment's lazy load.
     */
    override fun lazyLoadTime(): Long {
        return 0L
    }

    companion object {
        private const val KEY_INDEX = "index"
    }
}
