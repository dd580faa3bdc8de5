/*
 * Serves the withdraw pages through one RequestManager and two kinds of output. Its own LiveData
 * carry the captcha result, the Alipay auth and the page's display values. The app-wide
 * appViewModel carries the page data, the WeChat login and binding, and the phone check. Creating
 * the ViewModel already asks for the page data, and every withdraw, whether it succeeds or fails,
 * asks again so the balances on screen follow.
 */
package com.brivalio.v.show.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.CaptchaResult
import com.garrilix.common.bean.WxLogin
import com.garrilix.common.network.mvvm.RequestManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.garrilix.mvvm.net.networkApi
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.requestNoCheck
import unnamed.AppLogger
import unnamed.SpHelper
import unnamed.ToastUtils

/**
 * The red-packet and yuanbao withdraw pages: what their layouts show, the backend's checks behind
 * the verification gates, and the withdraw. The page data is asked for as the page starts and
 * again after each withdraw; it arrives on appViewModel.redPaperResult.
 */
class RedPaperViewModel : BaseViewModel() {
    private val request = RequestManager()

    val userYbNum = MutableLiveData<String>()
    val ybToYuanText = MutableLiveData<String>()
    val ybGuiZeUrl = MutableLiveData<String>()

    /** The payout goes to WeChat (true) or to Alipay. */
    val wechatPicked = MutableLiveData(false)

    /** WeChat may be picked (not for amounts under 0.30). */
    val wechatEnabled = MutableLiveData(true)
    val captchaResult = MutableLiveData<CaptchaResult>()

    /** The backend's Alipay auth string, for the page to authorise with. */
    val alipayAuthInfo = MutableLiveData<String>()

    /**
     * These holders are private but handed out as MutableLiveData through the getters below, so
     * callers both fill and observe them; nothing in this class writes them.
     */
    private val goldToYuanText = MutableLiveData<String>()
    private val userGoldNum = MutableLiveData<String>()
    private val glGuiZeUrl = MutableLiveData<String>()
    private val tiXianTaDayNum = MutableLiveData<String>()
    private val sjtxSwitch = MutableLiveData<Boolean>()
    private val sjtxRequestedLive = MutableLiveData<Boolean>()
    private val showMoney = MutableLiveData<Boolean>()
    private val withdrawButtonText = MutableLiveData<String>()

    fun goldToYuanText() = goldToYuanText
    fun userGoldNum() = userGoldNum
    fun glGuiZeUrl() = glGuiZeUrl
    fun tiXianTaDayNum() = tiXianTaDayNum
    fun sjtxSwitch() = sjtxSwitch
    fun sjtxRequestedLive() = sjtxRequestedLive
    fun showMoney() = showMoney
    fun withdrawButtonText() = withdrawButtonText

    init {
        // The page data is asked for once, as each ViewModel is created.
        loadRedPaper()
    }

    /**
     * A null result leaves appViewModel.redPaperResult as it was.
     */
    private fun loadRedPaper() = request.getRedPaper(RequestManagerFailKT({ result ->
        result?.let { appViewModel.redPaperResult.value = it }
    }, { AppLogger.log("RedPaperViewModel", "red paper: " + it.errorMsg) }))

    /**
     * A null body and a failure both give CaptchaResult(false), so every check ends with a value
     * the gate can read.
     */
    fun verifyCaptchaResult(validate: String, captchaId: String) = request.verifyCaptcha(validate, captchaId,
        RequestManagerFailKT({ captchaResult.value = it ?: CaptchaResult(false) }, { captchaResult.value = CaptchaResult(false) }))

    /** WeChat's code → its access token and account, handed on (appViewModel.loginResult) to bind. */
    fun getWechatToken(appid: String, secret: String, code: String, grantType: String) = requestNoCheck({
        // The token call must come first: its access token and openid are what the user-info call
        // needs for the unionid. A failure in either call shows the same toast.
        val token = networkApi().getWechatAccessToken(appid, secret, code, grantType)
        WxLogin(token.accessToken, token.openid, networkApi().getWechatUserInfo(token.accessToken, token.openid).unionid)
    }, { appViewModel.loginResult.value = it }, { ToastUtils.showToast("微信授权失败") })

    /** Binds the authorised WeChat account for payouts. */
    fun bindWechat(token: String, openId: String, unionId: String) = request.bindWechat(token, openId, unionId,
        RequestManagerFailKT({
            // The success flag is also written to preferences, so it outlasts this ViewModel.
            SpHelper.putBoolean("IS_SUCCESS_WECHAT", true)
            appViewModel.wechatAuthed.value = true
            ToastUtils.showToast("微信绑定成功")
        }, { ToastUtils.showToast(it.errorMsg) }))

    /** The one-click login's tokens checked on the backend: the phone check's outcome. */
    fun verifyYiDun(token: String, accessToken: String) = request.verifyOnePass(token, accessToken,
        RequestManagerFailKT({ appViewModel.phoneChecked(true) }, {
            // The message is shown before the false result is reported.
            ToastUtils.showToast(it.errorMsg)
            appViewModel.phoneChecked(false)
        }))

    /** type "1" red packet, "2" yuanbao; withdrawMethod "1" WeChat, "2" Alipay. */
    fun withdraw(type: String, withdrawId: String, withdrawMethod: String, cashTimeout: String) =
        request.withdraw(type, withdrawId, withdrawMethod, cashTimeout, RequestManagerFailKT({
            ToastUtils.showToast("提现成功")
            // Both branches reload the page data, so the balances are fresh whatever the outcome.
            loadRedPaper()
        }, {
            ToastUtils.showToast(it.errorMsg)
            loadRedPaper()
        }))

    /** Asks the backend for an Alipay auth string, which goes out on alipayAuthInfo. */
    fun requestAlipayAuth() = request.getAliPayAuth(RequestManagerFailKT({ result ->
        result?.authStr?.let { alipayAuthInfo.value = it }
    }, { ToastUtils.showToast(it.errorMsg) }))
}
