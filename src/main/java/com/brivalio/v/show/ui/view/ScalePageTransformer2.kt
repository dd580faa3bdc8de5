/*
 * Scales each ViewPager2 page by its distance from the centre: position 0 gives 1 and ±0.5 gives
 * 0.925, while 1 or beyond stays at 0.85 because min caps the distance.
 */
package com.brivalio.v.show.ui.view

import android.content.Context
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.min

/** Shrinks the side cards: the current card at full size, its neighbours at 85 %. */
class ScalePageTransformer2(context: Context) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val scale = 1 - 0.15f * min(1f, abs(position))
        page.scaleX = scale
        page.scaleY = scale
    }
}
