/*
 * Shows a vertically paged feed of drama videos in which one shared VideoView is moved into
 * whichever page is selected and played there. Results from the view model's dramaList fill
 * mVideoList, which the adapter reads, and pull-to-refresh or load-more request further pages. A
 * page change goes through onPageSelected to checkStartPlay, which asks the UnlockManager whether
 * the page is blocked and either requests an unlock or posts startPlay to attach the player to the
 * matching holder. The first scroll to the start page waits until both lazyLoadData and a
 * successful refresh have happened. Player state changes are passed on to the UnlockManager as
 * start, resume, pause or completion.
 */
package com.garrilix.player.core.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.common.bean.drama.DramaFindBean
import com.garrilix.player.core.adapter.DramaDiscoverPagerAdapter
import com.garrilix.player.core.viewmodel.DramaDiscoverPagerViewModel
import com.garrilix.player.databinding.FragmentDramaDiscoverPagerBinding
import com.garrilix.player.widget.controller.TikTokController
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import me.hgj.jetpackmvvm.base.fragment.BaseVmVbFragment
import unnamed.DramaDiscoverParams
import unnamed.PlayTracker
import unnamed.PlayerUtils
import xyz.doikki.videoplayer.render.TextureRenderViewFactory
import unnamed.UnlockManager
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

/**
 * Implements the adapter's click listener only to forward clicks to the listener from setParams,
 * and the refresh layout's listener to request a refresh or the next page.
 */
