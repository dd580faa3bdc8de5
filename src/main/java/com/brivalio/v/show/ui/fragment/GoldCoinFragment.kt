/*
 * Lists gold-coin withdrawal options from the shared red-paper result in a three-column grid,
 * keeps the picked option in fields, and runs a withdrawal through a chain of gates. A withdraw
 * click checks the amount and the daily pay count, then needs WeChat or Alipay authorization. Once
 * authorized, startWithdraw picks captcha, phone verification or a direct withdrawal from
 * verifyCaptcha, verifyPhone and the item's isBig flag, sometimes through a confirm dialog first.
 * Captcha output goes to the view model, and its captchaResult observer continues the chain. The
 * selection fields are written both by item clicks and by the result observer, and the later steps
 * read them.
 */
package com.brivalio.v.show.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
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
import androidx.recyclerview.widget.GridLayoutManager

import com.garrilix.common.app.GarrilixApp
import com.garrilix.common.app.appViewModel
import com.garrilix.common.dialog.CommonDialog
import com.garrilix.common.model.videoshow.RedPaperModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setup
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.GoldCoinAdapter
import com.brivalio.v.show.databinding.FragmentGoldCoinBinding
import com.brivalio.v.show.viewmodel.RedPaperViewModel

import me.hgj.jetpackmvvm.ext.view.gone

import unnamed.AdConfig
import unnamed.AdHelper
import unnamed.AlipayHelper
import unnamed.AppConfigHolder
import unnamed.AppLogger
import unnamed.PayAuthHelper
import unnamed.LoginHelper
import unnamed.SpHelper
import unnamed.ToastUtils
import unnamed.TrackHelper

class GoldCoinFragment : BaseDbFragment<RedPaperViewModel, FragmentGoldCoinBinding>() {
    /**
     * Copied from isVerifyCaptcha on each non-empty result. When true, startWithdraw sends the
     * user to the captcha before it checks verifyPhone.
     */
    private var verifyCaptcha = false

    private var ybToYuan: Double = 0.0
    private var verifyPhone = false
    private var lowMoney = false  //标记是否为低余额状态
    /**
     * Copied from payNum2. Zero or below blocks the withdraw click.
     */
    private var payNum: Int = 0
    private var captchaListener: CaptchaListener? = null
    private var money: Double = 0.0
    private var selectedUserYb: RedPaperModel.Result.LList.UserYb? = null

    private val goldCoinAdapter: GoldCoinAdapter by lazy { GoldCoinAdapter() }
    private val tag = "GoldCoinFragment"
    /**
     * String form of the last list put into the adapter. An equal string skips rebuilding, so the
     * user's pick is kept. requestWithdraw clears it, so the next result rebuilds the list and
     * reselects the first item.
     */
    private var lastUserYbListJson: String = ""

    private var selectedId: String = ""
    private var captchaId = ""
    private var verifyMode = ""
    private lateinit var phonePermissionLauncher: ActivityResultLauncher<String>
    /**
     * Limits the non-auth login page to once per fragment instance. The startAuth path ignores it.
     */
    private var loginShown = false

