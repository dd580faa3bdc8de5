/*
 * Supplies one page per episode from a list the adapter stores by reference, so the caller's
 * changes show up after a notify. Binding a page registers its video URL with PlayTracker under
 * its position and passes the episode number and the shared listener to the TikTokView. Detaching
 * a page removes that URL again, so the tracker follows the pages currently attached.
 */
package com.garrilix.player.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.drama.DramasListBean;
import com.garrilix.player.R;
import com.garrilix.player.databinding.ItemTikTokBinding;
import com.garrilix.player.widget.TikTokView;

import java.util.List;

import unnamed.PlayTracker;
import xyz.doikki.videoplayer.controller.IControlComponent;

/** The episode pages: each holds the container the video goes into and its player components. */
public class DramaDetailPagerAdapter extends RecyclerView.Adapter<DramaDetailPagerAdapter.ViewHolder> {
    private final List<DramasListBean.Data> items;
    /**
     * Only pages bound after this is set receive the new listener. Pages already bound keep the
     * previous one until they are bound again.
     */
    private TikTokView.TikTokListener tikTokListener;

    public DramaDetailPagerAdapter(List<DramasListBean.Data> items) {
        this.items = items;
    }

    public void setTikTokListener(TikTokView.TikTokListener tikTokListener) {
        this.tikTokListener = tikTokListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the binding's root is kept. The holder finds its parts by id instead of through the
        // binding.
        return new ViewHolder(ItemTikTokBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DramasListBean.Data item = items.get(position);
        // The URL is registered with its position at bind time, and later removed on detach
        // through the holder's position at that point.
        PlayTracker.getInstance(holder.itemView.getContext()).addTask(item.originalVideoUrl, position);
        holder.tikTokView.setEpisode(item.index);
        holder.tikTokView.setTikTokListener(tikTokListener);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        // The position is NO_POSITION when the item has already left the adapter, and then nothing
        // is removed.
        int position = holder.getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            PlayTracker.getInstance(holder.itemView.getContext()).removeTask(items.get(position).originalVideoUrl);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The item view's tag is its holder; container is the item's root. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final FrameLayout container;
        public final IControlComponent coverView;
        public final IControlComponent errorView;
        public final TikTokView tikTokView;

        ViewHolder(View itemView) {
            super(itemView);
            // The item layout's root must be a FrameLayout, or this cast throws.
            container = (FrameLayout) itemView;
            // These views are typed as IControlComponent, so the prepare_View and error_View ids
            // must name views that implement it, or the assignment fails at runtime.
            coverView = itemView.findViewById(R.id.prepare_View);
            tikTokView = itemView.findViewById(R.id.tiktok_View);
            errorView = itemView.findViewById(R.id.error_View);
            itemView.setTag(this);
        }
    }
}
