/*
 * Rebuilds a row of text buttons, one per drama. Zero width with weight 1 gives each button an
 * equal share, and a tap opens that drama's detail.
 */
package com.brivalio.v.show.ui.view.banner

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.garrilix.common.bean.drama.DramaHomeItemBean
import com.brivalio.v.utils.DramaDetailNavigator

/** The recommended dramas in a row; a tap opens the drama. */
class DPDramaBanner(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    fun setData(list: List<DramaHomeItemBean>) {
        // The old buttons go first, so each call replaces the row; an empty list leaves the row
        // empty.
        removeAllViews()
        list.forEach { drama ->
            addView(TextView(context).apply {
                text = drama.title
                setPadding(24, 16, 24, 16)
                // The view's context is cast to Activity, so the banner must be created with an
                // Activity context.
                setOnClickListener { DramaDetailNavigator.openDramaDetail(context as Activity, drama) }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
