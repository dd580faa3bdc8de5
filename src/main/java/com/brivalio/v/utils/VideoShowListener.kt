/*
 * onFinish has an empty default body, so an implementer needs only onStart and onTick.
 */
package com.brivalio.v.utils

/** Observer of the no-ad countdown. */
interface VideoShowListener {
    fun onStart()

    fun onTick(millisUntilFinished: Long, totalDuration: Long)

    fun onFinish() {}
}
