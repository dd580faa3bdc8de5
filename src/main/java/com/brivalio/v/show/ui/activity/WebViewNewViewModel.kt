/*
 * Runs WeChat and Alipay login for a web page and reports every outcome as a LoginResult on the
 * shared loginResult LiveData. For WeChat, startWxLogin hands off to PayAuthHelper, and the caller
 * later passes the returned code to getWechatAccessToken, which chains getWechatUserInfo and then
 * bindWechatInfo. For Alipay, zfbLogin fetches an auth string, authAlipay runs the SDK
 * authorization off the main thread, and bindALiPayInfo finishes the flow. Every failing step
 * posts a failure result and stops the chain. Success is posted only by the final bind step.
 */
package com.brivalio.v.show.ui.activity

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.alipay.sdk.app.AuthTask
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.LoginResult
import com.garrilix.common.model.videoshow.ALiAuthModel
import com.garrilix.common.network.mvvm.RequestError
import com.garrilix.common.network.mvvm.RequestManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.garrilix.common.utils.ali.AuthResult
import com.garrilix.mvvm.net.networkApi
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.requestNoCheck
import unnamed.LoginResultEvent
import unnamed.PayAuthHelper
import unnamed.SpHelper

class WebViewNewViewModel : BaseViewModel() {

    val tag = "WebViewNewViewModel"
    /**
     * The key is passed to PayAuthHelper when login starts, and isWxLogin compares against it so a
     * caller can tell that a login callback belongs to this flow.
     */
    private val wxLoginKey = "web_wx_login"

    val wxType = 1
    val zfbType = 2
    /**
     * successCode and defaultCode are both "0". failCode marks server or SDK failures, and
     * otherFailCode marks an empty auth string.
     */
    val successCode = "0"
    val failCode = "-1"
    val otherFailCode = "-2"
    val defaultCode = "0"
    /**
     * It is written through .value, so writers must be on the main thread. authAlipay therefore
     * routes its result through observeOn(mainThread).
     */
    val loginResult = MutableLiveData<LoginResult>()

    /**
     * It is created on first use and then shared by the auth and bind requests.
     */
    val request: RequestManager by lazy { RequestManager() }

    /**
     * 构建登录结果
     */
    fun createLoginResult(type: Int, success: Boolean, errorCode: String, errorMsg: String, data: String?): LoginResult {
        // Any type other than wxType maps to "zfb". For example, both 2 and 5 give "zfb".
        return LoginResult(
            if (wxType == type) "wx" else "zfb",
            success,
            errorCode,
            errorMsg,
            data)
    }

    /**
     * 绑定支付宝用户
     */
    fun bindALiPayInfo(user_id: String, alipay_open_id: String, auth_code: String) {
        // On success a flag is stored and success is posted with defaultCode as the data. On
        // failure the server's errorCode, turned into a string, becomes the data.
        request.bindAlipayInfo(
            user_id,
            alipay_open_id,
            auth_code,
            RequestManagerFailKT({ bean ->
                SpHelper.put("IS_SUCCESS_ALIPAY", true)
                Log.d(tag, "2、绑定支付宝用户成功$bean")
                loginResult.value =
                    createLoginResult(zfbType, true, successCode, "支付宝登录成功", defaultCode)
            }, {
                Log.d(tag, "2、绑定支付宝用户失败" + it.errorMsg)
                loginResult.value =
                    createLoginResult(zfbType, false, failCode, it.errorMsg, it.errorCode.toString())
            })
        )
    }

    /**
     * 调用支付宝接口获取授权字符串
     */
    fun requestGetALiPayAuth(
        onSuccessCallback: (aliAuthResult: ALiAuthModel.Result?) -> Unit,
        onFailedCallback: (requestError: RequestError) -> Unit
    ) {
        // This only forwards the request. The result passed to onSuccessCallback may be null, and
        // zfbLogin checks for that.
        request.getAliPayAuth(
            RequestManagerFailKT(
                onSuccess = { onSuccessCallback(it) },
                onFailed = { onFailedCallback(it) }))
    }

    /**
     * 绑定微信用户信息
     */
    private fun bindWechatInfo(
        unionid: String,
        nickname: String,
        sex: String,
        province: String,
        openid: String,
        city: String,
        headimgurl: String
    ) {
        // This is the last step of the WeChat chain and follows the same pattern as the Alipay
        // bind, with its own stored flag.
        request.bindWechatInfo(
            unionid,
            nickname,
            sex,
            province,
            openid,
            city,
            headimgurl,
            RequestManagerFailKT({
                SpHelper.put("IS_SUCCESS_WECHAT", true)
                Log.d(tag, "3、绑定微信用户成功 $it")
                loginResult.value =
                    createLoginResult(wxType, true, successCode, "微信登录成功", defaultCode)
            }, { e ->
                Log.d(tag, "3、绑定微信用户失败 ${e.errorMsg}")
                loginResult.value =
                    createLoginResult(wxType, false, failCode, e.errorMsg, e.errorCode.toString())
            }))
    }

    fun startWxLogin(context: Context) {
        // This only starts the login. The code needed by getWechatAccessToken arrives later,
        // outside this class.
        PayAuthHelper.getInstance().login(context, wxLoginKey)
    }


