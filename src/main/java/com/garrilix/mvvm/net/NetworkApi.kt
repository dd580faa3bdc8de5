/*
 * Declares the backend's endpoints as Retrofit suspend functions and builds the service lazily,
 * replacing it whenever the base URL changes. Nearly every call answers with the BaseResponse
 * envelope, whose code, msg and data the caller inspects. The two sns/ calls are decoded directly
 * into their bean. GET parameters go in the query string, and @FormUrlEncoded POSTs send their
 * @Field values as a form body.
 */
package com.garrilix.mvvm.net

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
import com.garrilix.common.bean.WxAccessToken
import com.garrilix.common.bean.WxUserInfo
import com.garrilix.common.model.videoshow.ALiAuthModel
import com.garrilix.common.model.videoshow.RedPaperModel
import com.garrilix.common.network.mvvm.BaseResponse
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The backend's address: system property "app.base_url", by default this machine. */
fun baseUrl(): String = System.getProperty("app.base_url", "http://127.0.0.1:8765/")

/**
 * Paths have no leading slash, so they resolve under the path of baseUrl(). Retrofit requires that
 * base URL to end in "/".
 */
interface NetworkApi {
    @GET("api/config")
    suspend fun getAppConfig(): BaseResponse<AppConfigBean>

    @GET("api/version")
    suspend fun getUpdateInfo(@Query("version_code") versionCode: Int): BaseResponse<UpdateInfoBean>

    @GET("api/drama/info")
    suspend fun getDramaInfo(@Query("drama_id") dramaId: String): BaseResponse<DramaHomeItemBean>

    // page and page_size are passed through unchanged, and this interface sets no default for
    // either.
    @GET("api/drama/episodes")
    suspend fun getDramaEpisodes(
        @Query("drama_id") dramaId: String, @Query("page") page: Int, @Query("page_size") pageSize: Int
    ): BaseResponse<DramasListBean>

    // data is a list here, not a paging bean, so an empty page arrives as an empty list or null.
    @GET("api/drama/discover")
    suspend fun getDiscoverDramas(@Query("page") page: Int, @Query("page_size") pageSize: Int): BaseResponse<List<DramaFindBean>>

    // A form POST carrying drama_id and the episode index, answered with a DramaRedBean.
    @FormUrlEncoded
    @POST("api/drama/unlock")
    suspend fun unlockDrama(@Field("drama_id") dramaId: String, @Field("index") index: Int): BaseResponse<DramaRedBean>

    @GET("api/home")
    suspend fun getHomePage(): BaseResponse<HomePageBean>

    // A POST with no fields: Retrofit sends it with an empty body.
    @POST("api/circle/lap")
    suspend fun circleLap(): BaseResponse<HomeCircleRedBean>

    @GET("api/circle/reward")
    suspend fun getCircleReward(): BaseResponse<HomeCircleRedBean>

    // data is typed Any, so Gson leaves whatever the server sends as maps, lists, strings or
    // doubles.
    @FormUrlEncoded
    @POST("api/circle/take")
    suspend fun takeCircleReward(@Field("type") type: Int): BaseResponse<Any>
    // compilationsId may be null, and Retrofit leaves a null @Query out, so no compilations_id is
    // sent at all.
    @GET("api/vip/min_price")
    suspend fun getMinPrice(@Query("compilations_id") compilationsId: String?): BaseResponse<GetMinPriceBean>

    @GET("api/vip/guidance")
    suspend fun getNewPersonPopUpGuidanceInfo(): BaseResponse<NewPersonPopUpGuidanceInfoBean>
    @GET("api/redpaper")
    suspend fun getRedPaper(): BaseResponse<RedPaperModel.Result>

    // Both strings are sent exactly as given, under the names validate and captchaId.
    @FormUrlEncoded
    @POST("api/captcha/verify")
    suspend fun verifyCaptcha(@Field("validate") validate: String, @Field("captchaId") captchaId: String): BaseResponse<CaptchaResult>

    // data is a bare string here rather than a bean.
    @FormUrlEncoded
    @POST("api/onepass/verify")
    suspend fun verifyOnePass(@Field("token") token: String, @Field("accessToken") accessToken: String): BaseResponse<String>

    // A null access_token is left out of the form. The profile fields default to "", and those are
    // still sent as empty fields such as "nickname=".
    @FormUrlEncoded
    @POST("api/wechat/bind")
    suspend fun bindWechat(
        @Field("access_token") token: String?, @Field("openid") openid: String, @Field("unionid") unionid: String,
        @Field("nickname") nickname: String = "", @Field("sex") sex: String = "", @Field("province") province: String = "",
        @Field("city") city: String = "", @Field("headimgurl") headimgurl: String = ""
    ): BaseResponse<Any>

    @GET("api/alipay/authInfo")
    suspend fun getAliPayAuth(): BaseResponse<ALiAuthModel.Result>

    // The three fields carry the same keys that AuthResult parses out of its result string:
    // user_id, alipay_open_id and auth_code.
    @FormUrlEncoded
    @POST("api/alipay/bind")
    suspend fun bindAlipayInfo(
        @Field("user_id") userId: String, @Field("alipay_open_id") alipayOpenId: String, @Field("auth_code") authCode: String
    ): BaseResponse<Any>

