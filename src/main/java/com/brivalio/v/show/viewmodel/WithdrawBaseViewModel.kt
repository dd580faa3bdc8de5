/*
 * Gates a withdraw behind Alipay binding, a captcha and a phone check, and posts each outcome to
 * LiveData. attach must run first: the Alipay and phone answers arrive only through the observers
 * it registers, and the binding and phoneChecking flags make those observers forward only answers
 * to a request started here. The captcha runs through verifyCaptcha, then the SDK listener posts a
 * token pair, which the page hands to verifyCaptchaWith.
 */
package com.brivalio.v.show.viewmodel

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.LotteryWithdrawBean
import com.garrilix.common.constant.ModelRequestType
import com.garrilix.common.network.mvvm.RequestError
import com.garrilix.common.network.mvvm.RequestManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AlipayHelper
import unnamed.LoginHelper

/**
 * A payout's gates, the withdraw pages' ones: the Alipay binding, the captcha and the phone check.
 * The page sets withdrawLiveData and follows the answers: alipayBindLiveData (200: bound),
 * captchaListLiveData (a passed captcha's token and id; empty: ask again), verifyResultLiveData
 * (the phone check passed), and withdrawResultLiveData (a passed captcha check, the payout, or a
 * RequestError whose code is the ModelRequestType of the failed step).
 */
open class WithdrawBaseViewModel : BaseViewModel() {
    interface OnDismiss {
        fun onDismiss()
    }

    protected val request = RequestManager()
    val withdrawLiveData = MutableLiveData<LotteryWithdrawBean>()
    val withdrawResultLiveData = MutableLiveData<Any>()
    val captchaListLiveData = MutableLiveData<List<String>>()
    val alipayBindLiveData = MutableLiveData<Int>()
    val verifyResultLiveData = MutableLiveData<Boolean>()
    /**
     * Null until attach runs; until then bindAlipay hands startAuth a null activity and
     * verifyPhone registers no yiDunAuth observer.
     */
    private var host: Fragment? = null
    private var dismissListener: OnDismiss? = null
    /**
     * Cached by onWithdrawDataChanged, so the page must call that after setting withdrawLiveData
     * or withdrawAmount keeps the old figure.
     */
    private var amount = 0.0
    private var captchaId = ""
    private var verifyMode = ""
    /**
     * True only while an Alipay auth started here is pending, so an alipayAuthed change caused
     * elsewhere is ignored; the first true answer clears it.
     */
    private var binding = false
    private var phoneChecking = false

    fun setDismissListener(listener: OnDismiss) {
        dismissListener = listener
    }

    /** Follows the app-wide answers of the Alipay binding and the phone check while the page's view lives. */
    fun attach(fragment: Fragment) {
        host = fragment
        // alipayAuthed keeps its last value, and a new observer receives that value at once;
        // binding is false then, so a stale true is not reported as a new binding.
        appViewModel.alipayAuthed.observe(fragment.viewLifecycleOwner) {
            if (binding && it == true) {
                binding = false
                alipayBindLiveData.value = 200
            }
        }
        appViewModel.loginStatus.observeInFragment(fragment) { ok ->
            if (!phoneChecking) return@observeInFragment
            phoneChecking = false
            if (ok == true) verifyResultLiveData.value = true
            else withdrawResultLiveData.value = RequestError(ModelRequestType.NEW_USER_AUTH_MODEL.ordinal, "手机号验证失败")
        }
    }

    fun onWithdrawDataChanged() {
        // A missing bean or money, or text that is not a number, gives 0.0: "0.3" gives 0.3, and
        // "abc" gives 0.0.
        amount = withdrawLiveData.value?.money?.toDoubleOrNull() ?: 0.0
    }

    fun withdrawAmount(): Double = amount

    /** Binds Alipay: the backend's auth string, Alipay's auth, then the binding on the backend. */
    fun bindAlipay() = request.getAliPayAuth(RequestManagerFailKT({ result ->
        result?.authStr?.let {
            // Nothing is flagged or started when the result or its authStr is null; a failed
            // request posts its error code instead of 200.
            binding = true
            AlipayHelper.getInstance().startAuth(it, host?.activity)
        }
    }, { alipayBindLiveData.value = it.errorCode }))

    fun verifyCaptcha(activity: Activity, captchaId: String, verifyMode: String) {
        this.captchaId = captchaId
        this.verifyMode = verifyMode
        requestCaptchaList(activity)
    }

    /** Shows the captcha; an SDK error ends the page. */
    fun requestCaptchaList(activity: Activity) {
        // Only the exact string "MODE_CAPTCHA" picks the visible captcha; any other mode string
        // picks the intelligent no-sense mode.
        val config = CaptchaConfiguration.Builder()
            .captchaId(captchaId)
            .mode(
                if (verifyMode == "MODE_CAPTCHA") CaptchaConfiguration.ModeType.MODE_CAPTCHA
                else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
            )
            .listener(object : CaptchaListener {
                override fun onReady() {}

                override fun onValidate(result: String, validate: String, msg: String) {
                    // The pair is token then id, the order in which verifyCaptchaWith takes its
                    // arguments.
                    captchaListLiveData.value = if (validate.isEmpty()) emptyList() else listOf(validate, captchaId)
                }

                override fun onError(code: Int, msg: String) {
                    dismissListener?.onDismiss()
                }

                override fun onClose(closeType: Captcha.CloseType) {}
            })
            .build(activity)
        Captcha.getInstance().init(config).validate()
    }

    /** The captcha's token checked on the backend. */
    fun verifyCaptchaWith(validate: String, captchaId: String) = request.verifyCaptcha(validate, captchaId, RequestManagerFailKT({
        // A reply with result true posts the CaptchaResult itself, and a false or null result
        // posts NEW_YI_DUN_VERIFY_ERROR_MODEL. A failed request posts NEW_YI_DUN_VERIFY_MODEL with
        // the server's message, so the page can tell a refused captcha from one that was never
        // checked.
        withdrawResultLiveData.value = if (it?.result == true) it
        else RequestError(ModelRequestType.NEW_YI_DUN_VERIFY_ERROR_MODEL.ordinal, "验证失败")
    }, { withdrawResultLiveData.value = RequestError(ModelRequestType.NEW_YI_DUN_VERIFY_MODEL.ordinal, it.errorMsg) }))

    /**
     * The phone check: the one-click login, or the SMS binding where it can't be had. A withdraw tab
     * under the page checks the one-click answer on the backend (its yiDunAuth observer); with none
     * there, the page does (one observer, kept while its view lives).
     */
    fun verifyPhone(activity: Activity) {
        phoneChecking = true
        val page = host
        // The observer is registered only when no active observer exists, so a tab's observer is
        // not doubled. The check result goes through phoneChecked, which sets loginStatus and, on
        // success, withdrawFlag.
        if (page != null && !appViewModel.yiDunAuth.hasActiveObservers()) appViewModel.yiDunAuth.observeInFragment(page) {
            request.verifyOnePass(it.token, it.accessToken, RequestManagerFailKT({ appViewModel.phoneChecked(true) },
                { appViewModel.phoneChecked(false) }))
        }
        LoginHelper.getInstance().startAuth(activity)
    }
}
