/*
 * Binds each UserGold into an item_withdraw_option row: its money followed by 元, its explText in
 * tv_expl, and isSelect as the row's selected state.
 */
package com.brivalio.v.show.adapter

import com.brivalio.v.show.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.videoshow.RedPaperModel

/** The red-packet options: amount, why a locked one is locked, the selected one marked. */
class RedPaperAdapter : BaseQuickAdapter<RedPaperModel.Result.LList.UserGold, BaseViewHolder>(R.layout.item_withdraw_option) {
    override fun convert(holder: BaseViewHolder, item: RedPaperModel.Result.LList.UserGold) {
        holder.setText(R.id.tv_money, "${item.money}元").setText(R.id.tv_expl, item.explText)
        // Set on every bind, because rows are reused.
        holder.itemView.isSelected = item.isSelect
    }
}
