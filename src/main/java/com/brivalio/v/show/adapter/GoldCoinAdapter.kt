/*
 * Binds each UserYb into an item_withdraw_option row, its money followed by 元, so 5 shows 5元.
 */
package com.brivalio.v.show.adapter

import com.brivalio.v.show.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.videoshow.RedPaperModel

/** The yuanbao options: amount, the selected one marked. */
class GoldCoinAdapter : BaseQuickAdapter<RedPaperModel.Result.LList.UserYb, BaseViewHolder>(R.layout.item_withdraw_option) {
    override fun convert(holder: BaseViewHolder, item: RedPaperModel.Result.LList.UserYb) {
        holder.setText(R.id.tv_money, "${item.money}元")
        // Set on every bind, since a reused row would otherwise keep the previous item's
        // selection.
        holder.itemView.isSelected = item.select
    }
}
