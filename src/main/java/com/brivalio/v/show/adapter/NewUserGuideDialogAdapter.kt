/*
 * Drives an endlessly looping card strip: getItemCount reports Int.MAX_VALUE once any item exists,
 * and getItem folds each position back into the list. Each card is a full-size TextView built in
 * code, with white text centred on red, showing the item's name.
 */
package com.brivalio.v.show.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.drama.GuideBeanItem

/** The guide's cards, repeated without end: position p shows item p modulo the number of items. */
class NewUserGuideDialogAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: MutableList<GuideBeanItem> = mutableListOf()

    /**
     * With 3 items, position 7 gives index 1; with no items it returns null instead of dividing by
     * zero.
     */
    fun getItem(position: Int): GuideBeanItem? = if (items.isEmpty()) null else items[position % items.size]

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: MutableList<GuideBeanItem>) {
        // The caller's list is kept, not copied.
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = if (items.isEmpty()) 0 else Int.MAX_VALUE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        gravity = Gravity.CENTER
        textSize = 20f
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.parseColor("#E53935"))
    }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = getItem(position)?.name
    }
}