class DramaDiscoverPagerFragment : BaseVmVbFragment<DramaDiscoverPagerViewModel, FragmentDramaDiscoverPagerBinding>(),
    OnRefreshLoadMoreListener, DramaDiscoverPagerAdapter.OnDramaClickListener {

    /**
     * Obtained in initView; the scroll callbacks and startPlay dereference it with !!, so they
     * depend on initView having run first.
     */
    private var playTracker: PlayTracker? = null

    private lateinit var mViewPager: ViewPager2
    private var recyclerView: RecyclerView? = null
    /**
     * A single player for all pages, created in initView; startPlay detaches it from its previous
     * page and adds it to the new one.
     */
    var videoView: VideoView? =null
        private set
    private var controller: TikTokController? = null
    /**
     * Last selected page, -1 until the first selection or initial scroll; rewardCallback plays
     * this position.
     */
    private var curViewPagerPos: Int = -1
    /**
     * Page whose holder currently hosts the player. Because it starts at 0, a later
     * onPageSelected(0) before any other page has played returns at the position check without
     * starting playback.
     */
    private var playingPosition: Int = 0
    /**
     * The adapter holds this same list, so the observer changes it in place and then notifies the
     * adapter.
     */
    private val mVideoList = ArrayList<DramaFindBean>()

    private var listener: DramaDiscoverPagerAdapter.OnDramaClickListener? = null
    private var loadHelper: UnlockManager? = null
    private var initialPosition: Int = 0

    companion object {
        private val argIndexKey = "index"
    }

    private fun initViewPager() {
        mViewPager = mViewBind.vpPlayer
        // Keeps up to 4 pages on each side attached, which widens the set of holders startPlay
        // can find.
        mViewPager.offscreenPageLimit = 4
        // 设置adapter
        adapter = DramaDiscoverPagerAdapter(mVideoList)
        adapter?.setListener(this)
        mViewPager.adapter = adapter
        mViewPager.overScrollMode = View.OVER_SCROLL_NEVER

        // 监听ViewPager页面变化
        mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            // Page that was current when the last drag began; onPageScrolled compares against it.
            private var lastPosition = 0
            // 是否是向前滑动
            private var isForward = false

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Recorded only when a drag starts, so a settle caused by setCurrentItem keeps the
                // value from the previous drag.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    lastPosition = mViewPager.currentItem
                }
                // Both dragging and settling report onScrollStart, so one swipe can report it
                // twice; both calls pass playingPosition, the page still holding the player.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    playTracker!!.onScrollSettled(playingPosition, isForward)
                } else {
                    playTracker!!.onScrollStart(playingPosition, isForward)
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPx: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPx)
                // onPageScrolled reports the first visible page. Dragging from page 3 toward 2
                // reports 2, so isForward becomes true; dragging toward 4 reports 3 and returns
                // here, keeping the previous value.
                if (position == lastPosition) {
                    return
                }

                isForward = position < lastPosition
            }

            override fun onPageSelected(position: Int) {
                Log.d(logTag, "onPageSelected() called with: position = $position")
                super.onPageSelected(position)

                // ViewPager2 reports page 0 as selected once on its own, so that first call is
                // ignored. Page 0 is started instead from scrollToInitialPage, which runs
                // checkStartPlay directly when the target is 0.
                if (!firstPageHandled && position == 0) {
                    firstPageHandled = true
                    return
                }

                Log.w(
                    logTag,
                    "onPageSelected() called with:mCurViewPagerPos = $curViewPagerPos position = $position isDataLoaded = $dataLoaded"
                )

                // The unlock manager hears about every selected page before any pause or play
                // decision.
                loadHelper?.onPositionChanged(position, emptyList())
                curViewPagerPos = position

                // The player stays attached to the old holder while paused, until startPlay moves
                // it.
                if (curViewPagerPos != playingPosition) {
                    Log.d(logTag, "onPageSelected()-pause called with: position = $position")
                    videoView?.pause()
                }
                // Reselecting the page that already hosts the player neither pauses nor restarts
                // it.
                if (position == playingPosition) {
                    Log.d(logTag, "onPageSelected()-start called with: position = $position")
                    return
                }

                checkStartPlay(position)
            }
        })
        // ViewPager2 内部的 RecyclerView
        recyclerView = (mViewPager.getChildAt(0) as RecyclerView)
    }

    /**
     * Without an unlock manager this returns false, so playback goes ahead; each call passes a new
     * Any() and an empty list.
     */
    private fun isNeedBlock(position: Int): Boolean {
        val isNeedBlock = loadHelper?.checkUnlock(Any(), position, emptyList()) ?: false
        Log.d(logTag, "checkIsNeedBlock() called IsNeedBlock = $isNeedBlock")
        return isNeedBlock
    }

    /**
     * Starts curViewPagerPos, not the position the unlock was requested for, so if the user swiped
     * in between, the page now selected plays. It calls startPlay directly, without a post or
     * another unlock check.
     */
    private val rewardCallback = object : UnlockManager.UnlockCallback {
        override fun onDramaRewardArrived() {
            Log.d(logTag, "onDramaRewardArrived() called")
            startPlay(curViewPagerPos)
        }
    }

    private fun requestReward(position: Int) {
        loadHelper?.requestUnlock(Any(), position, rewardCallback, emptyList())
    }

    /**
     * Previous play state from playStateListener, used to tell a resume from a first start.
     */
    var playState = -1

    val logTag = "DramaDiscoverPagerFragment"

    private var adapter: DramaDiscoverPagerAdapter? = null
    private val playStateListener = object : BaseVideoView.OnStateChangeListener {
        override fun onPlayerStateChanged(playerState: Int) {
            Log.d(logTag, "onPlayerStateChanged() called with: playerState = $playerState")
        }

        override fun onPlayStateChanged(playState: Int) {
            Log.d(logTag, "onPlayStateChanged() called with: playState = $playState")
            when (playState) {
                BaseVideoView.STATE_PAUSED -> {
                    loadHelper?.onPlayPaused(emptyMap())
                }
                BaseVideoView.STATE_PLAYING -> {
                    Log.e("CustomExoMediaPlayer", "onPlayStateChanged() called with: viewPagerStart ${lifecycle.currentState}")
                    // STATE_PLAYING after STATE_PAUSED counts as a resume; after any other state,
                    // such as preparing, it counts as a start.
                    if (this@DramaDiscoverPagerFragment.playState == BaseVideoView.STATE_PAUSED) {
                        loadHelper?.onPlayResumed(emptyMap())
                    } else {
                        loadHelper?.onPlayStarted(emptyMap())
                    }
                }
                BaseVideoView.STATE_PLAYBACK_COMPLETED -> {
                    loadHelper?.onPlayCompleted(emptyMap())
                }
            }
            // Stored after the when, so the branch above compares against the state before this
            // change.
            this@DramaDiscoverPagerFragment.playState = playState
        }
    }

    /**
     * Searches only the children that are currently attached, and casts each child's tag to the
     * adapter's ViewHolder. If no bound position matches, nothing changes.
     */
    private fun startPlay(position: Int) {
        // 使用viewpager中保存的视图信息来获取视图
        val childCount = recyclerView!!.childCount
        // 遍历ViewPager子View，找到对应位置的视图，然后添加播放器
        for (n in 0 until childCount) {
            val item = recyclerView!!.getChildAt(n)
            val viewHolder = item.tag as DramaDiscoverPagerAdapter.ViewHolder
            if (viewHolder.boundPosition == position) {
                // Releasing and detaching first lets the same VideoView take a new URL and join
                // another container.
                videoView?.release()
                PlayerUtils.removeViewFormParent(videoView)
                // 设置该视频地址
                val url = mVideoList[position].originalVideoUrl
                playTracker!!.trackUrl(url)
                Log.d(logTag, "startPlay: position: $position  url: $url")
                videoView?.setUrl(url)
                // Controls from the new holder's views are attached to the shared controller.
                controller!!.addControlComponent(viewHolder.tiktokView, true)
                controller!!.addControlComponent(viewHolder.prepareView, true)
                controller!!.addControlComponent(viewHolder.errorView, true)
                // Index 0 makes the player the first child, drawn before the container's other
                // views.
                viewHolder.container.addView(videoView, 0)
                Log.e("CustomExoMediaPlayer", "startPlay() called with: viewPagerStart ${lifecycle.currentState}")
                videoView?.start()
                Log.e("CustomExoMediaPlayer", "startPlay()222 called with: viewPagerStart ${lifecycle.currentState}")

                // Updated only on a match, so onPageSelected's checks use the page that really
                // holds the player.
                playingPosition = position
                break
            }
        }
    }

    /**
     * When blocked, playback waits for rewardCallback instead of starting here.
     */
    private fun checkStartPlay(position: Int) {
        val isNeedBlock = isNeedBlock(position)
        if (isNeedBlock) {
            requestReward(position)
            return
        }
        Log.e(logTag, "checkStartPlay() called with: position = $position")
        // Posting waits for the pager's layout pass, so the holder for this position is attached
        // when startPlay looks for it. If no attached child matches, nothing plays and
        // playingPosition keeps its old value.
        mViewPager.post {
            startPlay(position)
        }
    }

    /**
     * Called once per view from initView, after initViewPager.
     */
    private fun initVideoView() {
        videoView = VideoView(requireContext()).also { it.setRenderViewFactory(TextureRenderViewFactory.create()) }
        controller = TikTokController(requireContext())
        videoView?.setVideoController(controller)
        videoView?.addOnStateChangeListener(playStateListener)
    }

    /**
     * Posted so the pager has its items. setCurrentItem(0) would not fire a selection on a pager
     * already at 0, so page 0 is played directly; a target of 3 instead goes setCurrentItem(3,
     * false), then onPageSelected(3), then checkStartPlay(3).
     */
    private fun scrollToInitialPage() {
        // The "index" argument takes priority over the initialPosition given to setParams.
        val targetPosition = arguments?.getInt(argIndexKey, initialPosition) ?: initialPosition
        mViewPager.post {
            if (targetPosition == 0) {
                // Already at position 0, manually trigger play
                curViewPagerPos = targetPosition
                loadHelper?.onPositionChanged(targetPosition, emptyList())
                checkStartPlay(targetPosition)
            } else {
                mViewPager.setCurrentItem(targetPosition, false)
            }
        }
    }

    /**
     * Set by the first successful result; together with lazyLoaded it makes whichever of the two
     * comes second trigger scrollToInitialPage.
     */
    private var dataLoaded = false
    private var lazyLoaded = false

    override fun createObserver() {
        mViewModel.dramaList.observe(this@DramaDiscoverPagerFragment) { resultState ->
            if (resultState.isSuccess) {
                mViewBind.stateLayout.showContent()
                // A refresh replaces the list; a load-more appends and notifies only the new
                // range, for example 10 items plus a page of 10 gives notifyItemRangeInserted(10,
                // 10).
                if (resultState.isRefresh) {
                    mVideoList.clear()
                }
                val oldSize = mVideoList.size
                mVideoList.addAll(resultState.list)
                if (resultState.isRefresh) {
                    Log.d(logTag, "createObserver() called notifyDataSetChanged")
                    adapter!!.notifyDataSetChanged()
                } else {
                    Log.d(logTag, "createObserver() called notifyItemRangeInserted")
                    adapter!!.notifyItemRangeInserted(oldSize, resultState.list.size)
                }
                dataLoaded = true
                // Every successful refresh after lazy loading scrolls back to the start page
                // again, pull-to-refresh included.
                if (lazyLoaded && resultState.isRefresh) {
                    scrollToInitialPage()
                }
                // A page shorter than pageSize is taken as the last one and disables load-more.
                if (resultState.list.size >= mViewModel.pageSize) {
                    mViewBind.refreshLayout.setEnableLoadMore(true)
                } else {
                    mViewBind.refreshLayout.setEnableLoadMore(false)
                }
                mViewBind.refreshLayout.finishRefresh().finishLoadMore()
            } else {
                if (mVideoList.isEmpty()) mViewBind.stateLayout.showError()
                loadHelper?.showMessage(0, "请求失败，请稍后再试", emptyList())
                mViewBind.refreshLayout.finishRefresh().finishLoadMore()
            }
        }
    }

    override fun dismissLoading() {
    }

    override fun initData() {
        super.initData()
        val stateLayout = mViewBind.stateLayout
        // Unlike onRefresh, this retry also calls refreshUnlock before requesting data.
        stateLayout.onRefresh {
            loadHelper?.refreshUnlock(emptyList())
            mViewModel.requestData(isRefresh = true)
        }
        // Loading stays visible until the observer shows content or an error.
        stateLayout.showLoading()
    }

    override fun initView(savedInstanceState: Bundle?) {
        Log.d(logTag, "initView() called with: savedInstanceState = $savedInstanceState")
        // initViewPager must run before initVideoView and before playTracker is set; all three are
        // needed before any page plays.
        initViewPager()
        initVideoView()
        mViewBind.refreshLayout.setOnRefreshLoadMoreListener(this)
        playTracker = PlayTracker.getInstance(requireContext())
    }

    /**
     * Called after initView; if data arrived earlier, the initial scroll happens now.
     */
    override fun lazyLoadData() {
        lazyLoaded = true
        if (dataLoaded) {
            scrollToInitialPage()
        }
    }

    /**
     * Clicks are dropped when setParams has not provided a listener.
     */
    override fun onDramaClick(bean: DramaFindBean) {
        listener?.onDramaClick(bean)
    }

    override fun onCoverClick(bean: DramaFindBean) {
        listener?.onCoverClick(bean)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.requestData(isRefresh = true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mViewModel.requestData(isRefresh = false)
    }

    /**
     * Releases the player again and the play tracker, which initView obtained.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.d(logTag, "onDestroy() called")
        videoView?.release()
        playTracker?.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A new view gets a new player in initView, so this view's player is released with it.
        videoView?.release()
    }

    override fun onPause() {
        super.onPause()
        Log.w("CustomExoMediaPlayer", "onPause() called with: viewPagerStart ${lifecycle.currentState}")
        // The resulting STATE_PAUSED reaches the unlock manager as onPlayPaused, and the play
        // after onResume is reported as onPlayResumed.
        videoView?.pause()
        Log.w("CustomExoMediaPlayer222", "onPause() called with: viewPagerStart ${lifecycle.currentState}")
    }

    override fun onResume() {
        super.onResume()
        videoView?.resume()
    }

    /**
     * 选择滚动到第几页
     */
    fun selectPage(targetPage: Int, needScroll: Boolean) {
        if (mViewBind != null && mViewBind.vpPlayer != null) {
            mViewBind.vpPlayer.setCurrentItem(targetPage, needScroll)
        }
    }

    /**
     * Set by onPageSelected the first time it sees page 0, so that first selection is skipped only
     * once.
     */
    private var firstPageHandled: Boolean = false

    /**
     * The unlock manager is read on every selection and initialPosition when scrollToInitialPage
     * runs, so these values count only if set before then.
     */
    fun setParams(params: DramaDiscoverParams) {
        Log.d(logTag, "setParams() called with: params = $params")
        this.loadHelper = params.unlockManager
        this.listener = params.listener
        initialPosition = params.initialPosition
    }

    override fun showLoading(message: String) {
    }
}
