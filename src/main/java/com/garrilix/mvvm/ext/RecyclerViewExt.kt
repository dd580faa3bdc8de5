/*
 * Sets the layout manager before the adapter and returns the same RecyclerView, so the call can be
 * chained or assigned.
 */
package com.garrilix.mvvm.ext

import androidx.recyclerview.widget.RecyclerView

/** Sets the list's layout and adapter; nestedScroll: whether it scrolls inside a scrolling parent. */
fun RecyclerView.setup(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, nestedScroll: Boolean): RecyclerView {
    this.layoutManager = layoutManager
    this.adapter = adapter
    isNestedScrollingEnabled = nestedScroll
    return this
}
