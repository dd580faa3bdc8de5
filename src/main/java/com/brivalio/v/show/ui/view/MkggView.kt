/*
 * Shows a tappable image that offers ad-free time and, while that time runs, a progress bar with
 * the remaining time. A tap outside VIP time opens either MemberSpikeDialog or MkggDialog. Their
 * choices lead to a reward ad or the VIP page. A granted or skipped ad stores an expiration time
 * and starts a countdown in VideoShowUtil. The view follows that countdown through a listener it
 * registers while attached to a window. The companion flag isFreeAdUnlocked is shared by every
 * instance, so the reward toast appears once per countdown rather than once per view.
 */
package com.brivalio.v.show.ui.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.SpanUtils
import com.garrilix.common.widget.bar.StripeProgressBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.drama.PaySceneId
import com.brivalio.v.show.ui.dialog.MemberSpikeDialog
import com.brivalio.v.show.ui.dialog.MkggDialog
import com.brivalio.v.show.ui.util.RewardAdCallback
import com.brivalio.v.show.ui.util.ToastMkggHelper
import com.brivalio.v.utils.VideoShowListener
import com.brivalio.v.utils.VideoShowUtil
import com.brivalio.v.utils.ViewAnimator
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.AdHelper
import unnamed.AppConfigHolder
import com.lxj.xpopup.interfaces.SimpleCallback
import unnamed.ScreenUtils
import unnamed.SpHelper
import xyz.doikki.videoplayer.util.PlayerUtils

class MkggView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    View.OnClickListener{
    val TAG = "MkggView"
    var ivImg: ImageView
    public var contentView: View
    var progressView: StripeProgressBar
    var tvText: TextView
    /**
     * Read from the isShowScaleAnimation XML attribute, defaulting to true; it decides whether
     * showAdHint and setVisibility(VISIBLE) start the scale animation.
     */
    private var showScaleAnimation: Boolean = true // 是否显示缩放动画
    var dialogTitle: CharSequence? = null
    /**
     * Measured in seconds; the init block overwrites it at once through setDialogInfo with the
     * configured value.
     */
    var dialogDuration: Long = 1 * 300
    var dialogVipPrice: String? = null
    var miaoshaPrice: String? = null
    var memberDiscountRatio: String? = null
    var mkggDialog: BasePopupView? = null
    var memberMiaoshaDialog: BasePopupView? = null
    private var unlockDialog: BasePopupView? = null
    var lottieShouzhi: LottieAnimationView

