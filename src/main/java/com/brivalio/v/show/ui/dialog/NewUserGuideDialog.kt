/*
 * A full-screen popup that offers a paid membership deal, with a carousel of guide cards, a
 * countdown and a watch-an-ad alternative. onCreate binds the layout, registers with EventBus,
 * builds the pager and the protocol text, starts observing the view model and then asks it to load
 * data; LiveData updates fill the labels and the cards. Pay clicks go through login if needed,
 * then optionally a rule dialog, then PayUtils. A reward or a VipPaySuccessEvent leads to
 * refreshState, which dismisses and reloads. onShow starts the countdown, onDismiss stops it, and
 * onDestroy unregisters and releases PayUtils.
 */
package com.brivalio.v.show.ui.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SpanUtils
import unnamed.ScreenUtils
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.bean.drama.GuideBeanItem
import com.garrilix.common.event.VipPaySuccessEvent
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.FullScreenPopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.NewUserGuideDialogAdapter
import com.brivalio.v.show.databinding.DialogNewUserGuideBinding
import com.brivalio.v.show.drama.PaySceneId
import com.brivalio.v.show.ui.activity.WebViewActivityNew
import com.brivalio.v.show.ui.view.ScalePageTransformer2
import com.brivalio.v.show.viewmodel.NewUserGuideViewModel
import com.brivalio.v.utils.VideoShowUtil
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.TrackHelper
import unnamed.AppConfigHolder
import unnamed.ToastUtils
import unnamed.PayCallback
import unnamed.PayUtils
import unnamed.TimeUtil
import unnamed.MainThreadHelper
import java.util.Timer
import java.util.TimerTask

class NewUserGuideDialog(context: Context, var fragment: Fragment) : FullScreenPopupView(context) {

    lateinit var dataBinding: DialogNewUserGuideBinding

    lateinit var adapter: NewUserGuideDialogAdapter
    /**
     * Target time for the countdown task; startCountdown fetches it again from TimeUtil each time
     * the popup is shown.
     */
    var nextDayTime: Long? = TimeUtil.getNextDayTime()

    val viewModel: NewUserGuideViewModel by lazy {
        NewUserGuideViewModel()
    }
    val TAG = "NewUserGuideDialog"

    /**
     * The context is cast to Activity here, so the popup must be built with an Activity context or
     * construction throws. On success the member_type of the current subscription item (0 if any
     * part is missing) is written into the global config and posted as VipPaySuccessEvent, which
     * this popup also receives in onVipPaySuccessEvent.
     */
    val payUtils = PayUtils(context as Activity, object : PayCallback {
        override fun onPayFailed(message: String?, orderId: String?, true_pay: Int) {
            ToastUtils.showToast(message!!)
        }

        override fun onPayCancel(orderId: String?, vip_money: Int) {

        }

        override fun onPaySuccess(orderId: String?, vip_money: Int) {
            // 更新本地会员状态
            val memberType = viewModel.guideInfo.value?.ding_yue_list?.member_type?.toInt() ?: 0
            AppConfigHolder.config.short_play_config.is_member = memberType
            EventBus.getDefault().post(VipPaySuccessEvent(memberType))
        }
    })

    /**
     * Shrinks the view to 90% around its centre and back, 400 ms each way, repeating until the
     * animation is cleared; onCreate applies it to the unlock button.
     */
    fun pulseView(view: View) {
        // 创建缩放动画
        val zoomAnim = ScaleAnimation(
            1.0f, 0.9f,  // 从1倍缩小到0.9倍
            1.0f, 0.9f,
            Animation.RELATIVE_TO_SELF, 0.5f,  // 中心点X轴50%
            Animation.RELATIVE_TO_SELF, 0.5f   // 中心点Y轴50%
        ).apply {
            repeatCount = Animation.INFINITE   // 无限重复
            repeatMode = Animation.REVERSE     // 反向播放（缩小后放大）
            duration = 400                     // 单个动画周期400ms
        }

        view.startAnimation(zoomAnim)
    }


