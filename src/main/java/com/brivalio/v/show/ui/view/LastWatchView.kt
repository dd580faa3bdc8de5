/*
 * Builds a horizontal bar of three white labels: the drama's title, which takes all the spare
 * width, the episode prompt, and a close mark. setData fills the labels and keeps the bean. A
 * click on the bar hands that bean to onOpen, while the close label takes its own click and calls
 * onHide instead.
 */
package com.brivalio.v.show.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.garrilix.common.bean.drama.DramaBean

/** The bar of the drama watched last: tap it to go on watching, tap × to hide it. Scroll state 1 leaves the title only. */
class LastWatchView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val title = TextView(context)
    private val episode = TextView(context)
    private val close = TextView(context)
    private var bean: DramaBean? = null
    private var listener: OnLastWatchListener? = null

    init {
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(Color.parseColor("#CC000000"))
        listOf(title, episode, close).forEach {
            it.setTextColor(Color.WHITE)
            // This padding is in raw px, not dp.
            it.setPadding(24, 16, 24, 16)
            addView(it)
        }
        (title.layoutParams as LayoutParams).weight = 1f
        close.text = "×"
        // The bean is whatever setData last stored, or null before the first call; with no
        // listener set, both taps do nothing.
        setOnClickListener { listener?.onOpen(bean) }
        close.setOnClickListener { listener?.onHide(this) }
    }

    fun setData(bean: DramaBean?) {
        this.bean = bean
        title.text = "上次看到：${bean?.title.orEmpty()}"
        // current counts from 0: current 4 shows 第5集, and a null bean shows 第1集 with an empty
        // title.
        episode.text = "第${(bean?.current ?: 0) + 1}集 继续看"
    }

    fun setScrollState(state: Int) {
        episode.visibility = if (state == 1) GONE else VISIBLE
    }

    fun setOnLastWatchListener(listener: OnLastWatchListener) {
        this.listener = listener
    }

    interface OnLastWatchListener {
        fun onOpen(bean: DramaBean?)

        fun onHide(view: LastWatchView) {}
    }
}
