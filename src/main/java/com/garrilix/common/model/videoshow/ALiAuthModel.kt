/*
 * authStr may be null; WithdrawBaseViewModel.bindAlipay starts Alipay's auth only when it is not.
 */
package com.garrilix.common.model.videoshow

/** The backend's Alipay auth string for the Alipay SDK's auth. */
class ALiAuthModel {
    class Result(val authStr: String?)
}
