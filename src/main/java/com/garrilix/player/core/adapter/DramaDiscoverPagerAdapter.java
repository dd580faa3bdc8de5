/*
 * Supplies drama items to a RecyclerView, inflating one item layout per page and filling it with
 * the item's title, introduction and two cover images. Each bind registers the item's original
 * video URL with PlayTracker together with its position. Detaching a page removes that URL again.
 * The ViewHolder's boundPosition carries the bound position from onBindViewHolder to
 * onViewDetachedFromWindow. Clicks on the control view, its continueWatch child and the zhuiju
 * text go to listener objects built from this adapter and the bound item.
 */
package com.garrilix.player.core.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.garrilix.common.bean.drama.DramaFindBean;
import com.garrilix.player.R;
import com.garrilix.player.widget.DramaDiscoverControlView;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.PlayTracker;

import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.PrepareView;

public class DramaDiscoverPagerAdapter extends RecyclerView.Adapter<DramaDiscoverPagerAdapter.ViewHolder> {
    /**
     * Tag for the debug line written on every bind.
     */
    private String logTag = "DramaDiscover";

    /**
     * Stays null until setListener is called; nothing in this class reads it directly.
     */
    OnDramaClickListener listener;

    /**
     * The caller's list reference is kept, so later changes to that list show up in getItemCount
     * and in lookups by position.
     */
    private List<DramaFindBean> items;

    public DramaDiscoverPagerAdapter(List<DramaFindBean> list) {
        this.items = list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the adapter can be built before data arrives.
        return items != null ? items.size() : 0;
    }

    public void setListener(OnDramaClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public DramaDiscoverPagerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.jldrama_item_drama_discover, parent, false);
        return new DramaDiscoverPagerAdapter.ViewHolder(view);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull DramaDiscoverPagerAdapter.ViewHolder viewHolder) {
        super.onViewDetachedFromWindow(viewHolder);
        // The list may have shrunk since this holder was bound. For example, a holder bound at 5
        // after the list drops to 3 items returns here, which avoids an out-of-range get.
        if(viewHolder.boundPosition >= items.size()) {
            return;
        }
        // Looks the item up by the position recorded at bind time, not by the holder's current
        // adapter position.
        DramaFindBean data = items.get(viewHolder.boundPosition);
        // Undoes the addTask made in onBindViewHolder for the same URL.
        PlayTracker.getInstance(viewHolder.itemView.getContext()).removeTask(data.getOriginalVideoUrl());
    }

    @Override
    public void onBindViewHolder(@NonNull DramaDiscoverPagerAdapter.ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        DramaFindBean data = items.get(position);

        // Every bind re-registers, so a recycled holder registers its new item's URL with the new
        // position.
        PlayTracker.getInstance(context).addTask(data.getOriginalVideoUrl(), position);

        // The thumbnail shows white until Glide finishes loading the cover into it.
        Glide.with(context)
                .load(data.getCoverImgUrl())
                .placeholder(android.R.color.white)  // 默认白色背景
                .into(holder.thumbImage);

        // Must be set on each bind, because onViewDetachedFromWindow relies on it to find the item
        // to untrack.
        holder.boundPosition = position;
        Log.d(logTag, "onBindViewHolder() called with: holder = [" + holder + "], position = [" + position + "]");
        // The same cover URL is also loaded into the separate cover image through ImageLoader.
        ImageLoader.INSTANCE.load(context, data.getCoverImgUrl(), holder.coverImage);
        holder.nameText.setText(data.getTitle());
        // New listener objects are created on each bind with the current item, so a recycled view
        // never keeps the previous item's data.
        holder.tiktokView.setOnClickListener(new PlayerViewClickListener(this, data));
        holder.tiktokView.continueWatch.setOnClickListener(new CoverClickListener(this, data));
        holder.zhuijuText.setOnClickListener(new ZhuijuClickListener(this, data));
        holder.descText.setContent(data.getIntroduce());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public int boundPosition;
        public DramaDiscoverControlView tiktokView;
        public ImageView thumbImage;
        public PrepareView prepareView;
        public ErrorView errorView;
        public FrameLayout container;
        public TextView zhuijuText;
        public ImageView coverImage;
        public TextView nameText;
        public ExpandableTextView descText;

        ViewHolder(View itemView){
            super(itemView);
            tiktokView = itemView.findViewById(R.id.tiktok_View);
            // Looked up inside the control view rather than the whole item, so iv_thumb has to be
            // a descendant of tiktok_View.
            thumbImage = tiktokView.findViewById(R.id.iv_thumb);
            prepareView = itemView.findViewById(R.id.prepare_View);
            errorView = itemView.findViewById(R.id.error_View);
            container = itemView.findViewById(R.id.container);
            zhuijuText = itemView.findViewById(R.id.tv_zhuiju);
            coverImage = itemView.findViewById(R.id.iv_cover);
            nameText = itemView.findViewById(R.id.tv_name);
            descText = itemView.findViewById(R.id.tv_desc);

            // Lets code holding only the item view get this holder back through getTag.
            itemView.setTag(this);
        }
    }

    public interface OnDramaClickListener {
        void onDramaClick(DramaFindBean data);

        void onCoverClick(DramaFindBean data);
    }
}
