/*
 * Builds the drama home tab: a last-watch panel, a history row, a recommendation banner and a
 * category pager whose tabs come from a category list held in this fragment. The view model pushes
 * data through five LiveData streams, and createObserver routes each to one handler that updates
 * views or shared state. dramaFenleiList is read by both the tab navigator and the page adapter,
 * so onFenleiChanged refills that one list in place and then notifies both. EventBus delivers VIP
 * payment results that close member dialogs and recompute mkgg visibility, and two activity-result
 * launchers handle returns from the detail and VIP pages.
 */
package com.brivalio.v.show.ui.fragment.newdrama

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.garrilix.common.app.GarrilixApp
import com.garrilix.common.bean.drama.DramaBean
import com.garrilix.common.bean.drama.DramaFenleiBean
import com.garrilix.common.bean.drama.DramaGoodRecommandBean
import com.garrilix.common.bean.HomePageBean
import com.garrilix.common.bean.drama.DramaIndexBean
import com.garrilix.common.event.VipPaySuccessEvent
import com.garrilix.mvvm.base.BaseDbFragment
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.brivalio.v.show.adapter.DPDramaClassifyHomeFragmentStateAdapter
import com.brivalio.v.show.databinding.FragmentDpdramaVideo3Binding
import com.brivalio.v.show.drama.PaySceneId
import com.brivalio.v.show.ui.dialog.MemberSpikeDialog
import com.brivalio.v.show.ui.dialog.ZjyjlGetPassCardDialog
import com.brivalio.v.show.ui.util.FlowTriggerManager
import com.brivalio.v.show.ui.view.AppBarLayoutBehavior
import com.brivalio.v.show.ui.view.DramaHistoryRecycerView3
import com.brivalio.v.show.ui.view.JLCirclePagerTitleView
import com.brivalio.v.show.ui.view.LastWatchView
import com.brivalio.v.show.ui.view.banner.DPDramaBanner
import com.brivalio.v.show.viewmodel.DPDramaViewModel3
import net.lucode.hackware.magicindicator.ViewPagerHelper
import com.brivalio.v.utils.VideoShowUtil
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DPInitEvent
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import unnamed.ScreenUtil
import unnamed.ScreenUtils
import unnamed.TrackHelper

class DPDramaVideoFragment3 : BaseDbFragment<DPDramaViewModel3, FragmentDpdramaVideo3Binding>() {
    /**
     * Registered in registerLaunchers. It is handed to the detail page so the return comes back
     * through onVideoResult.
     */
    private var detailLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Assigned in initIndicator. onFenleiChanged calls it, so a category update that arrives
     * before initIndicator would throw an uninitialized-property error.
     */
    lateinit var commonNavigator: CommonNavigator
    /**
     * Kept as one list instance for the fragment's life. Updates clear and refill it, so code that
     * holds this reference sees the current categories.
     */
    val dramaFenleiList = ArrayList<DramaFenleiBean.Fenlei>()
    /**
     * Set by initPlaceholder, together with lastWatchGroup and banner. Until then, the safe-call
     * uses of these three fields do nothing.
     */
    private var historyView: DramaHistoryRecycerView3? = null
    private var pageAdapter: DPDramaClassifyHomeFragmentStateAdapter? = null
    private var lastWatchGroup: ViewGroup? = null
    private var banner: DPDramaBanner? = null
    private var homeBean: HomePageBean? = null
    private var popupView: BasePopupView? = null
    private var flowTriggerManager = FlowTriggerManager()
    private var vipLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * 显示会员秒杀弹窗。
     */
    private fun showMemberMiaosha() {
        // Width is capped at 90% of the screen. For example, a 1080 px wide screen gives a 972 px
        // maximum.
        val xPopup = XPopup.Builder(requireContext())
            .dismissOnTouchOutside(false)
            .hasShadowBg(false)
            .maxWidth((ScreenUtils.getScreenWidth(requireContext()) * 0.9f).toInt())
            .asCustom(
                MemberSpikeDialog(requireContext(), onMemberClick = { type ->
                    if (type == 2) {
                        // Only click type 2 leads to the VIP page. Other types just return to the
                        // dialog's own handling.
                        openVipPage(PaySceneId.TYPE4.sceneId, VideoShowUtil.getEffectiveDialogActionType())
                    }
                })
            )
        xPopup.show()
    }

    private fun updateLastWatch(list: List<DramaBean>?) {
        // The last-watch panel is only touched while the user has not hidden it; an
        // empty list hides both views.
        if (mViewModel.isLastWatchShown()) {
            // A null list does not match here, so it takes the else branch: the panel becomes
            // visible and setData receives null.
            if (list?.isEmpty() == true) {
                lastWatchGroup?.gone()
                mDatabind.lwvLastwatch.gone()
            } else {
                lastWatchGroup?.visible()
                val dramaBean = list?.get(0)
                mDatabind.lwvLastwatch.visible()
                mDatabind.lwvLastwatch.setData(dramaBean)
            }
        }
        // The history list is updated whether or not the panel is shown; a null list leaves
        // it unchanged.
        list?.toMutableList()?.let { historyView?.setList(it) }
    }

