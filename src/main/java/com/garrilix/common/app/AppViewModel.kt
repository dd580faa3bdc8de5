/*
 * There is one instance, held by GarrilixApp and reached through the appViewModel property, so
 * every screen and view model reads the same LiveData. The MutableLiveData fields keep their
 * latest value for any later observer. phoneChecked is the one place that reports a phone check,
 * and WithdrawBaseViewModel's observer reads loginStatus from it.
 */
package com.garrilix.common.app

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.WxLogin
import com.garrilix.common.bean.WxUserInfo
import com.garrilix.common.bean.YiDunAuth
import com.garrilix.common.model.videoshow.RedPaperModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/** What the screens share across the app: the withdraw pages' data and the sign-in results. */
class AppViewModel : BaseViewModel() {
    val redPaperResult = EventLiveData<RedPaperModel.Result>()
    /** A WeChat auth code, from WeChat's answer. */
    val wechatAuthCode = EventLiveData<String>()
    /** WeChat's access token and account for a code, to bind for payouts. */
    val loginResult = EventLiveData<WxLogin>()
    /** A one-click phone login's tokens, to check on the backend. */
    val yiDunAuth = EventLiveData<YiDunAuth>()
    /** The phone check's outcome (one-click login or SMS binding). */
    val loginStatus = EventLiveData<Boolean>()
    /** The phone check passed: the page that asked for it withdraws. */
    val withdrawFlag = EventLiveData<Boolean>()
    val wechatAuthed = MutableLiveData<Boolean>()
    /**
     * WithdrawBaseViewModel reacts only to true here, and only while its own Alipay binding is
     * pending.
     */
    val alipayAuthed = MutableLiveData<Boolean>()
    /** A red-packet reward video's reward (WITHDRAW / SJTX), applied by the backend: the page's data is asked again. */
    val sjtxFlag = MutableLiveData<Boolean>()
    val goldFlag = MutableLiveData<Boolean>()
    /** The user's info changed (a phone bound by SMS). */
    val refreshUserInfo = EventLiveData<Boolean>()
    val wxUserInfo = MutableLiveData<WxUserInfo>()
    /** The new-user red packet: 0 or 1 opened (the home tab plays its video), 3 or 4 closed. */
    val rewardLiveData = EventLiveData<Int>()

    /**
     * loginStatus is always set, and set first; withdrawFlag is set only on true, so a failure
     * posts nothing to it.
     */
    fun phoneChecked(ok: Boolean) {
        loginStatus.value = ok
        if (ok) withdrawFlag.value = true
    }
}

/** The app's one AppViewModel, kept by the application. */
val appViewModel: AppViewModel get() = GarrilixApp.instance.appViewModel
