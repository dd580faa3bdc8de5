/*
 * Shows a full-screen popup offering three ways to unlock a drama episode: watch an ad, take
 * another route, or subscribe. The choice goes back through the callback with a code: -1 for
 * close, 1 for ad, 2 for other. onCreate binds the layout, shows a banner, fills in drama info and
 * starts two requests. The guidance reply stores dataBean and reveals the subscription block,
 * which the subscribe path then reads. That path can open a login page for a result and a rule
 * dialog before pay, while a one-second Timer counts down to the next day.
 */
package com.brivalio.v.show.ui.dialog

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.SpanUtils
import com.garrilix.common.bean.drama.NewPersonPopUpGuidanceInfoBean
import com.garrilix.common.event.MemberStatusChangeEvent
import com.garrilix.common.network.mvvm.RequestManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.FullScreenPopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.DialogNewDramaUnlock2Binding
import com.brivalio.v.show.drama.PaySceneId
import com.brivalio.v.show.ui.activity.WebViewActivityNew
import com.brivalio.v.utils.VideoShowUtil
import java.util.Timer
import java.util.TimerTask
import me.hgj.jetpackmvvm.ext.view.visible
import org.aspectj.lang.JoinPoint
import org.greenrobot.eventbus.EventBus
import unnamed.AppConfigHolder
import unnamed.BannerConfig
import unnamed.BannerHelper
import unnamed.ImageLoader
import unnamed.MainThreadHelper
import unnamed.PayCallback
import unnamed.PayUtils
import unnamed.TimeUtil
import unnamed.ToastUtils
import unnamed.TrackHelper

