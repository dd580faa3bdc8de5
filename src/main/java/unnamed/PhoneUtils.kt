/*
 * matches requires the whole string to fit the pattern, so any prefix or spaces make it fail.
 */
package unnamed

/** Mainland mobile numbers: 11 digits, 1 then 3-9. */
object PhoneUtils {
    fun isPhoneNumber(phone: String) = Regex("1[3-9]\\d{9}").matches(phone)
}
