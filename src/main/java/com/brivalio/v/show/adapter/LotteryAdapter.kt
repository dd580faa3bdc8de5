/*
 * Shows a list of LotteryData as grid cells, each inflated with data binding from
 * item_nine_lottery_grid and filled with the item's title and select flag. The list is held rather
 * than copied, so a caller that flips select and notifies the adapter moves the highlight.
 */
package com.brivalio.v.show.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.ItemNineLotteryGridBinding
import com.garrilix.common.bean.LotteryData

/** The nine-grid lottery's cells: each shows its prize; the lit one is selected. */
class LotteryAdapter(private val context: Context?, private val list: List<LotteryData>) :
    RecyclerView.Adapter<LotteryAdapter.Holder>() {

    class Holder(val binding: ItemNineLotteryGridBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        DataBindingUtil.inflate(LayoutInflater.from(context ?: parent.context), R.layout.item_nine_lottery_grid, parent, false)
    )

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.tvTitle.text = list[position].title
        // Reset on each bind, because a recycled cell would otherwise keep an old highlight.
        holder.binding.root.isSelected = list[position].select
    }
}
