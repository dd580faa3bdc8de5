/*
 * Shows a VIP activation banner in one of two modes: a normal offer, or a flash sale with a live
 * countdown. The constructor inflates the layout, routes every clickable part to this view and
 * fills in prices from the app config. Clicks pass through ClickAspect to handleClick, which calls
 * the matching listener. setViewType switches the visible layout and starts or stops a background
 * Timer that updates the countdown text on the main thread. When observeLifecycle is used, prices
 * are re-requested on each resume and the countdown stops on destroy.
 */
package com.brivalio.v.show.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.SpanUtils
import com.garrilix.common.bean.drama.GetMinPriceBean
import com.garrilix.common.network.mvvm.RequestError
import com.garrilix.common.network.mvvm.RequestManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.brivalio.v.show.R
import com.brivalio.v.utils.VideoShowUtil
import java.util.Timer
import java.util.TimerTask
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import unnamed.ClickAspect
import unnamed.AppConfigHolder
import unnamed.ScreenUtils
import unnamed.TimeUtil
import unnamed.MainThreadHelper

class VipActiveChannelView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), View.OnClickListener {
    var contentView: View

    /**
     * Each lazy lookup resolves on first access by searching this FrameLayout's children, so it
     * only finds its view after contentView has been added in init.
     */
    val layoutMiaoshaDiscountRatio by lazy { findViewById<FrameLayout>(R.id.layout_miaosha_discount_ratio) }
    val tvMiaoshaTitle by lazy { findViewById<TextView>(R.id.tv_miaosha_title) }
    val layoutMiaoshaVip by lazy { findViewById<ConstraintLayout>(R.id.layout_miaosha_vip) }
    val tvMiaoshaDiscountRatio by lazy { findViewById<TextView>(R.id.tv_miaosha_discount_ratio) }
    val tvTime by lazy { findViewById<TextView>(R.id.tv_time) }
    val btnMiaosha by lazy { findViewById<Button>(R.id.btn_miaosha) }
    val layoutNormalVip by lazy { findViewById<ConstraintLayout>(R.id.layout_normal_vip) }
    val afterTextView by lazy { findViewById<AppendViewAfterTextView>(R.id.afterTextView) }
    val btnActive by lazy { findViewById<Button>(R.id.btn_vip_active) }
    val ivNormalClose by lazy { findViewById<ImageView>(R.id.iv_normal_close) }
    val ivMiaoshaClose by lazy { findViewById<ImageView>(R.id.iv_miaosha_close) }

    /**
     * Holds the last value passed to setViewType; updateBackground reads it to pick which close
     * icon to show.
     */
    var type = 0
    /**
     * The timer and its task are created together in startCountdown and cleared together in
     * stopCountdown.
     */
    var timer: Timer? = null
    var timerTask: TimerTask? = null
    /**
     * Epoch milliseconds the countdown counts down to; set in init and recomputed on every
     * startCountdown.
     */
    var nextDayTime: Long? = null

    var onVipActiveListener: VipActiveListener? = null
    var onCloseListener: OnCloseListener? = null

    init {
        // 加载布局
        contentView = LayoutInflater.from(context).inflate(R.layout.view_vip_active_channel, this, false)
        // addView has to come before the listener wiring below, because the lazy properties look
        // up views among this view's children.
        addView(contentView)

        // 设置点击监听
        btnMiaosha.setOnClickListener(this)
        btnActive.setOnClickListener(this)
        ivNormalClose.setOnClickListener(this)
        ivMiaoshaClose.setOnClickListener(this)
        layoutNormalVip.setOnClickListener(this)
        layoutMiaoshaVip.setOnClickListener(this)

        // 初始化价格显示
        val vipMinPrice = AppConfigHolder.config.short_play_config.vip_min_price
        val miaoshaPrice = AppConfigHolder.config.short_play_config.miao_sha_price
        val isDiscount = VideoShowUtil.isMemberMiaoshaEnabled()
        val memberDiscountRatio = AppConfigHolder.config.short_play_config.member_discount_ratio
        showPrices(vipMinPrice, miaoshaPrice, memberDiscountRatio)

        // 缓存下一天的时间
        nextDayTime = TimeUtil.getNextDayTime()
    }

