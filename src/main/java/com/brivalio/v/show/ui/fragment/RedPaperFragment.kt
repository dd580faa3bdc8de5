/*
 * Shows a three-column grid of withdrawal options and lets the user withdraw the selected one to
 * WeChat or Alipay. A list click or a new redPaperResult copies the chosen option into the
 * fragment's fields. WithdrawHandler.onWithdrawClick then checks those fields in turn: unlock
 * state, balance, daily pay count, payment-account authorization, then handleWithdraw.
 * handleWithdraw adds a video quota, a captcha or a phone login before requestWithdraw calls the
 * view model. LiveData observers and EventBus reward events carry the flow on after captcha, login
 * and rewarded ads, so initData must build captchaListener and initView must register
 * permissionLauncher before either is used.
 */
package com.brivalio.v.show.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.app.GarrilixApp
import com.garrilix.common.app.appViewModel
import com.garrilix.common.dialog.CommonDialog
import com.garrilix.common.event.DpRewardEvent
import com.garrilix.common.event.RewardStatus
import com.garrilix.common.model.videoshow.RedPaperModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setup
import com.lxj.xpopup.XPopup
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.RedPaperAdapter
import com.brivalio.v.show.databinding.FragmentRedPaperBinding
import com.brivalio.v.show.ui.dialog.AddWithDrawNumDialog
import com.brivalio.v.show.viewmodel.RedPaperViewModel
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdConfig
import unnamed.AdHelper
import unnamed.AdRequestBuilder
import unnamed.AlipayHelper
import unnamed.AppConfigHolder
import unnamed.AppLogger
import unnamed.LoginHelper
import unnamed.PayAuthHelper
import unnamed.RewardAdCallback
import unnamed.SpHelper
import unnamed.ToastUtils
import unnamed.TrackHelper

/**
 * Holds the selected option's state in mutable fields that the click handler, the observers and
 * the reward-event subscriber all read and write.
 */
class RedPaperFragment : BaseDbFragment<RedPaperViewModel, FragmentRedPaperBinding>() {

    /**
     * Copied from redPaperResult; while true, onRewardVideoRequest shows no ad.
     */
    private var sjtxToday: Boolean = false
    /**
     * True when the last updateMoneyState call saw a balance below 0.3.
     */
    private var lowBalance = false

    /**
     * Built once in initData and passed to every captcha configuration that showCaptcha builds.
     */
    private var captchaListener: CaptchaListener? = null
    private var money: Double = 0.0
    /**
     * Parsed from the result's goldToYuan text and compared against the selected option's money
     * before withdrawing.
     */
    private var goldToYuanRate: Double = 0.0
    /**
     * Watched-video count used by the quota check; a new list resets it, list clicks only raise
     * it, and DAY_VIDEO reward events add one.
     */
    private var dayVideo: Int = 0
    private var verifyCaptcha = false
    private var verifyPhone = false
    /**
     * Its isBig() decides whether the explanation dialog is shown before captcha or phone
     * verification.
     */
    private var selectedGold: RedPaperModel.Result.LList.UserGold? = null
    /**
     * Kept so that DAY_VIDEO reward events can refresh the counts of the open quota dialog.
     */
    private var withdrawDialog: AddWithDrawNumDialog? = null
    /**
     * Zero turns the video quota check off in handleWithdraw.
     */
    private var needVideo = 0
    /**
     * Makes the non-auth login prompt appear at most once per fragment instance.
     */
    private var loginShown = false
    /**
     * Daily payment count; zero or less blocks withdrawal with a toast.
     */
    private var payNum = 0
    /**
     * Registered in initView; requestPhonePermission launches it, so it must not run before
     * initView.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<String>
    /**
     * The null check means repeated calls keep the first listener instead of building a new one.
     */
    override fun initData() {
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onReady() {
                    AppLogger.log(logTag, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    AppLogger.log(
                        logTag,
                        "YiDunVerify result = $result validate = $validate msg = $msg"
                    )
                    // The token is submitted even when validate is empty. The outcome comes back
                    // through captchaResult, which decides between phone permission and
                    // withdraw.
                    mViewModel.verifyCaptchaResult(validate, captchaId)
                    if (!TextUtils.isEmpty(validate)) {
                        AppLogger.log(logTag, "YiDunVerify 验证成功 ")
                    } else {
                        AppLogger.log(logTag, "YiDunVerify 验证失败 ")
                        ToastUtils.showToast("验证失败")
                    }
                }

                override fun onError(code: Int, msg: String) {
                    AppLogger.log(logTag, "YiDunVerify code = $code msg = $msg")
                }

                // Every close type is only logged; none of them advances or cancels the withdraw
                // flow.
                override fun onClose(closeType: Captcha.CloseType) {
                    when (closeType) {
                        Captcha.CloseType.USER_CLOSE -> {
                            AppLogger.log(logTag, "YiDunVerify onClose 用户关闭验证码 ")
                        }

                        Captcha.CloseType.VERIFY_SUCCESS_CLOSE -> {
                            AppLogger.log(logTag, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                        }

                        Captcha.CloseType.TIP_CLOSE -> {
                            AppLogger.log(logTag, "YiDunVerify onClose loading关闭")
                        }

                        else -> {}
                    }

                }

            }
        }
    }

