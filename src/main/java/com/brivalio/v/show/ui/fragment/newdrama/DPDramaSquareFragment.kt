/*
 * Runs a four-tab drama home screen: a MagicIndicator title bar bound to a ViewPager2 of child
 * fragments, plus a search entry and a VIP banner. During initView it registers a result launcher,
 * then builds a chain of popup triggers in a FlowTriggerManager (new-user guide, VIP dialog, today
 * cp ad, new-user red packet, auto-opened drama). Each trigger is registered only when its
 * condition holds, and its action or a later callback calls trigger.fire(). The VIP trigger is
 * fired when the pay page returns to the launcher. The red packet trigger is fired by reward
 * LiveData values, a reward-ad error or a DpRewardEvent. EventBus registration in initView is
 * paired with unregistering in onDestroy.
 */
package com.brivalio.v.show.ui.fragment.newdrama

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.drama.DramaUserActionBean
import com.garrilix.common.event.DpRewardEvent
import com.garrilix.common.event.RedPacketEvent
import com.garrilix.common.event.RewardStatus
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.DPDaramFragmentStateAdapter
import com.brivalio.v.show.databinding.FragmentDpdramaSquareBinding
import com.brivalio.v.show.drama.PaySceneId
import com.brivalio.v.show.ui.dialog.NewUserGuideDialog
import com.brivalio.v.show.ui.fragment.DPDramaHistoryFragment
import com.brivalio.v.show.ui.util.FlowTriggerManager
import com.brivalio.v.show.ui.util.ToastMkggHelper
import com.brivalio.v.show.ui.view.JLSimplePagerTitleView
import com.brivalio.v.show.ui.view.VipActiveChannelView
import com.brivalio.v.show.viewmodel.DPDramaSquareViewModel
import com.brivalio.v.utils.VideoShowUtil
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.RewardListener
import unnamed.AppConfigHolder
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import unnamed.STimeUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import unnamed.RewardAdCallback
import com.lxj.xpopup.interfaces.SimpleCallback
import unnamed.AdRequestBuilder
import unnamed.ScreenUtils
import unnamed.SpHelper
import unnamed.TrackHelper
import unnamed.startTodayCpAd

/**
 * 短剧广场Fragment - Tab切换内容层
 * 使用 ViewPager2 的 setCurrentItem 切换内容
 */
class DPDramaSquareFragment : BaseDbFragment<DPDramaSquareViewModel, FragmentDpdramaSquareBinding>() {

    /**
     * Created by registerActivityLauncher during initView and handed to openVipPage, so a return
     * from the pay page reaches onLauncherResult; it is null before initView runs.
     */
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Built lazily by showNewUserGuide and then reused for later shows; onActivityResult forwards
     * results to it.
     */
    private  var guideDialog: NewUserGuideDialog? = null


    /**
     * Holds every trigger registered by initFlow and scheduleVipDialog.
     */
    private val flowManager = FlowTriggerManager()
    /**
     * Set in memory once the auto-open action runs; together with the persisted
     * KEY_IS_AUTO_SKIPPED_DRAMA flag it stops initFlow from registering that trigger again.
     */
    private var autoSkippedDrama: Boolean = false
    /**
     * Registers the VIP trigger only when the view model enables it. Its action saves today's date
     * under KEY_VIP_DAY_SECOND and opens the pay page, but it does not fire itself;
     * onLauncherResult fires vipTrigger when the page returns. A second call registers another
     * trigger and overwrites vipTrigger.
     */
    fun scheduleVipDialog() {
        if (mViewModel.isVipDialogEnabled()) {
            vipTrigger = flowManager.createTrigger(object : FlowTriggerManager.TriggerAction() {
                override fun onTrigger(trigger: FlowTriggerManager.Trigger) {
                    SpHelper.putString(
                        "KEY_VIP_DAY_SECOND", STimeUtils.getCurrentDate("yyyy-MM-dd")
                    )

                    // 根据全局配置决定显示哪种VIP弹窗
                    val isDialogTypeSelected =
                        AppConfigHolder.config.getShort_play_config().member_dialog_action_type == 1
                    // For example, member_dialog_action_type 1 picks TYPE11, and any other value,
                    // such as 0 or 2, picks TYPE10.
                    val sceneId = if (isDialogTypeSelected) PaySceneId.TYPE11 else PaySceneId.TYPE10
                    launchPayScene(sceneId.getSceneId())
                }
            }, "会员中心")
            flowManager.register(vipTrigger!!)
        }
    }

