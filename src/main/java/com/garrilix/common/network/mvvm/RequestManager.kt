/*
 * Wraps each networkApi call in request, which launches it in one shared main-thread coroutine
 * scope and turns the reply into a single callback. That callback is onSuccess with data when code
 * is 0, and onFailed with a RequestError otherwise. The public methods only pass their arguments
 * through to the matching networkApi function, so argument order must follow it. The scope sits in
 * the companion object, so every RequestManager instance shares it, including the one in each
 * WithdrawBaseViewModel.
 */
package com.garrilix.common.network.mvvm

import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.CaptchaResult
import com.garrilix.common.bean.HomeCircleRedBean
import com.garrilix.common.bean.HomePageBean
import com.garrilix.common.bean.LotteryBean
import com.garrilix.common.bean.WithdrawResult
import com.garrilix.common.bean.caige.CaigeRedInfoBean
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.bean.drama.DramaBean
import com.garrilix.common.bean.drama.DramaFenleiBean
import com.garrilix.common.bean.drama.DramaFindBean
import com.garrilix.common.bean.drama.DramaGoodRecommandBean
import com.garrilix.common.bean.drama.DramaHomeItemBean
import com.garrilix.common.bean.drama.DramaIndexBean
import com.garrilix.common.bean.drama.DramaRedBean
import com.garrilix.common.bean.drama.DramaUserActionBean
import com.garrilix.common.bean.drama.DramasListBean
import com.garrilix.common.bean.drama.GetMinPriceBean
import com.garrilix.common.bean.drama.NewPersonPopUpGuidanceInfoBean
import com.garrilix.common.model.videoshow.ALiAuthModel
import com.garrilix.common.model.videoshow.RedPaperModel
import com.garrilix.mvvm.net.networkApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** The backend's endpoints for callback-style callers; results arrive on the main thread. */
class RequestManager {

    fun getAppConfig(callback: RequestManagerFailKT<AppConfigBean?>) = request(callback) { networkApi().getAppConfig() }

    /**
     * versionCode goes to the server as is; the reply is the version the server offers.
     */
    fun getUpdateInfo(versionCode: Int, callback: RequestManagerFailKT<UpdateInfoBean?>) =
        request(callback) { networkApi().getUpdateInfo(versionCode) }

    fun getDramaInfo(dramaId: String, callback: RequestManagerFailKT<DramaHomeItemBean?>) = request(callback) { networkApi().getDramaInfo(dramaId) }

    /**
     * page and pageSize go to the server unchanged, so whether pages count from 0 or 1 is the
     * endpoint's rule.
     */
    fun getDramaEpisodes(dramaId: String, page: Int, pageSize: Int, callback: RequestManagerFailKT<DramasListBean?>) =
        request(callback) { networkApi().getDramaEpisodes(dramaId, page, pageSize) }

    fun getDiscoverDramas(page: Int, pageSize: Int, callback: RequestManagerFailKT<List<DramaFindBean>?>) =
        request(callback) { networkApi().getDiscoverDramas(page, pageSize) }

    /**
     * index is the episode to unlock; the reply is what the unlock earned.
     */
    fun unlockDrama(dramaId: String, index: Int, callback: RequestManagerFailKT<DramaRedBean?>) = request(callback) { networkApi().unlockDrama(dramaId, index) }

    fun getHomePage(callback: RequestManagerFailKT<HomePageBean?>) = request(callback) { networkApi().getHomePage() }

    fun circleLap(callback: RequestManagerFailKT<HomeCircleRedBean?>) = request(callback) { networkApi().circleLap() }

    fun getCircleReward(callback: RequestManagerFailKT<HomeCircleRedBean?>) = request(callback) { networkApi().getCircleReward() }

    fun takeCircleReward(type: Int, callback: RequestManagerFailKT<Any?>) = request(callback) { networkApi().takeCircleReward(type) }
    /**
     * Passes null as the id; the overload below passes a compilationsId instead.
     */
    fun getMinPrice(callback: RequestManagerFailKT<GetMinPriceBean?>) = request(callback) { networkApi().getMinPrice(null) }

    fun getMinPrice(compilationsId: String, callback: RequestManagerFailKT<GetMinPriceBean?>) =
        request(callback) { networkApi().getMinPrice(compilationsId) }

    fun getNewPersonPopUpGuidanceInfo(callback: RequestManagerFailKT<NewPersonPopUpGuidanceInfoBean?>) =
        request(callback) { networkApi().getNewPersonPopUpGuidanceInfo() }
    fun getRedPaper(callback: RequestManagerFailKT<RedPaperModel.Result?>) = request(callback) { networkApi().getRedPaper() }

    /**
     * The arguments are in the order captchaListLiveData posts them: the token first, then the
     * captcha id.
     */
    fun verifyCaptcha(validate: String, captchaId: String, callback: RequestManagerFailKT<CaptchaResult?>) =
        request(callback) { networkApi().verifyCaptcha(validate, captchaId) }

    /**
     * Takes the token pair of a YiDunAuth; WithdrawBaseViewModel reports either outcome through
     * phoneChecked.
     */
    fun verifyOnePass(token: String, accessToken: String, callback: RequestManagerFailKT<String?>) =
        request(callback) { networkApi().verifyOnePass(token, accessToken) }

    fun bindWechat(token: String, openid: String, unionid: String, callback: RequestManagerFailKT<Any?>) =
        request(callback) { networkApi().bindWechat(token, openid, unionid) }