    @FormUrlEncoded
    @POST("api/alipay/report")
    suspend fun alipayReport(@Field("message") message: String): BaseResponse<Any>

    // All four values are strings, cashTimeout included, and go out as form fields unchanged.
    @FormUrlEncoded
    @POST("api/withdraw")
    suspend fun withdraw(
        @Field("type") type: String, @Field("withdrawId") withdrawId: String,
        @Field("withdrawMethod") withdrawMethod: String, @Field("cashTimeout") cashTimeout: String
    ): BaseResponse<Any>

    @FormUrlEncoded
    @POST("api/sms/send")
    suspend fun sendSmsCode(@Field("phone") phone: String): BaseResponse<Any>

    // Sends the phone number together with a code, as two form fields.
    @FormUrlEncoded
    @POST("api/sms/bindPhone")
    suspend fun bindPhone(@Field("phone") phone: String, @Field("code") code: String): BaseResponse<Any>

    /** The lottery's grid; source "2" (after a reward video) draws first. */
    @FormUrlEncoded
    @POST("api/lottery")
    suspend fun getLottery(@Field("id") id: String, @Field("source") source: String): BaseResponse<LotteryBean>

    // A GET with no parameters, answered with a CaigeRedInfoBean.
    @GET("api/lottery/redInfo")
    suspend fun getLotteryRedInfo(): BaseResponse<CaigeRedInfoBean>

    @FormUrlEncoded
    @POST("api/lottery/saveRed")
    suspend fun saveLotteryRed(@Field("red_id") redId: String): BaseResponse<Any>

    // Five string form fields, answered with a WithdrawResult.
    @FormUrlEncoded
    @POST("api/lottery/withdraw")
    suspend fun lotteryWithdraw(
        @Field("value") value: String, @Field("newId") newId: String, @Field("newTypeId") newTypeId: String,
        @Field("source") source: String, @Field("withdraw_type") withdrawType: String
    ): BaseResponse<WithdrawResult>

    /** WeChat's OAuth: a code for an access token (answered bare, not in the envelope). */
    @GET("sns/oauth2/access_token")
    suspend fun getWechatAccessToken(
        @Query("appid") appid: String, @Query("secret") secret: String,
        @Query("code") code: String, @Query("grant_type") grantType: String
    ): WxAccessToken

    // Also decoded directly with no envelope. Both sns/ paths resolve against baseUrl() like every
    // other call, so they go to the same host.
    @GET("sns/userinfo")
    suspend fun getWechatUserInfo(@Query("access_token") accessToken: String, @Query("openid") openid: String): WxUserInfo

    // Retrofit URL-encodes keyword into the query string, so spaces and non-ASCII text are safe to
    // pass.
    @GET("api/drama/search")
    suspend fun searchDrama(@Query("keyword") keyword: String, @Query("page") page: Int, @Query("page_size") pageSize: Int):
            BaseResponse<List<DramaHomeItemBean>>

    @GET("api/drama/fenlei")
    suspend fun getDramaFenlei(): BaseResponse<DramaFenleiBean>

    // classify_id is an Int here, while drama ids elsewhere in this interface are strings.
    @GET("api/drama/classify")
    suspend fun getClassifyDramaList(@Query("classify_id") classifyId: Int, @Query("page") page: Int, @Query("page_size") pageSize: Int):
            BaseResponse<List<DramaHomeItemBean>>

    @GET("api/drama/index")
    suspend fun getDramaIndex(): BaseResponse<DramaIndexBean>

    @GET("api/drama/good_recommend")
    suspend fun getGoodRecommend(): BaseResponse<DramaGoodRecommandBean>

    // A list with no paging parameters: the whole history comes back in one answer.
    @GET("api/drama/history")
    suspend fun getWatchHistory(): BaseResponse<List<DramaBean>>

    @GET("api/drama/user_action")
    suspend fun getDramaUserAction(@Query("drama_id") dramaId: String): BaseResponse<DramaUserActionBean>

    /** The new user's red-packet amount (refused once taken, or for a user who is not new). */
    @GET("api/newuser/red")
    suspend fun getNewUserRed(): BaseResponse<String>

    // A POST with no fields, so Retrofit sends an empty body.
    @POST("api/newuser/red/take")
    suspend fun takeNewUserRed(): BaseResponse<Any>
}

/**
 * Caches the last base URL together with the service built for it. It is read and replaced only
 * inside networkApi.
 */
private var api: Pair<String, NetworkApi>? = null

/** The Retrofit service for the current base URL. */
@Synchronized
fun networkApi(): NetworkApi {
    // The system property is read on every call, so changing app.base_url makes the next call
    // build a new service and drop the old one.
    val url = baseUrl()
    // When the URL is the same, the return inside let exits networkApi with the cached service.
    api?.let { if (it.first == url) return it.second }
    // Retrofit.Builder.baseUrl throws when the URL cannot be parsed or its path does not end in
    // "/".
    val service = Retrofit.Builder().baseUrl(url)
        .addConverterFactory(GsonConverterFactory.create())
        .build().create(NetworkApi::class.java)
    api = url to service
    return service
}
