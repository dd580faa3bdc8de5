/*
 * The dialog has no content until setDialogView runs. That call also gives the window a
 * transparent background, so only the given view's own drawing shows around its edges.
 */
package com.garrilix.common.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View

/** A dialog over the activity showing the view it is given; cancelable: back closes it. */
class CommonDialog(activity: Activity, cancelable: Boolean) : Dialog(activity) {
    init {
        setCancelable(cancelable)
    }

    fun setDialogView(view: View) {
        setContentView(view)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
