/*
 * Adds an offset listener to the app bar at its first layout. It reports full expansion at offset
 * 0 and full collapse once the offset's size reaches the total scroll range, and reports nothing
 * for positions in between.
 */
package com.brivalio.v.show.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/** The app bar's behaviour that tells its listener when the bar has fully expanded or collapsed. */
class AppBarLayoutBehavior(context: Context, attrs: AttributeSet?) : AppBarLayout.Behavior(context, attrs) {
    private var listener: StateListener? = null
    /**
     * Makes sure the offset listener is added only once, although onLayoutChild runs on every
     * layout.
     */
    private var watching = false

    fun setListener(listener: StateListener) {
        this.listener = listener
    }

    override fun onLayoutChild(parent: CoordinatorLayout, abl: AppBarLayout, layoutDirection: Int): Boolean {
        if (!watching) {
            watching = true
            // The listener field is read at each event, so a listener set after the first layout
            // still gets events; while none is set, events are dropped.
            abl.addOnOffsetChangedListener { bar, offset ->
                if (offset == 0) listener?.onExpanded()
                else if (abs(offset) >= bar.totalScrollRange) listener?.onCollapsed()
            }
        }
        return super.onLayoutChild(parent, abl, layoutDirection)
    }

    interface StateListener {
        fun onExpanded()

        fun onCollapsed()
    }
}