    /**
     * Shows or hides the banner as the view model decides. The show event is tracked only when the
     * view goes from GONE to visible, so the repeated refreshes from onResume and onStateChanged
     * do not log it again.
     */
    fun refreshVipBanner() {
        if (mViewModel.isVipBannerVisible()) {
            if (vipActiveView?.visibility == View.GONE) {
                TrackHelper.getInstance().onEvent(context, "homepage_payingbanner_show")
            }
            vipActiveView?.visible()

            // Flash sale enabled selects view type 1, otherwise type 0.
            val shouldShowMiaosha = VideoShowUtil.isMemberMiaoshaEnabled()
            if (shouldShowMiaosha) {
                vipActiveView?.setViewType(1)
            } else {
                vipActiveView?.setViewType(0)
            }

            val vipMinPrice =
                AppConfigHolder.config.getShort_play_config().getVip_min_price()
            val vipMaxPrice =
                AppConfigHolder.config.getShort_play_config().getMiao_sha_price()

            val isInMiaoshaWindow = VideoShowUtil.isMemberMiaoshaEnabled()

            val discountRatio =
                AppConfigHolder.config.getShort_play_config().getMember_discount_ratio()


        } else {
            vipActiveView?.gone()
        }
    }

    /**
     * Set when the red packet action runs; initFlow reads it, so a later initFlow on the same
     * instance skips registering that trigger.
     */
    private var newUserRedPacketShown = false

    /**
     * The entries line up by index with tabFragments. The navigator count comes from
     * tabTitles.size, so the two arrays must keep the same length.
     */
    private var tabTitles = arrayOf("精选","推荐", "剧情", "追剧")
    /**
     * Created once with this fragment and handed to the pager adapter in initViewPager.
     */
    private val tabFragments: Array<Fragment> = arrayOf(
        DPDramaVideoFragment3(),
        DPDramGoodRecommendFragment(),
        DPDramaIntroductionPagerFragment(),
        DPDramaHistoryFragment()
    )
    


