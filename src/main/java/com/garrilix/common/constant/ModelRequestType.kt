package com.garrilix.common.constant

/** The withdraw step a failed request belongs to: a RequestError's code is its ordinal. */
enum class ModelRequestType {
    /** The captcha check could not be made. */
    NEW_YI_DUN_VERIFY_MODEL,
    /** The phone check failed. */
    NEW_USER_AUTH_MODEL,
    /** The captcha was not passed. */
    NEW_YI_DUN_VERIFY_ERROR_MODEL,
    /** The withdraw was refused. */
    NEW_TI_XIAN_MODEL
}