    private fun openVipPage(sceneId: Int, actionType: Int) {
        // When popupView reports that it is showing, no VIP page is opened.
        if (popupView?.isShow() == true) return
        VideoShowUtil.openVipPage(requireContext(), actionType, sceneId, launcher = vipLauncher)
    }

    private fun showGoodRecommend(bean: DramaGoodRecommandBean) {
        val data = bean.data_rs
        // Null or empty data leaves the banner as it was. The banner is never hidden here.
        if (!data.isNullOrEmpty()) {
            banner?.visible()
            banner?.setData(data)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        // Each stream is bound to viewLifecycleOwner, so handlers stop when the view is destroyed
        // and are attached again with the new view.
        mViewModel.goodRecommendLiveData().observe(viewLifecycleOwner, ::showGoodRecommend)
        mViewModel.fenleiLiveData().observe(viewLifecycleOwner, ::onFenleiChanged)
        mViewModel.lastWatchLiveData().observe(viewLifecycleOwner, ::updateLastWatch)
        mViewModel.homeLiveData().observe(viewLifecycleOwner, ::onHomeBeanChanged)
        mViewModel.indexLiveData().observe(viewLifecycleOwner, ::onIndexChanged)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Home data is requested here at view creation and again in every onResume.
        requestHomeData()
        // The guard keeps a recreated view from registering the same subscriber twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Both launchers must exist before anything can open the detail or VIP pages, because
        // those calls read detailLauncher and vipLauncher.
        registerLaunchers()
        // This must run before any handler that uses historyView, lastWatchGroup or banner,
        // because those fields stay null until it runs.
        initPlaceholder()
        initIndicator()
        // The navigator and the pager both read dramaFenleiList. The list is empty at this point
        // and fills later through onFenleiChanged.
        initViewPager()

        val layoutParams = mDatabind.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        // The drag and state listeners are attached only when the layout declares
        // AppBarLayoutBehavior. With any other behavior, nothing is attached.
        if (layoutParams.behavior is AppBarLayoutBehavior) {
            val behavior = layoutParams.behavior as AppBarLayoutBehavior
            behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                // Always returning true lets the user drag the app bar by touching the bar itself.
                override fun canDrag(appBarLayout: AppBarLayout): Boolean = true
            })
            behavior.setListener(object : AppBarLayoutBehavior.StateListener {
                override fun onExpanded() {}
                override fun onCollapsed() {
                    // When the bar collapses, the panel is put in scroll state 1, but only while the
                    // user has not hidden it.
                    if (mViewModel.isLastWatchShown()) {
                        mDatabind.lwvLastwatch.setScrollState(1)
                    }
                }
            })
        }

