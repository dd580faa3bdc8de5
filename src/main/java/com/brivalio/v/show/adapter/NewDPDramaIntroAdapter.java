/*
 * Fills each item_dpdrama_intro row from a DramaFindBean: the cover through ImageLoader, the
 * title, and an ExpandableTextView with the introduction. Each intro's open or closed state lives
 * in statuses; IntroExpandClickListener writes it and every bind reads it back.
 */
package com.brivalio.v.show.adapter;

import com.brivalio.v.show.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.ctetin.expandabletextviewlibrary.app.StatusType;
import com.garrilix.common.bean.drama.DramaFindBean;

import java.util.HashMap;
import java.util.Map;

import unnamed.ImageLoader;

/**
 * Dramas with their introductions: cover, title and the introduction, which opens and closes on a
 * tap. Each item's status is kept here (by its listener, IntroExpandClickListener), so a recycled
 * row shows it as the user left it.
 */
public class NewDPDramaIntroAdapter extends BaseQuickAdapter<DramaFindBean, BaseViewHolder> {
    /**
     * Package-visible so the listener can write to it. No entry is ever removed here, and items
     * equal to each other share one status.
     */
    final Map<DramaFindBean, StatusType> statuses = new HashMap<>();

    public NewDPDramaIntroAdapter() {
        super(R.layout.item_dpdrama_intro);
    }

    @Override
    protected void convert(BaseViewHolder holder, DramaFindBean item) {
        ImageLoader.INSTANCE.load(getContext(), item.getCoverImgUrl(), holder.getView(R.id.iv_cover));
        holder.setText(R.id.tv_title, item.getTitle());
        ExpandableTextView intro = holder.getView(R.id.tv_intro);
        intro.setContent(item.getIntroduce());
        // An item never tapped starts closed.
        intro.setCurrStatus(statuses.getOrDefault(item, StatusType.STATUS_CONTRACT));
        // A new listener on every bind ties the row to its current item, so a recycled row records
        // under the right key.
        intro.setExpandOrContractClickListener(new IntroExpandClickListener(this, item));
    }
}
