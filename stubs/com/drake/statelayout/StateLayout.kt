// Stand-in for StateLayout (com.drake.statelayout, not served): a FrameLayout that shows its own
// content, a loading view or an error view. showLoading runs the onRefresh block; a tap on the
// error view loads again.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

class StateLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private var refresh: (StateLayout.(Any?) -> Unit)? = null

    private val loadingView: View by lazy {
        ProgressBar(context).also { addView(it, LayoutParams(WRAP, WRAP, Gravity.CENTER)) }
    }

    private val errorView: View by lazy {
        TextView(context).apply {
            text = "加载失败，点击重试"
            gravity = Gravity.CENTER
            setOnClickListener { showLoading() }
        }.also { addView(it, LayoutParams(MATCH, MATCH)) }
    }

    fun onRefresh(block: StateLayout.(tag: Any?) -> Unit): StateLayout {
        refresh = block
        return this
    }

    fun showLoading() {
        show(loadingView)
        refresh?.invoke(this, null)
    }

    fun showContent() = show(null)

    fun showError() = show(errorView)

    /** Shows the given state view, or (null) the content: every child that is not a state view. */
    private fun show(state: View?) {
        val states = listOf(loadingView, errorView)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val shown = if (state == null) child !in states else child === state
            child.visibility = if (shown) View.VISIBLE else View.GONE
        }
    }

    private companion object {
        const val WRAP = LayoutParams.WRAP_CONTENT
        const val MATCH = LayoutParams.MATCH_PARENT
    }
}
