package com.garrilix.common.bean

/** A web-page login's outcome: type "wx" or "zfb", the error code and message, and its data. */
data class LoginResult(val type: String, val success: Boolean, val errorCode: String, val errorMsg: String, val data: String?)