    /**
     * Every result from an activity started through this launcher goes to onLauncherResult,
     * whatever its result code.
     */
    private fun registerActivityLauncher() {
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult? ->
            onLauncherResult(result)
        }
    }
    private var vipTrigger:FlowTriggerManager.Trigger?=null
    /**
     * Registers the triggers in this order: guide, VIP, today cp, red packet, then auto-open
     * drama. Each is skipped when its switch or condition is off.
     */
    private fun initFlow(){
        if (mViewModel.isNewUserGuideEnabled()) {
            val newUserGuideTrigger = flowManager.createTrigger(object : FlowTriggerManager.TriggerAction() {
                override fun onTrigger(trigger: FlowTriggerManager.Trigger) {
                    // The guide trigger is fired from the dialog's onShow callback, not when the
                    // dialog is dismissed.
                    showNewUserGuide { trigger.fire() }
                }
            }, "新人引导")
            flowManager.register(newUserGuideTrigger)
        }
        // 会员弹窗 - 受开关控制
        scheduleVipDialog()

        // 今日同款弹窗
        if (mViewModel.isTodayCpEnabled()) {
            val todayCpTrigger = flowManager.createTrigger(object : FlowTriggerManager.TriggerAction() {
                override fun onTrigger(trigger: FlowTriggerManager.Trigger) {
                    mViewModel.markTodayCp()
                    // Both of the last two lambdas fire the trigger, so it is fired whichever of
                    // the ad's two callbacks runs.
                    startTodayCpAd(mActivity, 10011, null, { trigger.fire() }, { trigger.fire() })
                }
            }, "新人插屏")
            flowManager.register(todayCpTrigger)
        }

        // 新人红包弹窗
        if (!newUserRedPacketShown) {
            // The action only flags and posts RedPacketEvent; the trigger is fired elsewhere, by
            // reward values 3 or 4, a reward-ad error with SUCCESS status, or a successful
            // DpRewardEvent of type 16000.
            redPacketTrigger = flowManager.createTrigger(object : FlowTriggerManager.TriggerAction() {
                override fun onTrigger(trigger: FlowTriggerManager.Trigger) {
                    newUserRedPacketShown = true
                    // 通知显示新人红包
                    EventBus.getDefault().post(RedPacketEvent(true))
                }
            }, "新人红包")
            flowManager.register(redPacketTrigger!!)
        }
        // 新人自动承接剧集
        val configBean = AppConfigHolder.config
        // Defaults to 0 when the config or user data is null, which disables auto-open.
        val isNew = configBean?.userData?.isNew ?: 0
        val newpeopleDramaId =
            configBean?.getShort_play_config()?.getNewpeople_dramaId()

        // All four conditions must hold. For example, isNew 1, dramaId "123", an unset in-memory
        // flag and an unset stored flag register the trigger, while isNew 0 or an empty id does
        // not.
        val shouldAutoSkip = (!autoSkippedDrama && isNew == 1 && !newpeopleDramaId.isNullOrEmpty() &&
                !SpHelper.getBoolean("KEY_IS_AUTO_SKIPPED_DRAMA", false))
        if (shouldAutoSkip) {
            val newUserFlowTrigger =
                flowManager.createTrigger(object : FlowTriggerManager.TriggerAction() {
                    override fun onTrigger(trigger: FlowTriggerManager.Trigger) {
                                // 标记为已自动承接
                                autoSkippedDrama = true
                                // The flag is stored before the request, so a failed request still
                                // does not cause the drama to auto-open on a later launch.
                                SpHelper.putBoolean("KEY_IS_AUTO_SKIPPED_DRAMA", true)
                                mViewModel.requestDrama(
                                    newpeopleDramaId.orEmpty(),
                                    RequestManagerFailKT<DramaUserActionBean?>({ bean ->
                                            bean?.let {
                                                // Falls back to an empty id when compilation_info or
                                                // its id is null.
                                                val id = it.compilation_info?.compilationsId ?: ""
                                                DPDramaDetailFragment3.start(
                                                    requireActivity(),
                                                    id,
                                                    0
                                                )
                                            }
                                            // Fired even when the bean is null; the failure lambda
                                            // below fires too, so the trigger is fired on every
                                            // outcome of the request.
                                            trigger.fire()

                                        }, {
                                            // 完成触发器
                                            trigger.fire()
                                        })
                                )

                            }
                        }, "承接素材")
                    flowManager.register(newUserFlowTrigger)
        }

    }


    /**
     * Builds the title bar from tabTitles and binds it to the pager, so swipes and title taps keep
     * each other in step.
     */
    private fun initIndicator() {
        val navigator = CommonNavigator(context)
        navigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getTitleView(context: Context?, i: Int): IPagerTitleView? {
                val jlSimplePagerTitleView = JLSimplePagerTitleView(context)
                jlSimplePagerTitleView.setText(tabTitles[i])
                jlSimplePagerTitleView.setNormalColor(Color.parseColor("#999999"))
                jlSimplePagerTitleView.setSelectedColor(Color.parseColor("#2B2B2B"))
                jlSimplePagerTitleView.setTextSize(16f)
                jlSimplePagerTitleView.setSelectedSize(18)
                jlSimplePagerTitleView.setNormalSize(16)

                // Tapping a title selects page i; ViewPagerHelper.bind updates the highlighted
                // title when the pager changes.
                jlSimplePagerTitleView.setOnClickListener { view -> mDatabind.viewPager.setCurrentItem(i) }
                return jlSimplePagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
                // Sizes are given in dp and converted to pixels for the current screen density.
                indicator.setRoundRadius(ScreenUtils.dp2px(requireContext(), 1.5f).toFloat())
                indicator.setLineHeight(ScreenUtils.dp2px(requireContext(), 5f).toFloat())
                indicator.setLineWidth(ScreenUtils.dp2px(requireContext(), 21f).toFloat())
                indicator.setColors(Color.parseColor("#FF5934"))
                return indicator
            }
        })
        commonNavigator = navigator
        // Adjust mode spreads the titles evenly across the full width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true)
        mDatabind.tabIndicator.setNavigator(commonNavigator)
        // 将指示器与 ViewPager2 绑定
        ViewPagerHelper.bind(mDatabind.tabIndicator, mDatabind.viewPager)
    }

    private var redPacketTrigger: FlowTriggerManager.Trigger? = null


    /**
     * The result content is ignored; any return from the pay page fires the VIP trigger.
     */
    private fun onLauncherResult(result: ActivityResult?) {
        // 支付页返回后继续会员弹窗之后的流程
        vipTrigger?.fire()
    }

    override fun createObserver() {
        super.createObserver()
        // Observed with the activity as owner. Values 0 and 1 show a reward ad with SUCCESS
        // status, 3 and 4 fire the red packet trigger, and other values are ignored.
        appViewModel.rewardLiveData.observeInActivity(mActivity) { reward ->
            if (isFragmentDestroy()) {
                return@observeInActivity
            }

            when (reward) {
                0, 1 -> {
                    showRewardAd(RewardStatus.SUCCESS)
                }

                3, 4 -> {
                    redPacketTrigger?.fire()
                }
            }
        }
    }

    /**
     * The launcher is registered before initFlow because the VIP action opens the pay page through
     * it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // 注册Event总线
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        registerActivityLauncher()
        initFlow()
        initIndicator()
        initViewPager()
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()
        // Assigned only on the first initView of this instance.
        if (searchView == null) {
            searchView = mDatabind.searchLayout
        }
        searchView!!.setOnClickListener { v ->
            onSearchClick(v)
        }
        
        
        // 会员Channel初始化
        vipActiveView = mDatabind.vipActive
        // Ties the banner view to this fragment's lifecycle.
        vipActiveView?.observeLifecycle(this)

        vipActiveView?.onVipActiveListener = object : VipActiveChannelView.VipActiveListener {
            override fun onStateChanged() {
                super.onStateChanged()
                refreshVipBanner()
            }

            override fun onActiveClicked() {
                // 活动入口（TYPE_12）
                launchPayScene(PaySceneId.TYPE12.getSceneId(), VideoShowUtil.getEffectiveDialogActionType())
                TrackHelper.getInstance().onEvent(context, "homepage_payingbanner_click")
            }

            override fun onMiaoshaClicked() {
                // 限时秒杀入口（TYPE_8）
                launchPayScene(PaySceneId.TYPE8.getSceneId(), VideoShowUtil.getEffectiveDialogActionType())
                TrackHelper.getInstance().onEvent(context, "homepage_payingbanner_click")
            }
        }
        refreshVipBanner()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_dpdrama_square
    }

    /**
     * Forwards results from the older startActivityForResult path to the guide dialog's login
     * handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 转发给引导弹窗处理
        guideDialog?.onLoginResult(requestCode, resultCode, data)
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    
    
    
    private fun onSearchClick(v: View) {
        BaseReplaceFragmentActivity.start(DPDramaSearchFragment(), requireActivity())
        
    }

    lateinit var commonNavigator: CommonNavigator




    /**
     * Shows the reward ad for scene 16000. Only the error path is handled here, and it fires the
     * red packet trigger when reward is SUCCESS; a successful reward arrives through
     * onDpRewardEvent instead.
     */
    private fun showRewardAd(reward: Int) {
        if (isFragmentDestroy()) {
            return
        }
        val presenter: BestInterFullRewardAdPresenter =
            BestInterFullRewardAdPresenter.getInstance(mActivity)

        val requestAdInfo =
            AdRequestBuilder(mActivity, 16000)
        requestAdInfo.setReward(reward, "", "")
        requestAdInfo.setCallback(object : RewardListener {
            override fun onRewardError(errMsg: String) {
                if (reward == RewardStatus.SUCCESS) {
                    // 使用统一的流程Manager完成红包流程
                    redPacketTrigger?.fire()
                }
            }

            override fun onRewardProgress(progress: Float, msg: String) {
            }
        })
        presenter.showAd(
            mActivity,
            requestAdInfo.build(),
            RewardAdCallback(requestAdInfo)
        )
    }



    lateinit var dpDaramFragmentStateAdapter: DPDaramFragmentStateAdapter

    /**
     * With four pages, an offscreen limit of 3 puts every page within range of any selected page,
     * so all pages stay alive once they are created.
     */
    private fun initViewPager() {
        dpDaramFragmentStateAdapter = DPDaramFragmentStateAdapter(this, tabFragments)

        mDatabind.viewPager.setAdapter(dpDaramFragmentStateAdapter)
        mDatabind.viewPager.setOffscreenPageLimit(3)
    }

    
    
    /**
     * The builder and its callback are created only on the first call, so onRequested from a later
     * call is never invoked. isDestroyOnDismiss(false) lets the same dialog be shown again.
     */
    fun showNewUserGuide(onRequested: Function0<Unit>?) {
        // 延迟创建 NewUserGuideDialog 实例
        if (guideDialog == null) {
            // 创建 XPopup 实例
            val builder = XPopup.Builder(requireContext()).dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(false)
                .setPopupCallback(object :SimpleCallback(){

                override fun onShow(popupView: BasePopupView?) {
                    onRequested?.invoke()
                }

            })
                // 半透明黑色蒙层
                .shadowBgColor(-0x34000000)
            // 创建 Dialog 实例
            guideDialog = NewUserGuideDialog(requireContext(),this )
            builder.asCustom(guideDialog)

        }
        // 显示 Dialog
        guideDialog?.show()
    }

    fun getTabTitles(): Array<String> {
        return tabTitles
    }

    fun getRedPacketTrigger(): FlowTriggerManager.Trigger? {
        return redPacketTrigger
    }

    /**
     * With no arguments it opens scene TYPE10 with the effective dialog action type, and it routes
     * the return through activityResultLauncher.
     */
    private fun launchPayScene(
        sceneId: Int = PaySceneId.TYPE10.getSceneId(),
        actionType: Int = VideoShowUtil.getEffectiveDialogActionType()
    ) {
        VideoShowUtil.openVipPage(
            requireContext(),
            actionType,
            sceneId,
            "",
            "",
            activityResultLauncher
        )
    }

    /**
     * MAIN_ORDERED delivers the event on the main thread and queues it even when it is posted from
     * the main thread. Only type 16000 with SUCCESS status stores KEY_NEW_USER_RED, fires the red
     * packet trigger and reports the claim, with empty success and failure handlers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onDpRewardEvent(event: DpRewardEvent?) {
        if (isFragmentDestroy()) {
            return
        }
        if (event == null) {
            return
        }
        if (event.type == 16000 && event.status == RewardStatus.SUCCESS) {
            ToastMkggHelper.show("恭喜获得剧集免费观看资格")

            // 标记奖励已领取
            SpHelper.putBoolean("KEY_NEW_USER_RED", true)
            // 使用统一的流程Manager完成最后流程
            redPacketTrigger?.fire()
            // 调用接口标记用户已领取奖励
            mViewModel.requestRedPacket(RequestManagerFailKT<Any?>({ }, { }))
        }
    }

    /**
     * Rechecks banner visibility on each return to this screen.
     */
    override fun onResume() {
        super.onResume()
        // 刷新会员横幅状态
        refreshVipBanner()
    }

    /**
     * Set from the binding in initView; it is null before that call.
     */
    private var vipActiveView: VipActiveChannelView? = null
    private var searchView: View? = null
}