        mDatabind.lwvLastwatch.setOnLastWatchListener(object : LastWatchView.OnLastWatchListener {
            override fun onOpen(bean: DramaBean?) {
                openDramaDetail(bean)
            }

            override fun onHide(view: LastWatchView) {
                super.onHide(view)
                // Recording the hidden state in the view model stops later updateLastWatch and
                // collapse calls from touching the panel.
                mViewModel.setLastWatchShown(false)
                view.gone()
            }
        })
        // 追剧有奖励: the pass-card popup; its next-task button closes it
        mDatabind.zjyjl.setOnClickListener {
            XPopup.Builder(mActivity).asCustom(ZjyjlGetPassCardDialog(mActivity) { it.dismiss() }).show()
        }
        mDatabind.setLifecycleOwner(this)
    }

    /**
     * Runs the initial loads once the views are set up. The zjyjl entry and mkgg are shown or
     * hidden from view-model state before any data arrives.
     */
    override fun initData() {
        super.initData()
        if (mViewModel.isZjyjlVisible()) {
            mDatabind.zjyjl.visible()
        } else {
            mDatabind.zjyjl.gone()
        }
        refreshMkggVisibility()
        VideoShowUtil.restoreCountDown()
        mViewModel.loadInitialData()
        mViewModel.loadFenleiList()
    }

    override fun onResume() {
        super.onResume()
        ScreenUtil.setStatusBarTransparent(mActivity)
        TrackHelper.getInstance().onEvent(GarrilixApp.instance, "shuajupage_show")
        // The view event is sent on resume and again on pause, so it brackets each visible period
        // of the page.
        TrackHelper.getInstance().onEvent(null, "shuajupage_view")
        // 刷新历史记录
        mViewModel.refreshHistory()
        // 刷新最近观看
        mViewModel.refreshLastWatch()
        // 重新加载首页数据
        mViewModel.loadHomeData()
        // Visibility is recomputed on every resume, because membership may have changed while
        // another page was in front.
        refreshMkggVisibility()
    }

    override fun onPause() {
        super.onPause()
        TrackHelper.getInstance().onEvent(null, "shuajupage_view")
    }

    private fun requestHomeData() {
        mViewModel.loadHomeData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipPaySuccessEvent(event: VipPaySuccessEvent) {
        // The handler runs on the main thread, so it can touch views directly.
        Log.d("EventBus-PaySuccess", "onVipPaySuccessEvent() called with: event = $event is_member=${event.is_member()}")
        event.consume()
        // Member dialogs are closed only when the reported membership type is valid. Visibility is
        // refreshed in either case.
        if (with(VideoShowUtil) { event.is_member().validMemberType() }) {
            mDatabind.mkgg.dismissUnlockDialog()
            mDatabind.mkgg.dismissMkggDialog()
            mDatabind.mkgg.dismissMemberMiaoshaDialog()
        }
        refreshMkggVisibility()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDPInitEvent(event: DPInitEvent) {
        event.consume()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The parent's VIP banner is refreshed first. mkgg visibility then comes from the latest index
     * value, which is null before the first index arrives.
     */
    private fun refreshMkggVisibility() {
        val parent = parentFragment
        if (parent is DPDramaSquareFragment) {
            parent.refreshVipBanner()
        }
        if (mViewModel.shouldShowMkgg(mViewModel.indexLiveData().value)) {
            mDatabind.mkgg.visible()
        } else {
            mDatabind.mkgg.gone()
        }
    }

    private fun initIndicator() {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {

            override fun getCount(): Int = dramaFenleiList.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = JLCirclePagerTitleView(context)
                // Titles are read by index from dramaFenleiList, so the list must not change
                // between getCount and the creation of each title.
                titleView.setText(dramaFenleiList[index].name)
                titleView.setNormalColor(Color.parseColor("#666666"))
                titleView.setSelectedColor(Color.parseColor("#FFFFFF"))
                titleView.setTextSize(16f)
                titleView.setOnClickListener {
                    // Tapping a tab moves the pager. ViewPagerHelper.bind below makes the pager's
                    // scrolling move the indicator.
                    mDatabind.viewPager.setCurrentItem(index)
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = WrapPagerIndicator(context)
                indicator.setFillColor(Color.parseColor("#FE8934"))
                return indicator
            }
        })
        this.commonNavigator = commonNavigator
        // The horizontal padding is 10 dp converted to pixels for the current screen density.
        val padding = ScreenUtils.dp2px(requireContext(), 10f)
        this.commonNavigator.setPadding(padding, 0, padding, 0)

        mDatabind.magicIndicator.setNavigator(this.commonNavigator)
        ViewPagerHelper.bind(mDatabind.magicIndicator, mDatabind.viewPager)
    }

    /**
     * Called when the user returns from the drama detail page. The popup check and the daily-count
     * increment are tested on their own, so either one, both or neither may run.
     */
    private fun onVideoResult(result: ActivityResult) {
        if (VideoShowUtil.homeIsShowMemberMiaosha()) {
            showMemberMiaosha()
        }
        val miaoshaEnabled = VideoShowUtil.isMemberMiaoshaEnabled()
        if (miaoshaEnabled) {
            VideoShowUtil.addDailyCount("_NUM_GOBACK_HOME")
        }
    }

    private fun registerLaunchers() {
        // AndroidX requires result launchers to be registered before the fragment is started. That
        // is why they are created during view setup and not when a page is opened.
        detailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onVideoResult(it)
        }
        vipLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onLauncherResult(it)
        }
    }

    fun openDramaDetail(bean: DramaBean?) {
        // A null bean still opens the detail page, using a default id and position 0.
        val dramaId = bean?.id ?: ""
        DPDramaDetailFragment3.start(
            mActivity,
            dramaId,
            bean?.current ?: 0,
            detailLauncher
        )
    }

    private fun onLauncherResult(it: ActivityResult) {

    }

    private fun initPlaceholder() {
        historyView = mDatabind.rvHistory
        lastWatchGroup = mDatabind.llHistory
        banner = mDatabind.banner
    }

    private fun initViewPager() {
        pageAdapter = DPDramaClassifyHomeFragmentStateAdapter(this)
        pageAdapter?.setFenleiList(dramaFenleiList)

        // Keeps up to seven pages on each side of the current page alive in the pager.
        mDatabind.viewPager.offscreenPageLimit = 7
        mDatabind.viewPager.adapter = pageAdapter
    }

    private fun onFenleiChanged(bean: DramaFenleiBean?) {
        // The list is cleared before anything else. A null bean or a null fenlei_list therefore
        // leaves no tabs and no pages.
        dramaFenleiList.clear()
        bean?.fenlei_list?.let { dramaFenleiList.addAll(it) }
        commonNavigator.notifyDataSetChanged()
        pageAdapter?.notifyDataSetChanged()
    }

    private fun onHomeBeanChanged(bean: HomePageBean?) {
        // Results that arrive after the fragment is destroyed are ignored, and a null bean keeps
        // the previously stored homeBean.
        if (isFragmentDestroy()) return
        bean?.let { homeBean = it }
    }

    private fun onIndexChanged(bean: DramaIndexBean) {
        // The membership flag in VideoShowUtil is updated before visibility is decided, so the
        // show check sees the new value.
        VideoShowUtil.updateMemberShip(bean.is_member)
        if (mViewModel.shouldShowMkgg(bean)) {
            mDatabind.mkgg.visible()
        } else {
            mDatabind.mkgg.gone()
        }
    }

}