    override fun onClick(v: View?) {
        // The aspect runs the click through VipActiveChannelClickClosure to handleClick.
        val joinPoint = Factory.makeJP(clickStaticPart, this, this, v)
        ClickAspect.aspectOf().aroundClick(VipActiveChannelClickClosure(arrayOf(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Built once for the class and reused for every click, so each onClick call only creates
         * the per-call join point.
         */
        private val clickStaticPart = Factory("VipActiveChannelView.kt", VipActiveChannelView::class.java).let {
            it.makeSJP("method-execution", it.makeMethodSig("1", "onClick", "com.brivalio.v.show.ui.view.VipActiveChannelView", "android.view.View", "v", "", "void"), 82)
        }

        @JvmStatic
        fun handleClick(view: VipActiveChannelView, v: View?, joinPoint: JoinPoint) {
            // Each button shares a callback with its enclosing layout. A null view or any other id
            // does nothing, and listeners that are not set are skipped.
            when (v?.id) {
                R.id.btn_vip_active, R.id.layout_normal_vip -> {
                    view.onVipActiveListener?.onActiveClicked()
                }
                R.id.btn_miaosha, R.id.layout_miaosha_vip-> {
                    view.onVipActiveListener?.onMiaoshaClicked()
                }
                R.id.iv_normal_close, R.id.iv_miaosha_close -> {
                    view.onCloseListener?.onClose()
                }
                else -> {}
            }
        }
    }

    /**
     * 设置视图类型
     * @param type 0: 普通开通 1: 秒杀
     */
    fun setViewType(type: Int) {
        // Values other than 0 and 1 are still stored, but they change no visibility and leave any
        // running countdown as it is.
        this.type = type
        when (type) {
            0 -> {
                layoutNormalVip.visible()
                layoutMiaoshaVip.gone()
                stopCountdown() // 停止倒计时
            }
            1 -> {
                layoutNormalVip.gone()
                layoutMiaoshaVip.visible()
                startCountdown() // 开始倒计时
            }
        }
    }

    /**
     * 开始倒计时
     */
    fun startCountdown() {
        // Stopping first means repeated calls never leave more than one timer running.
        stopCountdown() // 先停止之前的倒计时
        timer = Timer()
        nextDayTime = TimeUtil.getNextDayTime()
        timerTask = object : TimerTask() {
            override fun run() {
                val now = System.currentTimeMillis()
                var diff = nextDayTime!! - now
                // A target already in the past is clamped to zero, so the text shows all zeros
                // instead of negative fields.
                if (diff < 0) diff = 0

                // Hours are not wrapped at 24. Example: diff 3,723,000 ms gives 1 h, 2 min, 3 s,
                // which is shown as 01时02分03秒后结束.
                val hours = diff / (1000 * 60 * 60)
                val minutes = diff % (1000 * 60 * 60) / (1000 * 60)
                val seconds = diff % (1000 * 60) / 1000

                // run executes on the Timer's own thread, so the view is only touched through a
                // main-thread post.
                MainThreadHelper.post {
                    tvTime.text = "${String.format("%02d", hours)}时${String.format("%02d", minutes)}分${String.format("%02d", seconds)}秒后结束"
                }

                // On the tick that reaches zero, the countdown cancels its own timer, so no
                // further ticks run and onStateChanged fires once.
                if (diff <= 0) {
                    stopCountdown()
                    // 时间到达结束点，触发监听器回调
                    MainThreadHelper.post {
                        onVipActiveListener?.onStateChanged()
                    }
                }
            }
        }
        // A zero delay draws the first value at once; after that the text refreshes every 1000 ms.
        timer?.schedule(timerTask, 0, 1000)
    }

    /**
     * 停止倒计时
     */
    fun stopCountdown() {
        // Both are set to null after cancelling, so calling this again, or before any countdown
        // has started, does nothing.
        timer?.cancel()
        timerTask?.cancel()
        timer = null
        timerTask = null
    }

    /**
     * 监听页面生命周期
     */
    fun observeLifecycle(lifecycle: LifecycleOwner) {
        // The observer removes itself on destroy after stopping the timer, so later ticks stop
        // posting to this view.
        lifecycle.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                requestPriceInfo()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                stopCountdown()
                lifecycle.lifecycle.removeObserver(this)
            }
        })
    }