    /**
     * Reaches the same bindWechat endpoint, with a null token and the profile fields added. The
     * parameters here are not in the endpoint's order: there, openid and unionid come first and
     * province follows sex. Reorder arguments only against networkApi.
     */
    fun bindWechatInfo(
        unionid: String, nickname: String, sex: String, province: String, openid: String, city: String, headimgurl: String,
        callback: RequestManagerFailKT<Any?>
    ) = request(callback) { networkApi().bindWechat(null, openid, unionid, nickname, sex, province, city, headimgurl) }

    /**
     * The authStr in the reply feeds Alipay's SDK in WithdrawBaseViewModel.bindAlipay.
     */
    fun getAliPayAuth(callback: RequestManagerFailKT<ALiAuthModel.Result?>) = request(callback) { networkApi().getAliPayAuth() }

    fun bindAlipayInfo(userId: String, alipayOpenId: String, authCode: String, callback: RequestManagerFailKT<Any?>) =
        request(callback) { networkApi().bindAlipayInfo(userId, alipayOpenId, authCode) }

    fun alipayReport(message: String, callback: RequestManagerFailKT<Any?>) = request(callback) { networkApi().alipayReport(message) }

    /**
     * All four values are strings and go through unchanged, in this order.
     */
    fun withdraw(type: String, withdrawId: String, withdrawMethod: String, cashTimeout: String, callback: RequestManagerFailKT<Any?>) =
        request(callback) { networkApi().withdraw(type, withdrawId, withdrawMethod, cashTimeout) }

    /**
     * Sends a code to phone; bindPhone below then sends that phone together with the code the user
     * entered.
     */
    fun sendSmsCode(phone: String, callback: RequestManagerFailKT<Any?>) = request(callback) { networkApi().sendSmsCode(phone) }

    fun bindPhone(phone: String, code: String, callback: RequestManagerFailKT<Any?>) =
        request(callback) { networkApi().bindPhone(phone, code) }

    fun searchDrama(keyword: String, page: Int, pageSize: Int, callback: RequestManagerFailKT<List<DramaHomeItemBean>?>) =
        request(callback) { networkApi().searchDrama(keyword, page, pageSize) }

    fun getDramaFenlei(callback: RequestManagerFailKT<DramaFenleiBean?>) = request(callback) { networkApi().getDramaFenlei() }

    fun getClassifyDramaList(classifyId: Int, page: Int, pageSize: Int, callback: RequestManagerFailKT<List<DramaHomeItemBean>?>) =
        request(callback) { networkApi().getClassifyDramaList(classifyId, page, pageSize) }
    fun getLottery(id: String, source: String, callback: RequestManagerFailKT<LotteryBean?>) =
        request(callback) { networkApi().getLottery(id, source) }

    fun getLotteryRedInfo(callback: RequestManagerFailKT<CaigeRedInfoBean?>) = request(callback) { networkApi().getLotteryRedInfo() }

    fun saveLotteryRed(redId: String, callback: RequestManagerFailKT<Any?>) = request(callback) { networkApi().saveLotteryRed(redId) }

    /**
     * Five strings pass through in this order; the reply is a WithdrawResult, which has no fields.
     */
    fun lotteryWithdraw(
        value: String, newId: String, newTypeId: String, source: String, withdrawType: String, callback: RequestManagerFailKT<WithdrawResult?>
    ) = request(callback) { networkApi().lotteryWithdraw(value, newId, newTypeId, source, withdrawType) }

    fun getDramaIndex(callback: RequestManagerFailKT<DramaIndexBean?>) = request(callback) { networkApi().getDramaIndex() }

    fun getGoodRecommend(callback: RequestManagerFailKT<DramaGoodRecommandBean?>) = request(callback) { networkApi().getGoodRecommend() }

    fun getWatchHistory(callback: RequestManagerFailKT<List<DramaBean>?>) = request(callback) { networkApi().getWatchHistory() }

    fun getDramaUserAction(dramaId: String, callback: RequestManagerFailKT<DramaUserActionBean?>) =
        request(callback) { networkApi().getDramaUserAction(dramaId) }

    fun getNewUserRed(callback: RequestManagerFailKT<String?>) = request(callback) { networkApi().getNewUserRed() }

    fun takeNewUserRed(callback: RequestManagerFailKT<Any?>) = request(callback) { networkApi().takeNewUserRed() }

    /**
     * Every public method ends here, so each call gives its callback one answer. A thrown
     * exception becomes code -1, a reply with a non-zero code becomes that code with its message,
     * and code 0 hands over data, which may be null.
     */
    private fun <T> request(callback: RequestManagerFailKT<T?>, call: suspend () -> BaseResponse<T>) {
        scope.launch {
            val response = try {
                // Only the network call sits inside try, so an exception thrown by a callback is
                // not turned into onFailed.
                call()
            } catch (e: Exception) {
                // Falls back to the exception's toString when it has no message, so the text is
                // never null.
                callback.onFailed(RequestError(-1, e.message ?: e.toString()))
                return@launch
            }
            // Only 0 counts as success; for example, a reply with code 401 and a null msg reaches
            // onFailed as RequestError(401, "").
            if (response.code == 0) callback.onSuccess(response.data)
            else callback.onFailed(RequestError(response.code, response.msg.orEmpty()))
        }
    }

    companion object {
        /**
         * SupervisorJob keeps one failed request from cancelling the rest, and Dispatchers.Main
         * makes the callbacks run on the main thread, where callers set LiveData values.
         */
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }
}