    var dramaId = ""
    var dramaName = ""

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.MkggView)

        // The typed array stays open until the end of init, then is recycled.
        showScaleAnimation = typedArray.getBoolean(R.styleable.MkggView_isShowScaleAnimation, true)
        // Inflated without attaching so it can be added explicitly below; the child views are
        // looked up on it first.
        contentView = LayoutInflater.from(context).inflate(R.layout.view_mkgg, this, false)

        ivImg = contentView.findViewById(R.id.iv_img)
        progressView = contentView.findViewById(R.id.pb_progress)
        tvText = contentView.findViewById(R.id.tv_text)
        lottieShouzhi = contentView.findViewById(R.id.lottie_shouzhi)

        ivImg.setOnClickListener(this)

        addView(contentView)

        // Initial fill only; showAdHint hides the bar right after, and the countdown sets its real
        // value.
        progressView.progress = 30

        //默认情况下，显示 免看广告 清爽体验
        showAdHint()

        // Duration and prices come from the app config at construction; setDialogInfo and
        // setPrices can replace them later.
        val vip_min_price = AppConfigHolder.config.short_play_config.vip_min_price
        val miao_sha_price = AppConfigHolder.config.short_play_config.miao_sha_price
        val advertising_free_display_time = AppConfigHolder.config.short_play_config.advertising_free_display_time
        val member_discount_ratio = AppConfigHolder.config.short_play_config.member_discount_ratio
        setDialogInfo(
            vip_min_price,
            miao_sha_price,
            advertising_free_display_time,
            member_discount_ratio
        )

        typedArray.recycle()
    }

    /**
     * Multiplies dialogDuration by 1000 to get milliseconds. For 5 configured minutes that is 300
     * × 1000 = 300000 ms: the expiry is stored as now + 300000, the duration as 300000, and the
     * countdown starts for 300000.
     */
    private fun saveNoAdExpiration() {
        // 重置剧集看码观看次数
        VideoShowUtil.resetLookDramaNum()
        // 设置"免看广告界面缩略图消失"计时结束时间
        SpHelper.putLong(
            "KEY_DRAMA_NO_AD_EXPIRATION_TIME",
            System.currentTimeMillis() + dialogDuration * 1000
        )
        //保存免广告时常
        SpHelper.putLong("KEY_DRAMA_NO_AD_DURATION", dialogDuration * 1000)

        // 开始倒计时
        VideoShowUtil.startCountDown(dialogDuration * 1000)
    }

    /**
     * Registered on attach and removed on detach, so a detached view receives no ticks.
     */
    private val countDownListener: VideoShowListener = object : VideoShowListener {
        override fun onStart() {
            hideLottie()
            // Because the flag is shared, only the first attached instance to see onStart
            // schedules the toast; onFinish and showRewardAd clear it again.
            if (!isFreeAdUnlocked) {
                isFreeAdUnlocked = true
                //延迟300毫秒
                postDelayed({ showRewardToast() }, 1 * 300L)
            }
        }

        //恢复免广告
        private fun showRewardToast() {
            val stringSpan = SpanUtils()
            stringSpan.append("恭喜获得奖励")
            stringSpan.append("\n")
            // getDuration() returns seconds, so 300 gives "5:00".
            stringSpan.append("${(getDuration() / 60)}:00")
            stringSpan.setForegroundColor(Color.parseColor("#FFFED330"))
            stringSpan.append("后恢复广告")

            val message = stringSpan.create()
            ToastMkggHelper.showToast(message, false)
        }

        override fun onTick(millisUntilFinished: Long, countDownDuration: Long) {
            Log.d(TAG, "onTick() called with: millisUntilFinished = $millisUntilFinished, countDownDuration = $countDownDuration")
            // Called on every tick, so the bar stays visible and the hand animation stays hidden
            // even if another path changed them.
            showProgress()
            // Elapsed fraction as a percentage: 75000 ms left of 300000 gives (1 − 0.25) × 100 =
            // 75.
            progressView.progress = (((1 - (millisUntilFinished * 1f / countDownDuration)) * 100).toInt())
            tvText.text = "${
                PlayerUtils.stringForTime(
                    millisUntilFinished.toInt()
                )
            }后\n恢复广告"
        }

        // Forces the bar to 100, then restores the hint text and shows the hand animation, which
        // hides itself after 5 seconds.
        override fun onFinish() {
            super.onFinish()
            Log.d(TAG, "onFinish() called")
            progressView.progress = 100
            isFreeAdUnlocked = false
            showAdHint()
            showLottie()
        }
    }

    /**
     * Touching outside or pressing back does not close this dialog, so the user must pick an
     * action.
     */
    private fun showMemberSpikeDialog() {
        val xPopupBuilder = XPopup.Builder(context)
        xPopupBuilder.dismissOnTouchOutside(false)
        xPopupBuilder.dismissOnBackPressed(false)
        xPopupBuilder.maxWidth((ScreenUtils.getScreenWidth(context) * 0.9F).toInt())
        val memberMiaoshaDialog = MemberSpikeDialog(
            context,
            memberDiscountRatio ?: "",
            miaoshaPrice ?: ""
        ) { type: Int ->
            when (type) {
                // Results 1 and 0 both fall through to the regular dialog; 2 goes straight to
                // payment.
                1 -> showMkggDialog()
                2 -> {
                    dismiss()
                    startPayment()
                }
                0 -> {
                    showMkggDialog()
                }
            }
        }
        xPopupBuilder.asCustom(memberMiaoshaDialog)
        memberMiaoshaDialog.show()
        // Kept so that dismissMemberMiaoshaDialog can close it from outside.
        this.memberMiaoshaDialog = memberMiaoshaDialog
    }

    /**
     * The optional callback runs when the popup is dismissed, whatever the reason.
     */
    fun showMkggDialog(callback: (() -> Unit)? = null) {
        val xPopupBuilder = XPopup.Builder(context)
        xPopupBuilder.maxWidth((ScreenUtils.getScreenWidth(context) * 0.9F).toInt())
        xPopupBuilder.setPopupCallback(object : SimpleCallback() {

            override fun onDismiss(popupView: BasePopupView) {
                callback?.invoke()
            }
        })
        val mkggDialog = MkggDialog(
            context,
            dramaId,
            dialogTitle ?: "",
            "${if (VideoShowUtil.isMemberMiaoshaEnabled()) miaoshaPrice else dialogVipPrice}元\n开通"
        ) { type: Int ->
            when (type) {
                // Result 1 leads to a reward ad, result 2 opens the VIP page.
                1 -> {
                    //广告
                    dismiss()
                    showRewardAd()
                }

                2 -> startPayment()
            }
        }

        xPopupBuilder.asCustom(mkggDialog)
        mkggDialog.show()
        this.mkggDialog = mkggDialog
    }

    private fun showRewardAd() {
        // Cleared before the ad so the countdown's onStart shows the reward toast again.
        isFreeAdUnlocked = false
        AdHelper.showRewardAd(context as Activity, "短剧免看广告", object : RewardAdCallback() {
            // A skip still saves the expiration and starts the countdown, just as a reward does.
            override fun skip(skipType: Int) {
                super.skip(skipType)
                saveNoAdExpiration()
            }

            override fun onReward(rewardOk: Int, errorMsg: String?) {
                showProgress()
                saveNoAdExpiration()
                // Counts the unlock per day under the "_NUM_UNLOCK_MKGG" key.
                VideoShowUtil.addDailyCount("_NUM_UNLOCK_MKGG")

                val activity = this@MkggView.context
                // With an Activity context the interstitial check runs on it; otherwise the ad
                // count is only incremented.
                if (activity == null || activity !is Activity)
                    VideoShowUtil.saveAdNumPlus1()
                else
                    VideoShowUtil.checkShowInterFullAdByAdNum2(activity)
            }

            override fun onClose(closeType: Int) {
                super.onClose(closeType)
            }
        })
    }


    private fun startPayment() {
        VideoShowUtil.openVipPage(context,
            VideoShowUtil.getEffectiveDialogActionType(),
            PaySceneId.TYPE3.sceneId,
            dramaId,
            dramaName)
    }

    /**
     * The idle state: progress is hidden and the hint text is shown.
     */
    private fun showAdHint() {
        progressView.gone()
        tvText.text = "免看广告\n清爽体验"

        if (showScaleAnimation) {
            ViewAnimator.startScaleAnimation(this) // 开始缩放动画
        }
    }

    private fun showProgress() {
        hideLottie()
        progressView.visible()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            //短剧广告看点
            R.id.iv_img -> {
                // Members in VIP time get no dialog at all.
                if (VideoShowUtil.isInVipTime()) return // 判断会员状态

                //判断是否开启会员秒杀
                if (VideoShowUtil.isMkggShowMiaosha()) showMemberSpikeDialog()
                else
                    showMkggDialog()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        VideoShowUtil.addListener(countDownListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        VideoShowUtil.removeListener(countDownListener)
    }

    fun getDuration(): Long {
        Log.d(TAG, "getDuration() called dialogDuration=$dialogDuration")
        return dialogDuration
    }

    fun setShowScaleAnimation(showScaleAnimation: Boolean) {
        this.showScaleAnimation = showScaleAnimation
    }

    /**
     * Starts the scale animation when the view becomes visible and clears any running animation
     * otherwise, before the visibility itself changes.
     */
    override fun setVisibility(visibility: Int) {
        if (visibility == VISIBLE) {
            if (showScaleAnimation) {
                ViewAnimator.startScaleAnimation(this) // 开始缩放动画
            }
        } else {
            clearAnimation()
        }
        super.setVisibility(visibility)
    }

    fun setDramaInfo(dramaId: String, dramaName: String) {
        this.dramaId = dramaId
        this.dramaName = dramaName
    }

    fun setDialogInfo(
        dialogVipPrice: String,
        miaoshaPrice: String,
        advertising_free_display_time: Long,
        memberDiscountRatio: String
    ) {
        // Turns configured minutes into seconds: 5 becomes 300. The same minute value is drawn in
        // color at the front of the dialog title.
        dialogDuration = 1 * 60 * advertising_free_display_time
        val title = SpanUtils()
        title.append(advertising_free_display_time.toString())
        title.setForegroundColor(Color.parseColor("#FFFC5431"))
        title.append("分钟广告特权")
        dialogTitle = title.create()
        this.miaoshaPrice = miaoshaPrice
        this.dialogVipPrice = dialogVipPrice
        this.memberDiscountRatio = memberDiscountRatio
    }

    fun dismissMkggDialog() {
        mkggDialog?.dismiss()
    }

    fun dismissMemberMiaoshaDialog() {
        memberMiaoshaDialog?.dismiss()
    }

    fun dismissUnlockDialog() {
        unlockDialog?.dismiss()
    }

    /**
     * Unlike setDialogInfo, this accepts nulls for the miaosha price and the ratio and leaves the
     * duration and title unchanged.
     */
    fun setPrices(dialogVipPrice: String, miaoshaPrice: String?, memberDiscountRatio: String?) {
        this@MkggView.dialogVipPrice = dialogVipPrice
        this@MkggView.miaoshaPrice = miaoshaPrice
        this@MkggView.memberDiscountRatio = memberDiscountRatio
    }

    /**
     * Posted by showLottie to hide the hand animation after a delay; hideLottie and showLottie
     * both cancel any pending copy.
     */
    private val hideLottieTask = Runnable {
        lottieShouzhi.gone()
    }

    fun hideLottie() {
        removeCallbacks(hideLottieTask)
        lottieShouzhi.gone()
    }

    fun showLottie() {
        // Removing the pending task first keeps only one hide scheduled, so repeated calls restart
        // the 5000 ms window.
        removeCallbacks(hideLottieTask)

        lottieShouzhi.visible()
        postDelayed(hideLottieTask, 5000)
    }

    companion object {
        /**
         * Shared across all MkggView instances and processes nothing else in this class; it is
         * reset at countdown finish and before each reward ad.
         */
        var isFreeAdUnlocked = false
    }
}