    /**
     * Set as the binding's clickHandler in onCreate so the layout's click bindings call these
     * methods; being inner, it reaches the popup's view model, context and dismiss.
     */
    inner class ClickHandler {

        fun onAdClick() {
            TrackHelper.getInstance().onEvent(context, "Paid_guidance_ad_click")
            // Only onReward changes anything: refreshState dismisses the popup and reloads data,
            // while a failure just shows a toast.
            BestInterFullRewardAdPresenter.getInstance(context as Activity)
                .showAd(context as Activity, "首页新人付费引导", object : BestInterFullRewardAdPresenter.RewardAdListener {
                    override fun onAdFail(status: Int) {
                        ToastUtils.showToast("解锁失败")
                    }

                    override fun onReward(status: Int, transId: String?) {
                        refreshState()
                    }

                })
        }


        fun onPayClick() {
            TrackHelper.getInstance().onEvent(context, "Paid_guidance_pay_click")
            // When not logged in, the web login page is opened through the fragment with
            // requestCode; onLoginResult resumes the pay flow when handed a matching, successful
            // result.
            if (viewModel.isNotLoggedIn()) {
                WebViewActivityNew.launchForResult(fragment, AppConfigHolder.config.web_login_url, "", requestCode)
            } else {
                onPayClicked()
            }
        }

        fun onSkipClick() {
            TrackHelper.getInstance().onEvent(context, "Paid_guidance_skip_click")
            // Skipping bumps the daily counter for this key through VideoShowUtil before
            // dismissing.
            VideoShowUtil.addDailyCount("_NUM_MEMBER_MIAOSHA_DIALOG_SHOW")
            dismiss()
        }

    }

