/*
 * Inflates the centered toast layout from the application context, sets the message, and shows it
 * as a custom-view toast.
 */
package com.brivalio.v.show.ui.util

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.brivalio.v.show.R
import com.garrilix.common.app.GarrilixApp

/** The toast in the middle of the screen (layout_mkgg_toast_center). */
object ToastMkggHelper {
    /**
     * Always uses the short duration.
     */
    @JvmStatic
    fun show(message: String) = showToast(message, false)

    /** long: shown for LENGTH_LONG. */
    @JvmStatic
    fun showToast(message: CharSequence, long: Boolean) {
        // Inflated with a null parent, since a toast's view has none; the application context lets
        // callers without an activity show the toast.
        val view = LayoutInflater.from(GarrilixApp.instance).inflate(R.layout.layout_mkgg_toast_center, null)
        view.findViewById<TextView>(R.id.tv_toast).text = message
        Toast(GarrilixApp.instance).apply {
            this.view = view
            duration = if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
            setGravity(Gravity.CENTER, 0, 0)
        }.show()
    }
}
