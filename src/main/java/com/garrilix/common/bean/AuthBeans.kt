package com.garrilix.common.bean

import com.google.gson.annotations.SerializedName

/** The backend's captcha check. */
class CaptchaResult(val result: Boolean?)

/** WeChat's answer to a code: its access token for the user's openid. */
class WxAccessToken(@SerializedName("access_token") val accessToken: String, val openid: String)

/** The WeChat user behind an access token. */
data class WxUserInfo(
    val unionid: String, val nickname: String, val sex: Int, val province: String,
    val openid: String, val city: String, val headimgurl: String
)

/** A WeChat authorisation for the withdraw: its access token and the account's ids. */
class WxLogin(val token: String, val openId: String, val unionId: String)

/** A one-click phone login's token pair, for the backend to check. */
class YiDunAuth(val token: String, val accessToken: String)