    /**
     * Shows the verification explanation dialog; type 2 goes on to the captcha and any other value
     * goes to the phone permission and login path.
     */
    private fun showVerifyDialog(type: Int) {
        if (isFragmentDestroy()) return
        val dialog = CommonDialog(mActivity, true)
        dialog.setCanceledOnTouchOutside(true)
        val view: View = View.inflate(mActivity, R.layout.dialog_withdraw_verify, null)
        val tvMsg: TextView = view.findViewById(R.id.tv_msg)
        val verifyBtn: Button = view.findViewById(R.id.verify_btn)
        val imgClose: ImageView = view.findViewById(R.id.closeIv)
        val flAdContainer: FrameLayout = view.findViewById(R.id.fl_ad_container)
        // The banner loads only when the config switch is on; otherwise the container is removed
        // so the dialog leaves no blank space.
        if (AppConfigHolder.config.isDialog_bottom_ad_switch) {
            AdHelper.showBanner(
                mActivity,
                flAdContainer,
                AdConfig(false, "安全验证弹窗底部")
            )
        } else {
            flAdContainer.gone()
        }

        // Lets long explanation text scroll inside the TextView.
        tvMsg.movementMethod = ScrollingMovementMethod.getInstance()
        tvMsg.text =
            Html.fromHtml(appViewModel.redPaperResult.value?.yzsm, Html.FROM_HTML_MODE_COMPACT)
        verifyBtn.setOnClickListener {
            // The dialog is dismissed before the next step opens its own UI.
            dialog.dismiss()
            if (type == 2) {
                showCaptcha()
            } else {
                requestPhonePermission()
            }
        }

        imgClose.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setDialogView(view)
        if (!dialog.isShowing) {
            dialog.show()
        }

    }

    /**
     * With the permission already granted, one-tap auth starts at once. Otherwise the launcher's
     * callback calls showLogin(false, true), which runs whether or not the permission was granted.
     */
    private fun requestPhonePermission() {
        val activity = activity ?: return
        // This flag is set before the permission or login flow starts. The loginStatus observer
        // clears it and sends the withdraw request once login succeeds.
        SpHelper.putBoolean("IS_RED_PAPER_WITH_DRAW", true)
        val isPermissionGranted = ContextCompat
            .checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) ==
                PackageManager.PERMISSION_GRANTED

