/*
 * Binds each DramaHomeItemBean into an item_classify_dpdrama row: its title and its total episode
 * count.
 */
package com.brivalio.v.show.adapter;

import com.brivalio.v.show.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrilix.common.bean.drama.DramaHomeItemBean;

/** A list of dramas: title and episode count of each. */
public class DPClassifyDramaListAdapter extends BaseQuickAdapter<DramaHomeItemBean, BaseViewHolder> {
    public DPClassifyDramaListAdapter() {
        super(R.layout.item_classify_dpdrama);
    }

    @Override
    protected void convert(BaseViewHolder holder, DramaHomeItemBean item) {
        holder.setText(R.id.tv_title, item.title);
        // The count is wrapped as 全…集, so a total of 30 shows 全30集.
        holder.setText(R.id.tv_total, "全" + item.total + "集");
    }
}
