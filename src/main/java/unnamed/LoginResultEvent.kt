/*
 * Three mutable strings, each empty until a caller sets it.
 */
package unnamed

/** An Alipay auth's account: user id, open id and auth code. */
class LoginResultEvent {
    var userId = ""
    var alipayOpenId = ""
    var authCode = ""
}
