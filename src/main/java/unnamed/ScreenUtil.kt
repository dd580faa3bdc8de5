/*
 * Window adjustments for activities and dialogs; every method does nothing when given a null
 * activity or window. The flag setters OR into the existing system UI flags, so each call keeps
 * flags set by another, and immerse works whichever order its two calls run in.
 */
package unnamed

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import android.view.ViewGroup
import android.view.Window

/** The status bar over a page: see-through, and dark icons for a light page; full-screen windows. */
object ScreenUtil {
    /** A dialog's window over the whole screen, edge to edge. */
    fun setFullScreen(window: Window?) {
        // Clearing the decor's padding lets the MATCH_PARENT layout reach the screen edges.
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /** The navigation bar hidden until the user swipes it in. */
    fun hideNavigation(activity: Activity?) {
        val decor = activity?.window?.decorView ?: return
        decor.systemUiVisibility = decor.systemUiVisibility or
            // Sticky immersive mode lets a swipe show the navigation bar for a while without
            // clearing the hide flag.
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    fun setStatusBarTransparent(activity: Activity?) {
        val window = activity?.window ?: return
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            // The layout flags let the page draw under the status bar, so the transparent colour
            // shows the page behind it.
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    fun setStatusBarLightMode(activity: Activity?) {
        val decor = activity?.window?.decorView ?: return
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /** A page drawn under the see-through status bar, with dark icons. */
    fun immerse(activity: Activity?) {
        setStatusBarTransparent(activity)
        setStatusBarLightMode(activity)
    }

    /** Lets the page reach into a display cutout's band. */
    fun fitNotch(activity: Activity?) {
        val window = activity?.window ?: return
        // Assigning attributes back is what applies the change to the window; editing the returned
        // params alone would not.
        window.attributes = window.attributes.apply {
            layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }
}