    fun requestPriceInfo() {
        // Only GONE skips the request; an INVISIBLE view still fetches prices.
        if (visibility == GONE) {
            return
        }
        // Missing fields become empty strings, so an empty ratio hides the discount badge. The
        // failure callback leaves the prices already shown unchanged.
        RequestManager().getMinPrice(RequestManagerFailKT({ priceInfo: GetMinPriceBean? ->
            val vipMinPrice = priceInfo?.min_price ?: ""
            val miaoShaPrice = priceInfo?.miao_sha_price ?: ""
            val isMiaosha = VideoShowUtil.isMemberMiaoshaEnabled()
            val memberDiscountRatio = priceInfo?.member_discount_ratio ?: ""
            showPrices(vipMinPrice, miaoShaPrice, memberDiscountRatio)
        }, { error: RequestError ->
        }))
    }

    // 设置普通或荣耀背景
    fun updateBackground(isLeRegion: Boolean) {
        // Uses the type set by the last setViewType call, so call setViewType first to get the
        // matching close icon in the honour variant.
        if (isLeRegion) {
            applyNormalBackground(this.type)
        } else {
            applyHonourBackground(this.type)
        }
    }

    /**
     * Example: arguments 19.9, 9.9 and 30 give the button text 19.9元开通, the offer text 全部短剧免广告,
     * newline, 低至9.9元, and a visible badge reading 直降30%.
     */
    fun showPrices(text: String, miaosha: String, discountRatio: String) {
        btnActive.text = "${text}元开通"
        val offerText = SpanUtils()
        offerText.append("全部短剧免广告\n低至")
        offerText.append(miaosha)
        offerText.append("元")
        afterTextView.text = offerText.create()

        if (discountRatio.isNotEmpty()) {
            tvMiaoshaDiscountRatio.text = "直降${discountRatio}%"
            tvMiaoshaDiscountRatio.visible()
        } else {
            tvMiaoshaDiscountRatio.gone()
        }

    }

    private fun applyNormalBackground(type: Int) {
        layoutMiaoshaVip.setBackgroundResource(R.drawable.bg_vip_channel_miaosha)
        layoutNormalVip.setBackgroundResource(R.drawable.bg_vip_channel)
        val params = layoutMiaoshaDiscountRatio.layoutParams as ConstraintLayout.LayoutParams
        // The layout params object is changed in place: the margin is 0 here and 63 dp in the
        // honour variant.
        params.rightMargin = 0
        // In this variant both close icons are hidden whatever the type.
        ivNormalClose.gone()
        ivMiaoshaClose.gone()
    }

    private fun applyHonourBackground(type: Int) {
        layoutMiaoshaVip.setBackgroundResource(R.drawable.bg_vip_channel_miaosha_honour)
        layoutNormalVip.setBackgroundResource(R.drawable.bg_vip_channel_honour)
        val params = layoutMiaoshaDiscountRatio.layoutParams as ConstraintLayout.LayoutParams
        params.rightMargin = ScreenUtils.dp2px(context, 63f)
        // Only type 0 or 1 changes the close icons; for any other value both keep their current
        // visibility.
        when (type) {
            0 -> {
                ivMiaoshaClose.gone()
                ivNormalClose.visible()
            }
            1 -> {
                ivMiaoshaClose.visible()
                ivNormalClose.gone()
            }
        }
    }

    interface VipActiveListener {
        /** The flash sale's countdown reached its end. All three callbacks default to doing nothing. */
        fun onStateChanged() {}
        /**
         * handleClick calls onMiaoshaClicked for btn_miaosha and layout_miaosha_vip, and
         * onActiveClicked for btn_vip_active and layout_normal_vip.
         */
        fun onMiaoshaClicked() {}
        fun onActiveClicked() {}
    }

    /**
     * Has no default body, so any implementation must handle onClose, which is fired by either
     * close icon.
     */
    interface OnCloseListener {
        fun onClose()
    }

}