class NewDramaUnlockDialog2(
    var mActivity: Activity,
    var fragment: Fragment,
    var params: DramaParams,
    var callback: (NewDramaUnlockDialog2, Int) -> Unit,
) : FullScreenPopupView(mActivity), View.OnClickListener {

    /**
     * Used both by launchForResult in onSubscribeClick and by the check in onActivityResult, so
     * the two must match or the subscription never resumes after login.
     */
    val requestCode = 100
    val payUtils = PayUtils(mActivity, object : PayCallback {
        override fun onPaySuccess(payType: String, payFlag: Int) {

            // member_type is read from dataBean when the payment succeeds, not when it started.
            val memberType = dataBean?.ding_yue_list?.member_type
            // A member_type of "1" gives 1, and a missing bean, subscription list or type gives 0;
            // a non-numeric string makes parseInt throw NumberFormatException.
            var intMemberType =
                if (dataBean == null || dataBean?.ding_yue_list == null || memberType == null) 0 else Integer.parseInt(
                    memberType
                )

            // The shared config is updated before the event is posted, so subscribers that read
            // the config see the new state.
            AppConfigHolder.config.short_play_config.is_member = intMemberType
            EventBus.getDefault().post(MemberStatusChangeEvent(intMemberType))
        }

        override fun onPayFailed(message: String?, detail: String?, failiCode: Int) {
            ToastUtils.showToast(message!!)
        }

        override fun onPayCancel(orderId: String?, payFlag: Int) {

        }

    })
    /**
     * Recomputed on every startCountdown, so this initial value only matters before the first
     * countdown.
     */
    var nextDayTime: Long? = TimeUtil.getNextDayTime()
    /**
     * Null until the guidance request answers; while null, needLogin returns false and
     * handleSubscribe and pay do nothing.
     */
    var dataBean: NewPersonPopUpGuidanceInfoBean? = null
    var timer: Timer? = null
    var timerTask: TimerTask? = null
    /**
     * Assigned in onCreate; any method here that touches the views before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mDatabinding: DialogNewDramaUnlock2Binding

    /**
     * minActivePrice is a var because the loadMinPrice reply overwrites it; episodeIndex is
     * zero-based, as the label in refreshDramaInfo adds one.
     */
    class DramaParams(
        val compilationsId: String,
        var minActivePrice: String,
        val unlockCount: Int,
        val dramaName: String,
        val dramaCover: String,
        val episodeIndex: Int,
        val unlockType: Int
    )


    override fun getImplLayoutId(): Int = R.layout.dialog_new_drama_unlock2

    override fun onCreate() {
        super.onCreate()
        // The binding must be created before callbacks and every view update below, and the
        // double-bang throws if the layout has no data-binding root.
        mDatabinding = DataBindingUtil.bind(popupImplView)!!
        mDatabinding.callbacks = ClickHandler()

        // Views that depend only on params are filled at once, and the two requests update the
        // popup later when they answer.
        showBanner(mDatabinding.flAdContainer)
        refreshDramaInfo()
        loadMinPrice(params.compilationsId)
        loadGuidanceInfo()
        mDatabinding.tvUnlock.text = SpanUtils().apply {
            append("其他免广告方式")
            appendLine()
        }.create()
        // Without LinkMovementMethod the click spans get no touches; the transparent highlight
        // colour hides the pressed-link tint.
        mDatabinding.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        mDatabinding.tvPrivacy.highlightColor = Color.parseColor("#00ffffff")
        mDatabinding.tvPrivacy.text = SpanUtils().apply {
            append("开通付费即视为同意 ")
            append("《会员服务协议》").setClickSpan(Color.parseColor("#88999999"), true) {
                openMembershipAgreement()
            }
            append("和")
            append("《自动续费协议》").setClickSpan(Color.parseColor("#88999999"), true) {
                openAutoRenewAgreement()
            }
        }.create()
    }

    override fun onShow() {
        super.onShow()
        TrackHelper.getInstance().onEvent(context, "jujipopup_show")
        // Returns early until the subscription block is visible, so on a first show the countdown
        // usually starts from loadGuidanceInfo instead.
        startCountdown()
    }

    override fun onDismiss() {
        super.onDismiss()
        stopCountdown()
    }

    private fun openMembershipAgreement() {
        // An empty or null agreement URL makes the link tap do nothing.
        if (TextUtils.isEmpty(AppConfigHolder.config.short_play_config.vip_protocol_url)) return
        WebViewActivityNew.start(
            context,
            AppConfigHolder.config.short_play_config.vip_protocol_url,
            "会员服务协议",
            false,
            true,
            true
        )
    }

    private fun openAutoRenewAgreement() {
        if (TextUtils.isEmpty(AppConfigHolder.config.short_play_config.vip_auto_renew_url)) return
        WebViewActivityNew.start(
            context,
            AppConfigHolder.config.short_play_config.vip_auto_renew_url,
            "自动续费协议",
            false,
            true,
            true
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // payUtils lives as long as the popup and is released only on destroy, not on dismiss.
        payUtils.release()
    }

    fun refreshDramaInfo() {
        if (params.unlockType == 0) {
        } else {
        }
        // Stops before the image load when the context is gone or its Activity is already
        // destroyed.
        if (context == null) return
        if (context != null && context is Activity && (context as Activity).isDestroyed) {
            return
        }
        ImageLoader.load(context, params.dramaCover, mDatabinding.rivCover)
        mDatabinding.tvDramaName.text = params.dramaName
        // With unlockCount 3 and episodeIndex 0, the labels show 3 episodes to unlock and episode
        // 1.
        mDatabinding.tvWatchAd.text = "看广告解锁${params.unlockCount}集剧情"
        mDatabinding.tvIndex.text = "第${params.episodeIndex + 1}集"
    }

    fun loadMinPrice(compilationsId: String) {
        // No request is made while the popup is GONE.
        if (visibility == View.GONE) return
        RequestManager().getMinPrice(
            compilationsId = compilationsId,
            RequestManagerFailKT({
                // Missing price fields become empty strings, and the flash-sale price replaces the
                // minimum price only when VideoShowUtil enables it.
                val minActivePrice = it?.min_price ?: ""
                val miaoShaPrice = it?.miao_sha_price ?: ""
                val finalMinActivePrice =
                    if (VideoShowUtil.isMemberMiaoshaEnabled()) miaoShaPrice else minActivePrice
                params.minActivePrice = finalMinActivePrice
                refreshDramaInfo()
            }, {})
        )
    }

    fun needLogin(): Boolean {
        // Login is required only when the server asks for it and reports the user logged out; a
        // null bean gives false.
        return (dataBean?.is_need_login == 1) && (dataBean?.is_login == 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code or a cancelled result is ignored; on success the bean is marked
        // logged in so needLogin is false on later clicks.
        if (this.requestCode == requestCode && resultCode == Activity.RESULT_OK) {
            dataBean?.is_login = 1
            handleSubscribe()
        }
    }

    fun loadGuidanceInfo() {
        if (visibility == View.GONE) return
        RequestManager().getNewPersonPopUpGuidanceInfo(RequestManagerFailKT({
            // The bean is stored even without a subscription list, but the subscription block then
            // stays hidden.
            dataBean = it
            // 订阅
            dataBean?.ding_yue_list?.let { data ->
                mDatabinding.layoutUnlock.visible()
                mDatabinding.tvIndulgenceTip.visible()
                mDatabinding.layoutPrivacy.visible()
                pulseView(mDatabinding.layoutUnlock)
                // Started here because tvIndulgenceTip has just become visible, which the guard in
                // startCountdown needs.
                startCountdown()
                mDatabinding.tvUnlockTip.text = dataBean?.min_price
                mDatabinding.tvUnlockHint.text = dataBean?.name
                mDatabinding.tvPrivacyTip.text = dataBean?.bottom_copy
            }
        }, {}))
    }


    fun startCountdown() {
        stopCountdown()
        // tvIndulgenceTip is only made visible once the guidance info with a subscription arrives.
        // A call from onShow before that starts nothing, and loadGuidanceInfo starts the countdown
        // later. An answer that arrives after the dismiss starts nothing either; onShow starts it.
        if (!isShow || mDatabinding.tvIndulgenceTip.visibility == View.GONE) return
        // stopCountdown above ensures only one Timer runs, and the deadline is refreshed on each
        // start.
        timer = Timer()
        nextDayTime = TimeUtil.getNextDayTime()
        timerTask = object : TimerTask() {
            override fun run() {
                // 计算剩余时间
                val currentTime = System.currentTimeMillis()
                // The task runs on the Timer's background thread, so the view is only touched
                // inside MainThreadHelper.post below. A negative remainder is clamped so the label stops
                // at 00:00:00.
                var remainingTime = nextDayTime!! - currentTime
                if (remainingTime < 0) remainingTime = 0
                // For 3,723,000 ms remaining: hours 1, minutes 62 % 60 = 2, seconds 3723 % 60 = 3,
                // shown as "01:02:03".
                val hours = remainingTime / 1000 / 60 / 60
                val minutes = remainingTime / 1000 / 60 % 60
                val seconds = remainingTime / 1000 % 60

                MainThreadHelper.post {
                    mDatabinding.tvTime.text = "%02d".format(hours) + ":" + "%02d".format(minutes)+":"+"%02d".format(seconds)
                }
            }
        }
        // Zero delay fills the label at once, then it refreshes every second.
        timer?.schedule(timerTask, 0, 1000)
    }


    fun stopCountdown() {
        // A cancelled Timer cannot be scheduled again, so the fields are cleared and the next
        // start builds new ones.
        timer?.cancel()
        timerTask?.cancel()
        timer = null
        timerTask = null
    }

    fun pulseView(view: View) {
        // Scales from 1 to 1.1 about the view's centre; REVERSE with INFINITE repeat and 400 ms
        // makes an 800 ms grow-and-shrink cycle that never stops.
        val scaleAnimation = ScaleAnimation(1f, 1.1f, 1f, 1.1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f)

        scaleAnimation.repeatCount = Animation.INFINITE
        scaleAnimation.repeatMode = Animation.REVERSE
        scaleAnimation.duration = 400
        view.startAnimation(scaleAnimation)
    }

    fun showBanner(container: FrameLayout) {
        BannerHelper.showBanner(
            activity = mActivity,
            container = container,
            config = BannerConfig(
                placement = "剧集解锁弹窗信息流banner"
            ),
        )
    }

    fun handleSubscribe() {
        // Does nothing without subscription data; an is_tan_chuang of 1 shows the rule dialog
        // first, whose confirm calls pay, and any other value pays at once.
        dataBean?.ding_yue_list?.let { data ->
            if(data.is_tan_chuang == 1){
                showRuleDialog(
                    title = data.tan_two?.title ?: "",
                    content = data.tan_two?.text ?: ""
                )
            }else{
                pay()
            }
        }
    }

    /**
     * Clicks reach ClickHandler through data binding rather than through this listener.
     */
    override fun onClick(v: View) {}

    companion object {
        /** What a click does once its click closure proceeds: what onClick does. */
        @JvmStatic
        fun onClickAdvice(dialog: NewDramaUnlockDialog2, view: View, joinPoint: JoinPoint) = dialog.onClick(view)
    }


    /**
     * Its methods are called by the layout through the callbacks variable set in onCreate.
     */
    inner class ClickHandler {
        // 关闭
        fun onCloseClick() {
            // Close dismisses before reporting -1, while ad and other report 1 and 2 and leave the
            // popup open for the caller to handle.
            dismiss()
            callback(this@NewDramaUnlockDialog2, -1)
            TrackHelper.getInstance().onEvent(context, "jujipopup_close_click")
        }

        // 广告解锁
        fun onAdClick() {
            callback(this@NewDramaUnlockDialog2, 1)
            TrackHelper.getInstance().onEvent(context, "jujipopup_ad_click")
        }

        // 订阅
        fun onSubscribeClick() {
            TrackHelper.getInstance().onEvent(context, "jujipopup_subscribe_click")
            if (needLogin()) {
                // The login page opens from the fragment with an empty title, and its result comes
                // back through onActivityResult.
                WebViewActivityNew.launchForResult(
                    fragment,
                    AppConfigHolder.config.web_login_url,
                    "",
                    requestCode
                )
            } else {
                handleSubscribe()
            }
        }

        // 其他
        fun onOtherClick() {
            callback(this@NewDramaUnlockDialog2, 2)
            TrackHelper.getInstance().onEvent(context, "jujipopup_other_click")
        }
    }

    fun pay(){
        // Uses the subscription's money, member type, action type and agreement flag, with type 2,
        // no content id and the TYPE14 scene.
        dataBean?.ding_yue_list?.let { data ->
            payUtils.startPay(
                payMoney = data.vip_money,
                memberType = data.member_type,
                type = 2,
                contentId = null,
                sceneId = PaySceneId.TYPE14.getSceneId(),
                actionType = data.action_type,
                isAgreement = data.is_agreement
            )
        }
    }


    fun showRuleDialog(title:String,content:String) {
        // Missing rule text arrives as empty strings, and only the confirm action leads to pay.
        XPopup.Builder(context).asCustom(
            RuleBottomDialog(
                context,
                title,
                content,
                onConfirm = {
                    pay()
                }
            )
        ).show()
    }
}