    /**
     * 获取微信用户信息
     */
    private fun getWechatUserInfo(access_token: String, openid: String) {
        // The arguments are the request, then the success handler, then the error handler.
        requestNoCheck( {
            networkApi().getWechatUserInfo(access_token, openid)
        }, {
            //拿到了微信用户信息
            appViewModel.wxUserInfo.value = it
            Log.d(tag, "2、获取微信用户信息 $it")
            // The bind runs asynchronously, so the openid below is saved whatever the bind
            // outcome.
            bindWechatInfo(
                it.unionid,
                it.nickname,
                it.sex.toString(),
                it.province,
                it.openid,
                it.city,
                it.headimgurl)
            // An empty openid is skipped so that a previously stored value is not overwritten with
            // a blank.
            if (!TextUtils.isEmpty(it.openid)) {
                SpHelper.put("KEY_WX_OPEN_ID", it.openid)
            }
        }, {
            Log.e(tag, "2、获取微信用户信息失败")
            loginResult.value =
                    //接口返回报错code均为-1
                createLoginResult(wxType, false, failCode, it.errorMsg, it.errCode.toString())
        })
    }


    /**
     *  获取微信accessToken
     */
    fun getWechatAccessToken(
        appid: String,
        secret: String,
        code: String,
        grant_type: String
    ) {
        //通过code换取网页授权access_token
        requestNoCheck({
            networkApi().getWechatAccessToken(appid, secret, code, grant_type)
        }, {
            //拿到了微信accessToken
            Log.d(tag, "1、获取微信accessToken用于获取微信用户信息")
            // The access token and openid from this response feed the second request. On failure
            // the chain ends here and user info is never requested.
            getWechatUserInfo(it.accessToken, it.openid)
        }, {
            Log.e(tag, "1、获取微信accessToken失败${it.errorMsg}")
            loginResult.value =
                    //接口返回报错code均为-1
                createLoginResult(wxType, false, failCode, it.errorMsg, it.errCode.toString())
        })

    }

    /**
     * 支付宝上报接口
     */
    fun requestAlipayReport(message: String) {
        // Both callbacks are empty, so the report's outcome is ignored. It uses a new
        // RequestManager rather than the shared one.
        RequestManager().alipayReport(
            message,
            RequestManagerFailKT(onSuccess = {
            }, onFailed = {
            }))
    }

    private fun authAlipay(authInfo: String, activity: Activity) {
        // authV2 blocks, so the body runs on an io thread via subscribeOn, and emissions are
        // delivered on the main thread.
        Observable.create(ObservableOnSubscribe<LoginResult> { emitter: ObservableEmitter<LoginResult> ->
            Log.d(tag, "aliauth() called " + Thread.currentThread().name)
            val authResult = AuthTask(activity).authV2(authInfo, true)
            val result = AuthResult(authResult, true)

            val resultStatus = result.getResultStatus()

            // 判断resultStatus 为“9000”且result_code
            // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
            if (TextUtils.equals(resultStatus, "9000")
                && TextUtils.equals(result.resultCode, "200")
            ) {

                val loginResultEvent = LoginResultEvent()

                loginResultEvent.userId = result.getUser_id()
                loginResultEvent.alipayOpenId = result.getAlipayOpenId()
                loginResultEvent.authCode = result.getAuthCode()

                Log.d("payV2", "authInfo = $result")
                bindALiPayInfo(
                    loginResultEvent.userId,
                    loginResultEvent.alipayOpenId,
                    loginResultEvent.authCode)

                // The success path emits no onNext. The Observer only sees completion, and the
                // success result comes from the bindALiPayInfo callback.
                emitter.onComplete()

            } else {
                // 其他状态值则为授权失败
                Log.d("payV2", "authInfo = $resultStatus")
                //支付宝授权失败
                Log.d(tag, "支付宝授权失败$authResult")
                // A failure carries the SDK memo as the message and the raw resultStatus string as
                // the data.
                emitter.onNext(createLoginResult(
                    zfbType,
                    false,
                    failCode,
                    result.getMemo(),
                    resultStatus))
                emitter.onComplete()
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<LoginResult> {
                override fun onSubscribe(d: Disposable) {
                    Log.d(tag, "onSubscribe() called with: d = $d")
                }

                override fun onNext(t: LoginResult) {
                    Log.d(tag, "onNext() called with: t = $t")
                    loginResult.value = t
                }

                override fun onError(e: Throwable) {
                    // An exception thrown inside create ends up here and is only logged, so
                    // loginResult is not updated for it.
                    Log.d(tag, "onError() called with: e = $e")
                }

                override fun onComplete() {
                    Log.d(tag, "onComplete() called")
                }

            })
    }

    /**
     * A null type or any other string returns false.
     */
    fun isWxLogin(type: String?): Boolean {
        if (wxLoginKey == type) {
            return true
        }
        return false
    }

    fun zfbLogin(activity: Activity) {
        //调接口获取授权参数，然后密钥授权
        requestGetALiPayAuth({
            Log.d(tag, "1、获取支付宝授权串")
            val authStr = it?.authStr
            // A null result, a null authStr and an empty "" all take the else branch, which posts
            // otherFailCode as both the error code and the data.
            if (it != null && authStr != null && authStr.isNotEmpty()) {
                authAlipay(authStr, activity)
            } else {
                //支付宝授权串为null
                Log.e(tag, "1、接口成功，支付宝授权串为null")
                loginResult.value =
                    createLoginResult(zfbType, false, otherFailCode, "支付宝授权串为空", otherFailCode)
            }
        }, {
            // A failed request uses failCode, which distinguishes it from the empty-string case
            // above.
            Log.e(tag, "1、获取支付宝授权串失败 ${it.errorMsg}")
            loginResult.value =
                createLoginResult(zfbType, false, failCode, it.errorMsg, it.errorCode.toString())
        })
    }

}