    /**
     * Does nothing while the fragment has no activity. startAuth true starts the login's auth, and
     * false shows its page with the given force flag.
     */
    private fun showLogin(startAuth: Boolean, force: Boolean) {
        activity?.let {
            if (startAuth) {
                LoginHelper.getInstance().startAuth(it)
            } else if (!loginShown) {
                LoginHelper.getInstance().showLogin(it, force)
                loginShown = true
            }
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerView() {
        mDatabind.rvRedPaper.setup(
            GridLayoutManager(context, 3),
            goldCoinAdapter, false
        )
        // Copies the tapped item into the selection fields that startWithdraw, startCaptcha and
        // requestWithdraw read later.
        goldCoinAdapter.setOnItemClickListener { _, _, pos ->
            val dataList = goldCoinAdapter.data  // 获取数据列表
            // 记录当前选中项
            selectedUserYb = dataList[pos]
            selectedId = dataList[pos].id.toString()
            money = dataList[pos].money
            captchaId = dataList[pos].captchaId
            verifyMode = dataList[pos].verifyMode
            verifyPhone = dataList[pos].isVerifyPhone == 1
            // Runs before the grid redraws and may reset wechatPicked, depending on the amount.
            updateMoneyState(dataList[pos].money)
            // 重置所有项为未选中
            for (i in dataList.indices) {
                dataList[i].select = false
            }
            // 设置当前项为选中
            dataList[pos].select = true
            // A full refresh is used because both the old and the new selected cells change.
            goldCoinAdapter.notifyDataSetChanged()
        }
    }

    override fun initData() {
        // The null check keeps one listener even if initData runs again. startCaptcha passes this
        // listener to the captcha library.
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType) {
                    when (closeType) {
                        Captcha.CloseType.USER_CLOSE ->
                            AppLogger.log(tag, "YiDunVerify onClose 用户关闭验证码 ");

                        Captcha.CloseType.VERIFY_SUCCESS_CLOSE ->
                            AppLogger.log(tag, "YiDunVerify onClose 校验通过，流程自动关闭 ");

                        Captcha.CloseType.TIP_CLOSE ->
                            AppLogger.log(tag, "YiDunVerify onClose loading关闭");
                        else ->{}
                    }
                }

                override fun onError(code: Int, msg: String) {
                    AppLogger.log(tag, "YiDunVerify code = $code msg = $msg")
                }

                override fun onReady() {
                    AppLogger.log(tag, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    AppLogger.log(
                        tag,
                        "YiDunVerify result = $result validate = $validate msg = $msg"
                    )
                    // The validate token goes to the view model even when it is empty. The
                    // server's verdict comes back through captchaResult.
                    mViewModel.verifyCaptchaResult(validate, captchaId)
                    if (!TextUtils.isEmpty(validate)) {
                        AppLogger.log(tag, "YiDunVerify 验证成功 ")
                    } else {
                        AppLogger.log(tag, "YiDunVerify 验证失败 ")
                        ToastUtils.showToast("验证失败")
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ClickProxy()
        mDatabind.vm = mViewModel
        // Registered during view setup because activity-result launchers must exist before the
        // fragment starts. requestPhoneStatePermission only launches it.
        phonePermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            if (!granted) {
                ToastUtils.showToast("缺少该权限可能导致一键验证失败!")
            }
            // The forced login follows the permission result whether or not it was granted.
            showLogin(false, true)
        }

        // With the permission already held, the unforced login page shows at startup. Without it,
        // no login appears until the launcher result arrives.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE)
            == PackageManager.PERMISSION_GRANTED
        ) {
            showLogin(false, false)
        }
        initRecyclerView()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()
        // After a passed captcha, verifyPhone decides between phone verification and an immediate
        // withdrawal. This path never shows the isBig confirm dialog a second time.
        mViewModel.captchaResult.observe(viewLifecycleOwner) {
            if (it.result == true) {
                if (verifyPhone) {
                    requestPhoneStatePermission()
                } else {
                    requestWithdraw()
                }
            } else {
                ToastUtils.showToast("验证失败")
            }
        }
        appViewModel.redPaperResult.observeInFragment(this) {
            if (isFragmentDestroy()) return@observeInFragment

            // An empty list leaves every earlier value unchanged, including verifyCaptcha and
            // payNum.
            if (it.lList.userYbList.isNotEmpty()) {
                verifyCaptcha = it.isVerifyCaptcha
                mViewModel.userYbNum.value = it.userYbNum
                mViewModel.ybToYuanText.value = "≈" + it.ybToYuan + "元"
                mViewModel.ybGuiZeUrl.value = it.ybGuiZeUrl
                ybToYuan = it.ybToYuan.toDouble()
                payNum = it.payNum2

                // The header values above refresh on every emission. The list and the selection
                // refresh only when the list's string form differs from the last one applied.
                val newJson = it.lList.userYbList.toString()
                if (lastUserYbListJson == newJson) return@observeInFragment
                lastUserYbListJson = newJson

                goldCoinAdapter.setList(it.lList.userYbList)
                // The first item is preselected. Index 0 exists because the list was checked as
                // non-empty.
                goldCoinAdapter.data[0].select = true
                goldCoinAdapter.notifyDataSetChanged()

                selectedUserYb = it.lList.userYbList[0]
                selectedId = it.lList.userYbList[0].id.toString()
                money = it.lList.userYbList[0].money
                captchaId = it.lList.userYbList[0].captchaId
                verifyMode = it.lList.userYbList[0].verifyMode
                verifyPhone = it.lList.userYbList[0].isVerifyPhone == 1
                updateMoneyState(it.lList.userYbList[0].money)
            }
        }

        appViewModel.wechatAuthCode.observeInFragment(this) {
            if (isFragmentDestroy()) return@observeInFragment

            // Exchanges the WeChat auth code for a token, using the authorization_code grant type.
            mViewModel.getWechatToken(
                "YOUR_WECHAT_APP_ID",
                "YOUR_WECHAT_APP_SECRET",
                it,
                "authorization_code"
            )
        }
        mViewModel.alipayAuthInfo.observe(viewLifecycleOwner) {
            if (isFragmentDestroy()) return@observe
            // Hands the auth info from requestAlipayAuth to the Alipay helper to start
            // authorization.
            AlipayHelper.getInstance().startAuth(it, activity)
        }
        appViewModel.loginResult.observeInFragment(this) {
            if (isFragmentDestroy()) return@observeInFragment
            // A completed login result binds WeChat using its token, openId and unionId.
            mViewModel.bindWechat(it.token, it.openId, it.unionId)
        }
        appViewModel.yiDunAuth.observeInFragment(this) {
            if (isFragmentDestroy()) return@observeInFragment
            mViewModel.verifyYiDun(it.token, it.accessToken)
        }
        appViewModel.withdrawFlag.observeInFragment(this) {
            // requestPhoneStatePermission stores false under this key, so a later withdrawFlag
            // emission goes on to requestWithdraw. A stored true makes the emission do nothing.
            if (!SpHelper.getBoolean("IS_RED_PAPER_WITH_DRAW")) {
                requestWithdraw()  //触发提现操作
            }
        }
    }

    private fun requestWithdraw() {
        // Only a true wechatPicked sends "1". False or null sends "2".
        val withdrawMethod = if (mViewModel.wechatPicked.value == true) 1 else 2
        // Only selectedId and the payout method vary here. The first and last arguments are fixed.
        mViewModel.withdraw("2", selectedId, withdrawMethod.toString(), "")
        lastUserYbListJson = ""
    }

    inner class ClickProxy {
        /**
         * 点击提现
         */
        fun onWithdrawClick() {
            // An empty selectedId means no list has arrived yet, so the click is ignored.
            if (TextUtils.isEmpty(selectedId)) return
            TrackHelper.getInstance().onEvent(
                GarrilixApp.instance,
                "yuanbaodrawout_click"
            )
            // For example, money 1.0 with ybToYuan 0.8 shows a toast and stops. Equal values pass.
            if (money > ybToYuan) {
                ToastUtils.showToast("元宝不足")
                return
            }
            if (payNum <= 0) {
                ToastUtils.showToast("今日付款次数超过限制，请明日再来！")
                return
            }
            // This call asks for the login directly on every withdraw click, without checking
            // loginShown.
            LoginHelper.getInstance().showLogin(mActivity, false)
            // A WeChat pick goes through WeChat and the rest through Alipay. Either the stored
            // flag or the live flag counts as authorized.
            if (mViewModel.wechatPicked.value == true) {
                if (SpHelper.getBoolean("IS_SUCCESS_WECHAT")
                    || appViewModel.wechatAuthed.value == true
                ) {
                    startWithdraw()
                } else {
                    // 微信未授权，启动微信授权
                    PayAuthHelper.getInstance().authWechat(activity)
                }
            } else {
                if (SpHelper.getBoolean("IS_SUCCESS_ALIPAY")
                    || appViewModel.alipayAuthed.value == true
                ) {
                    startWithdraw()
                } else {
                    // 支付宝未授权，启动支付宝授权
                    mViewModel.requestAlipayAuth()
                }
            }
        }

        /**
         * Data-bound handlers that set the payout method. updateMoneyState may later force it back
         * to false.
         */
        fun pickWechat() {
            mViewModel.wechatPicked.value = true
        }

        fun pickAlipay() {
            mViewModel.wechatPicked.value = false
        }

    }

    /**
     * Decision table: captcha plus a big item shows dialog mode 2; captcha alone starts it
     * directly; phone verification plus a big item shows dialog mode 1; phone verification alone
     * asks for the permission; neither withdraws now. A null selectedUserYb counts as not big.
     */
    private fun startWithdraw() {
        if (verifyCaptcha) {
            if (selectedUserYb?.isBig == true) {
                showVerifyDialog(2)
            } else {
                startCaptcha()
            }
        } else if (verifyPhone) {
            if (selectedUserYb?.isBig == true) {
                showVerifyDialog(1)
            } else {
                requestPhoneStatePermission()
            }
        } else {
            requestWithdraw()
        }
    }

    private fun updateMoneyState(money: Double) {
        // Exactly 0.30 counts as enough and enables WeChat.
        if (money < 0.30) {
            mViewModel.wechatPicked.value = false
            mViewModel.wechatEnabled.value = false
            lowMoney = true
        } else {
            // Leaving a below-0.30 item clears wechatPicked once. For example, 0.10 sets
            // wechatPicked false and lowMoney true. Then 0.50 sets wechatPicked false again and
            // enables WeChat. Then 1.00 leaves wechatPicked as it is.
            if (lowMoney) {
                mViewModel.wechatPicked.value = false
            }
            mViewModel.wechatEnabled.value = true
            lowMoney = false
        }
    }

    /**
     * Mode 2 leads to the captcha and any other mode to phone verification. The check above avoids
     * building a dialog on a destroyed fragment.
     */
    private fun showVerifyDialog(mode: Int) {
        if (isFragmentDestroy()) return
        val dialog = CommonDialog(mActivity, true)
        val view = View.inflate(mActivity, R.layout.dialog_withdraw_verify, null)
        dialog.setCanceledOnTouchOutside(true)
        val tvMsg = view.findViewById<TextView>(R.id.tv_msg)
        val verifyBtn = view.findViewById<Button>(R.id.verify_btn)
        val ivClose = view.findViewById<ImageView>(R.id.closeIv)
        val flContainer = view.findViewById<FrameLayout>(R.id.fl_ad_container)
        // The global config switch decides whether a bottom banner ad fills the container or the
        // container is hidden.
        if (AppConfigHolder.config.isDialog_bottom_ad_switch) {
            AdHelper.showBanner(
                mActivity,
                flContainer,
                AdConfig(false, "安全验证弹窗底部")
            )
        } else {
            flContainer.gone()
        }
        // The explanation text is the yzsm HTML of the latest red-paper result. The movement
        // method lets long text scroll inside the TextView.
        tvMsg.movementMethod = ScrollingMovementMethod.getInstance()
        tvMsg.text = Html.fromHtml(
            appViewModel.redPaperResult.value?.yzsm,
            Html.FROM_HTML_MODE_COMPACT
        )

        verifyBtn.setOnClickListener {
            // The dialog closes before the next step starts, so the captcha or the permission
            // prompt does not open on top of it.
            dialog.dismiss()
            if (mode == 2) {
                startCaptcha()
            } else {
                requestPhoneStatePermission()
            }
        }
        ivClose.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setDialogView(view)
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    private fun startCaptcha() {
        // Built from the selected item's captchaId and verifyMode. Any verifyMode other than
        // exactly "MODE_CAPTCHA" uses the intelligent no-sense mode. The debug flag follows the
        // app's isDebug.
        val captchaConfiguration = CaptchaConfiguration.Builder()
            .captchaId(captchaId)
            .size("small")
            .mode(
                if (verifyMode == "MODE_CAPTCHA") {
                    CaptchaConfiguration.ModeType.MODE_CAPTCHA
                } else {
                    CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
                }
            )
            .listener(captchaListener)
            .timeout(10000)
            .debug(GarrilixApp.instance.isDebug)
            .build(mActivity)
        // Each call initializes the captcha singleton with a new configuration before validating,
        // so the latest selection's captchaId is used.
        Captcha.getInstance().init(captchaConfiguration).validate()
    }

    private fun requestPhoneStatePermission() {
        activity?.let {
            // Clears the stored flag before any login starts, which lets the withdrawFlag observer
            // withdraw after verification.
            SpHelper.putBoolean("IS_RED_PAPER_WITH_DRAW", false)
            if (ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // With the permission already held, the login's auth starts instead of its page,
                // and loginShown does not gate it.
                showLogin(true, true)
            } else {
                // The launcher's callback then forces the login page, whatever the user answered.
                phonePermissionLauncher.launch(
                    Manifest.permission.READ_PHONE_STATE
                )
            }
        }
    }

    override fun layoutId() = R.layout.fragment_gold_coin

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