    private fun setupViewPager() {
        // ViewPager2 keeps its pages in an internal RecyclerView at child 0; padding it and
        // turning off clipToPadding lets neighbouring cards draw in the padded area. On a 1080 px
        // screen each side gets 270 px, leaving a 540 px centre card.
        val recyclerView = dataBinding.viewPager.getChildAt(0) as RecyclerView
        val screenWidth = ScreenUtils.getScreenWidth(context)
        // 左右各留出屏幕宽度25%的内边距，让两侧卡片露出一部分
        recyclerView.setPadding((0.25f * screenWidth).toInt(), 0, (0.25f * screenWidth).toInt(), 0)
        recyclerView.clipToPadding = false

        adapter = NewUserGuideDialogAdapter(context)
        dataBinding.viewPager.apply {
            // Keeps two pages laid out on each side, so the peeking neighbours already exist for
            // the page transformer to scale.
            offscreenPageLimit = 2
            adapter = this@NewUserGuideDialog.adapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The labels under the pager follow the selected card; a null item from
                    // getItem leaves them unchanged.
                    this@NewUserGuideDialog.adapter.getItem(position)?.let { item ->
                        dataBinding.apply {
                            tvGuideName.text = item.name
                            tvGuideDesc.text = item.desc
                        }
                    }
                }
            })
            setPageTransformer(ScalePageTransformer2(this@NewUserGuideDialog.context))
        }

    }

    /**
     * Sent with the login launch and compared again in onLoginResult.
     */
    val requestCode = 100

    private fun openAutoRenewProtocol() {
        // A null or empty URL opens nothing, since TextUtils.isEmpty treats both as empty.
        if (TextUtils.isEmpty(AppConfigHolder.config.short_play_config.vip_auto_renew_url)) {
            return
        }
        WebViewActivityNew.start(
            context, AppConfigHolder.config.short_play_config.vip_auto_renew_url, "自动续费协议", false, true, true
        )
    }

    private fun openMemberProtocol() {
        if (TextUtils.isEmpty(AppConfigHolder.config.short_play_config.vip_protocol_url)) {
            return
        }
        WebViewActivityNew.start(
            context, AppConfigHolder.config.short_play_config.vip_protocol_url, "会员服务协议", false, true, true
        )
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_user_guide
    }

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this)
        payUtils.release()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipPaySuccessEvent(eventMessage: VipPaySuccessEvent) {
        Log.d("EventBus-PaySuccess", "onVipPaySuccessEvent() called with: event = $eventMessage is_member=${eventMessage.is_member()}")
        // The event is consumed first; only a member type accepted by validMemberType triggers
        // refreshState.
        eventMessage.consume()
        val memberType = eventMessage.is_member()
        if (with(VideoShowUtil) { memberType.validMemberType() }) {

            refreshState()


        }
    }

    fun showRuleDialog(
        title: String,
        content: String
    ) {
        val builder = XPopup.Builder(context)



        // The rule dialog's confirm callback calls pay, so accepting it goes straight to payment.
        val rulesDialog = RuleBottomDialog(
            context,
            title,
            content,
        ) {
            pay()
        }
        builder.asCustom(rulesDialog)
        rulesDialog.show()
    }

    /**
     * 按当前订阅项发起支付
     */
    fun pay() {
        // Does nothing if the guide info or its subscription item has not loaded yet.
        val guideBean = viewModel.guideInfo.value ?: return
        val item = guideBean.ding_yue_list ?: return

        Log.d(TAG, "pay() called")
        payUtils.startPay(
            item.vip_money,
            item.member_type,
            2,
            null,
            PaySceneId.TYPE13.sceneId,
            item.action_type,
            item.is_agreement
        )
    }

    fun refreshState() {
        // Dismisses first, then reloads; the observers refresh the labels and cards when the view
        // model's LiveData changes.
        dismiss()
        viewModel.refreshData()
    }

    var timer: Timer? = null
    var timerTask: TimerTask? = null

    /**
     * Cancels both the Timer and its task and clears the references; with nothing scheduled both
     * are null and the calls are skipped.
     */
    fun cancelTimer() {
        timer?.cancel()
        timerTask?.cancel()
        timer = null
        timerTask = null
    }

    var launcher: ActivityResultLauncher<Intent>? = null

    /**
     * 登录页返回后，请求码匹配且结果成功时继续支付流程
     */
    fun onLoginResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Marks the cached guide info as logged in and continues with onPayClicked, which no
        // longer checks login.
        if (this.requestCode == requestCode && resultCode == Activity.RESULT_OK) {
            viewModel.guideInfo.value?.is_login = 1
            onPayClicked()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // EventBus throws if the same subscriber is registered twice, so the check keeps onCreate
        // from failing on a repeat.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Binds the view XPopup inflated from getImplLayoutId; everything below uses dataBinding,
        // so this must come first.
        dataBinding = DataBindingUtil.bind(popupImplView)!!

        dataBinding.clickHandler = ClickHandler()

        setupViewPager()
        // 添加协议文本
        dataBinding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        // A fully transparent highlight means tapping a protocol link leaves no coloured
        // background.
        dataBinding.tvProtocol.highlightColor = Color.parseColor("#00ffffff")

        dataBinding.tvProtocol.text = SpanUtils()
            .append("开通付费即视为同意").append("《会员服务协议》")
            .setClickSpan(Color.parseColor("#88999999"), true) { openMemberProtocol() }
            .append("和").append("《自动续费协议》")
            .setClickSpan(Color.parseColor("#88999999"), true) { openAutoRenewProtocol() }
            .create()


        // Runs after setupViewPager because the list observer uses adapter, and before the loads
        // at the end so their results are observed.
        observeViewModel()

        dataBinding.tvUnlockAd.setText(
            SpanUtils()
                .append("看广告解锁")
                .appendLine()
                .create()
        )
        dataBinding.tvGiveUp.setText(
            SpanUtils().append("放弃新人特惠").appendLine()
                .create())
        // When isMiaoshaShown is true the ad-unlock option is hidden and the give-up option shown;
        // otherwise the reverse.
        if (viewModel.isMiaoshaShown()) {
            dataBinding.tvUnlockAd.gone()
            dataBinding.tvGiveUp.visible()
        } else {
            dataBinding.tvUnlockAd.visible()
            dataBinding.tvGiveUp.gone()
        }
        viewModel.loadGuideInfo(context)
        viewModel.loadDramaList()

        pulseView(dataBinding.btnUnlock)

    }

    fun onPayClicked() {
        val guideBean = viewModel.guideInfo.value
        val selectedItem = guideBean?.ding_yue_list
        // Only is_tan_chuang equal to 1 shows the rule dialog first, with tan_two's title and text
        // or empty strings; any other value, or no item, goes straight to pay.
        if (selectedItem?.is_tan_chuang == 1) {
            showRuleDialog(
                selectedItem?.tan_two?.title ?: "",
                selectedItem?.tan_two?.text ?: "",
            )
        } else {
            pay()
        }
    }

    fun startCountdown() {
        // 先停止旧的Timer 再开始
        cancelTimer()
        timer = Timer()
        nextDayTime = TimeUtil.getNextDayTime()
        timerTask = object : TimerTask() {
            override fun run() {
                // Runs on the Timer thread every second, so the text is set through
                // MainThreadHelper. A negative remainder is clamped so the display stops at
                // 00:00:00. For 3,723,000 ms left: 1 hour, 123,000 ms left over gives 2 minutes,
                // and 3,000 ms gives 3 seconds, shown as 01:02:03.
                var remainingTime = nextDayTime!! - System.currentTimeMillis()

                // 保证剩余时间不为负数
                if (remainingTime < 0) {
                    remainingTime = 0
                }

                // 计算时分秒
                val hours = remainingTime / (60 * 60 * 1000)
                val minutes = (remainingTime % (60 * 60 * 1000)) / (60 * 1000)
                val seconds = (remainingTime % (60 * 1000)) / 1000

                // 更新倒计时UI
                MainThreadHelper.post {
                    // 格式化时间为两位数显示
                    val timerStr =
                        String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds)

                    // 设置文本到倒计时TextView
                    dataBinding.tvCountdown.text = timerStr
                }
            }
        }
        // 开始Timer，每秒执行一次
        timer?.schedule(timerTask, 0, 1000)
    }

    fun observeViewModel() {
        // The popup itself is the lifecycle owner, so updates stop with its lifecycle; null fields
        // give empty labels.
        viewModel.guideInfo.observe(this) { guideBean ->
            // 可以在这里更新UI
            dataBinding.tvMinPrice.text = guideBean?.min_price
            dataBinding.tvName.text = guideBean?.name
            dataBinding.tvBottomCopy.text = guideBean?.bottom_copy

        }

        viewModel.guideList.observe(this) { list ->
            var guideBeans: MutableList<GuideBeanItem> = list ?: mutableListOf()
            // A null or empty list leaves the pager and adapter untouched.
            if (guideBeans.isEmpty()) return@observe
            adapter.setItems(guideBeans)


            // Starting far from zero lets the user swipe both ways. Int.MAX_VALUE / 2 is
            // 1,073,741,823; with 4 items the offset is 3, so the start is 1,073,741,820, a
            // multiple of the list size where position % size is 0.
            val initialPosition = Int.MAX_VALUE / 2
            val offset = initialPosition % guideBeans.size
            val centeredPosition = initialPosition - offset // 中心初始位置

            // 不带动画，立即滚动到中心位置
            dataBinding.viewPager.setCurrentItem(centeredPosition, false)

            // 强制刷新适配器
            adapter.notifyDataSetChanged()

        }

        viewModel.dramaList.observe(this) { list ->

        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // With onShow starting the countdown, the timer runs only while the popup is visible.
        cancelTimer()
    }

    override fun onShow() {
        super.onShow()
        // Restarts the countdown on every show; startCountdown cancels any earlier timer first.
        startCountdown()
        TrackHelper.getInstance().onEvent(context, "Paid_guidance_show")
    }

}