        if (isPermissionGranted) {
            showLogin(true, true)
        } else {
            permissionLauncher.launch(Manifest.permission.READ_PHONE_STATE)
        }
    }

    private fun handleWithdraw() {
        // Gates are tried in order: video quota, captcha, phone, then plain withdraw. Integer
        // division makes the quota test the same as dayVideo < needVideo. For example, 2/3 is 0,
        // so the quota dialog opens, while 3/3 is 1 and the check passes. needVideo 0 skips the
        // test, so no division by zero happens.
        if (needVideo != 0 && dayVideo / needVideo < 1) {
            val activity = activity
            if (activity != null) {
                withdrawDialog = AddWithDrawNumDialog(activity, dayVideo, needVideo)
                XPopup.Builder(activity)
                    .isDestroyOnDismiss(true)
                    .asCustom(withdrawDialog)
                    .show()
            }
        } else if (verifyCaptcha && !TextUtils.isEmpty(captchaId)) {
            if (selectedGold?.isBig() == true) {
                showVerifyDialog(2)
            } else {
                showCaptcha()
            }
        } else if (verifyPhone) {
            if (selectedGold?.isBig() == true) {
                showVerifyDialog(1)
            } else {
                requestPhonePermission()
            }
        } else {
            requestWithdraw()
        }
    }

    /**
     * Created on first access, which happens in initRecyclerView.
     */
    private val redPaperAdapter by lazy { RedPaperAdapter() }

    private val logTag: String = "RedPaperFragment"
    /**
     * The last list text applied to the grid; an equal new list leaves the current selection
     * alone.
     */
    private var lastGoldListJson = ""


    /**
     * Empty until an option is selected, and onWithdrawClick ignores clicks while it is empty.
     */
    private var withdrawId: String = ""
    private var withdrawType: String = ""

    private var explText: String = ""

    /**
     * Binds the click handler and view model into the layout, subscribes to EventBus and registers
     * the permission launcher.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setClick(WithdrawHandler())
        mDatabind.setViewModel(mViewModel)

        // initView can run again when the view is recreated, and EventBus rejects a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            if (!granted) {
                ToastUtils.showToast("缺少该权限可能导致一键验证失败!")
            }
            showLogin(false, true)
        }

        // With the phone permission already granted, the non-forced login prompt is shown once at
        // startup.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            showLogin(false, false)
        }
        initRecyclerView()
    }

    private var captchaId: String = ""
    private var verifyMode: String = ""


    /**
     * WeChat maps to method "1" and anything else to "2". Only options of type "random" send
     * "random" as cashTimeout, and every other option sends an empty string.
     */
    private fun requestWithdraw() {
        val withdrawMethod =
            if (mViewModel.wechatPicked.value == true) "1" else "2"
        val cashTimeout =
            if (withdrawType == "random") "random" else ""
        mViewModel.withdraw(
            type = "1",
            withdrawId = withdrawId,
            withdrawMethod = withdrawMethod,
            cashTimeout = cashTimeout,
        )
        // Clearing the cached list text makes the next redPaperResult rebuild the grid and select
        // the first option again.
        lastGoldListJson = ""
    }


    /**
     * A locked option shows either its own explText (only when it equals the fixed text compared
     * here) or the unlock prompt; an unlocked option shows the go-to-withdraw text.
     */
    private fun updateWithdrawButton() {
        if (mViewModel.showMoney().value == false) {
            mViewModel.withdrawButtonText().value =
                if (explText == "明日登录解锁") explText else "立即解锁提现"
        } else {
            mViewModel.withdrawButtonText().value = "去提现"
        }
    }

    /**
     * Below 0.3 WeChat cannot be picked and wechatPicked is cleared. When the balance
     * rises back to 0.3 or more after being low, wechatPicked is cleared once more before
     * WeChat is enabled again.
     */
    private fun updateMoneyState(money: Double) {
        if (money < 0.3) {
            mViewModel.wechatPicked.value = false
            mViewModel.wechatEnabled.value = false
            lowBalance = true
        } else {
            if (lowBalance) {
                mViewModel.wechatPicked.value = false
            }
            mViewModel.wechatEnabled.value = true
            lowBalance = false
        }
    }

    /**
     * startAuth true always starts one-tap auth. Otherwise showLogin runs only the first time,
     * guarded by loginShown.
     */
    private fun showLogin(startAuth: Boolean, force: Boolean) {
        val activity = getActivity() ?: return
        if (startAuth) {
            LoginHelper.getInstance().startAuth(activity)
        } else if (!loginShown) {
            LoginHelper.getInstance().showLogin(activity, force)
            loginShown = true
        }
    }

    /**
     * Only verifyMode "MODE_CAPTCHA" gives the visible captcha; any other value, including empty,
     * uses the no-sense intelligent mode. Debug output follows the app's debug flag.
     */
    private fun showCaptcha() {
        val config = CaptchaConfiguration.Builder()
            .captchaId(captchaId)
            .mode(
                if (verifyMode == "MODE_CAPTCHA") CaptchaConfiguration.ModeType.MODE_CAPTCHA
                else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
            )
            .listener(captchaListener)
            .size("small")
            .timeout(10000).debug(
                GarrilixApp.instance.isDebug()
            )
            .build(mActivity)
        // Each call initializes the captcha SDK with a fresh configuration and starts validation.
        Captcha.getInstance().init(config).validate()
    }

    /**
     * value is a RewardStatus constant; it comes back as the event status that onDpRewardEvent
     * switches on.
     */
    private fun showRewardAd(value: Int) {
        val activity = context as Activity?
        if (activity != null) {
            val presenter = BestInterFullRewardAdPresenter.getInstance(activity)
            // 16000 must match the type checked in onDpRewardEvent, otherwise the reward result is
            // ignored. The selected option goes to the backend with the ad network's reward callback.
            val request = AdRequestBuilder(activity, 16000)
                .apply {
                    setReward(value, withdrawId, "")
                    setListener(null)
                }
            presenter.showAd(
                activity,
                request.build(),
                RewardAdCallback(request)
            )
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerView() {
        mDatabind.run {
            // Three columns; the trailing false is passed unchanged to the setup extension.
            this.rvRedPaper.setup(GridLayoutManager(context, 3), redPaperAdapter, false)
            redPaperAdapter.setOnItemClickListener { _, _, position ->
                val items = redPaperAdapter.data
                selectedGold = items[position]
                withdrawId = items[position].withdrawId

                withdrawType = items[position].type
                money = items[position].money
                mViewModel.showMoney().value = items[position].showMoney
                explText = items[position].explText
                verifyPhone = items[position].isVerifyPhone == 1
                captchaId = items[position].captchaId
                verifyMode = items[position].verifyMode
                // The count only moves up, so videos counted from reward events are kept. For
                // example, a count of 4 stays 4 when the tapped item reports 2.
                if (dayVideo <= items[position].dayVideo) {
                    dayVideo = items[position].dayVideo
                }
                needVideo = items[position].needVideo
                updateWithdrawButton()
                updateMoneyState(items[position].money)
                for (i in 0 until items.size) {
                    items[i].isSelect = false
                }
                items[position].isSelect = true
                redPaperAdapter.notifyDataSetChanged()
            }
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        // After the backend judges the captcha, phone-verified options go on to login, and the
        // rest withdraw at once.
        mViewModel.captchaResult.observe(viewLifecycleOwner, Observer {
            if (it.result == true) {
                if (verifyPhone) {
                    requestPhonePermission()
                } else {
                    requestWithdraw()
                }
            } else {
                ToastUtils.showToast("验证失败")
            }
        })
        // A result with an empty option list is ignored completely, leaving the earlier state in
        // place.
        appViewModel.redPaperResult.observeInFragment(this, { data ->
            if (isFragmentDestroy()) return@observeInFragment
            if (!data.lList.userGoldList.isEmpty()) {
                verifyCaptcha = data.isVerifyCaptcha
                mViewModel.goldToYuanText().value = data.goldToYuan
                goldToYuanRate = data.goldToYuan.toDouble()
                mViewModel.userGoldNum().value = "≈${data.userGoldNum}个"
                mViewModel.glGuiZeUrl().value = data.glGuiZeUrl
                mViewModel.tiXianTaDayNum().value = "今日已有${data.tiXianTaDayNum}人提现"
                mViewModel.sjtxSwitch().value = data.sjtxSwitch
                // A true value set by a WITHDRAW reward event is not overwritten by a stale false
                // from the server.
                if (mViewModel.sjtxRequestedLive().value != true) {
                    mViewModel.sjtxRequestedLive().value = data.sjtxToday
                }
                sjtxToday = data.sjtxToday
                payNum = data.payNum1

                val jsonStr = data.lList.userGoldList.toString()
                if (lastGoldListJson != jsonStr) {
                    lastGoldListJson = jsonStr
                    redPaperAdapter.setList(data.lList.userGoldList)
                    // Index 0 is reachable because the list was checked to be non-empty above.
                    redPaperAdapter.data[0].isSelect = true
                    redPaperAdapter.notifyDataSetChanged()

                    val first = data.lList.userGoldList[0]
                    selectedGold = first
                    withdrawId = first.withdrawId
                    withdrawType = first.type
                    money = first.money
                    mViewModel.showMoney().value = first.showMoney
                    explText = first.explText
                    verifyPhone = first.isVerifyPhone == 1
                    captchaId = first.captchaId
                    verifyMode = first.verifyMode
                    dayVideo = first.dayVideo
                    needVideo = first.needVideo
                    updateWithdrawButton()
                    updateMoneyState(first.money)
                }
            }
        })
        // Exchanges the WeChat authorization code for a token using the authorization_code grant.
        appViewModel.wechatAuthCode.observeInFragment(this, { code ->
            if (isFragmentDestroy()) return@observeInFragment
            mViewModel.getWechatToken(
                "YOUR_WECHAT_APP_ID",
                "YOUR_WECHAT_APP_SECRET",
                code,
                "authorization_code"
            )
        })
        // Starts Alipay authorization with the auth info that requestAlipayAuth produced.
        mViewModel.alipayAuthInfo.observe(viewLifecycleOwner, Observer {
            if (isFragmentDestroy()) return@Observer
            AlipayHelper.getInstance().startAuth(it, activity)
        })

        // Binds the WeChat account using the token, openId and unionId from the login result.
        appViewModel.loginResult.observeInFragment(this, { result ->
            if (isFragmentDestroy()) return@observeInFragment

            mViewModel.bindWechat(result.token, result.openId, result.unionId)
        })
        appViewModel.yiDunAuth.observeInFragment(this, { result ->
            if (isFragmentDestroy()) return@observeInFragment
            mViewModel.verifyYiDun(result.token, result.accessToken)
        })
        // The stored flag links this callback to requestPhonePermission. It is cleared before
        // withdrawing, so later login events do not repeat the request.
        appViewModel.loginStatus.observeInFragment(this, { isLogin ->
            if (isFragmentDestroy()) return@observeInFragment
            if (isLogin == true) {
                if (SpHelper.getBoolean("IS_RED_PAPER_WITH_DRAW")) {
                    SpHelper.putBoolean("IS_RED_PAPER_WITH_DRAW", false)
                    requestWithdraw()
                }
            } else {
                // A logged-out status shows the login prompt again without forcing it.
                LoginHelper.getInstance().showLogin(mActivity, false)
            }
        })


    }


    override fun layoutId(): Int {
        return R.layout.fragment_red_paper
    }

    /**
     * Unregistering here rather than in onDestroyView means events can arrive without a view;
     * onDpRewardEvent's destroy check covers that case.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * MAIN_ORDERED delivers on the main thread after the poster returns. Only events of type
     * 16000, the type used in showRewardAd, are handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onDpRewardEvent(event: DpRewardEvent) {
        if (isFragmentDestroy()) return
        if (mViewModel == null) return
        if (event.type == 16000) {
            when (event.status) {
                RewardStatus.WITHDRAW -> {
                    // An unlock ad was watched, so the local and shared flags are raised.
                    mViewModel.sjtxRequestedLive().value = true
                    appViewModel.sjtxFlag.value = true
                }

                RewardStatus.DAY_VIDEO -> {
                    // For example, with dayVideo 2 and needVideo 3, this event makes it 3, and the
                    // open dialog shows 3 of 3.
                    ++dayVideo
                    withdrawDialog?.updateCounts(dayVideo, needVideo)
                }

                // The SJTX reward raises the shared gold flag.
                RewardStatus.SJTX -> appViewModel.goldFlag.value = true
            }
        }
    }

    /**
     * Bound to the layout through setClick, so the layout calls these methods.
     */
    inner class WithdrawHandler {
        fun onWithdrawClick() {
            if (TextUtils.isEmpty(withdrawId)) return

            TrackHelper.getInstance().onEvent(GarrilixApp.instance, "hongbaodrawout_click")
            // A locked option shows its fixed explanation text as a toast. Any other locked option
            // plays a reward ad, whose WITHDRAW event unlocks it.
            if (mViewModel.showMoney().value == false) {
                if (explText == "明日登录解锁") {
                    ToastUtils.showToast(explText)
                } else {

                    showRewardAd(RewardStatus.WITHDRAW)
                }
                return
            }
            if (money > goldToYuanRate) {
                ToastUtils.showToast("红包不足")
                return
            }
            // Blocks once the daily payment count reported by the server is used up.
            if (payNum <= 0) {
                ToastUtils.showToast("今日付款次数超过限制，请明日再来！")
                return
            }
            LoginHelper.getInstance().showLogin(mActivity, false)

            // Authorization starts in place of withdrawal. handleWithdraw runs only after either
            // the stored success marker or the shared authorized flag is set.
            if (mViewModel.wechatPicked.value == true) {
                if (!SpHelper.getBoolean("IS_SUCCESS_WECHAT") && appViewModel.wechatAuthed.value != true) {
                    PayAuthHelper.getInstance().authWechat(activity)

                } else {
                    handleWithdraw()
                }
            } else {
                if (!SpHelper.getBoolean("IS_SUCCESS_ALIPAY") && appViewModel.alipayAuthed.value != true) {
                    mViewModel.requestAlipayAuth()
                } else {
                    handleWithdraw()
                }
            }
        }

        /**
         * Shows the SJTX reward ad only while today's sjtxToday flag is false.
         */
        fun onRewardVideoRequest() {
            if (!sjtxToday) {

                showRewardAd(RewardStatus.SJTX)
            }
        }

        /**
         * The pick methods only set wechatPicked; updateMoneyState can clear it again when the
         * balance changes.
         */
        fun pickWechat() {
            mViewModel.wechatPicked.value = true
        }

        fun pickAlipay() {
            mViewModel.wechatPicked.value = false
        }
    }
}
