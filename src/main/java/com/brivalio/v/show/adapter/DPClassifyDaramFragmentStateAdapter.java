/*
 * Backs a ViewPager2 with one DPClassifyDramaListFragment per category, each created on demand
 * from its category's id. setData swaps the whole category list and asks for a full refresh, and
 * the page count is the list's size.
 */
package com.brivalio.v.show.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.brivalio.v.show.ui.fragment.newdrama.DPClassifyDramaListFragment;
import com.garrilix.common.bean.drama.DramaFenleiBean;

import java.util.ArrayList;
import java.util.List;

/** One page per drama category: the category's drama list. */
public class DPClassifyDaramFragmentStateAdapter extends FragmentStateAdapter {
    private final List<DramaFenleiBean.Fenlei> fenleiList = new ArrayList<>();

    public DPClassifyDaramFragmentStateAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public void setData(List<DramaFenleiBean.Fenlei> list) {
        fenleiList.clear();
        // The entries are copied, so later edits to the caller's list don't reach the pager; a
        // null list throws after the old entries are already gone.
        fenleiList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return DPClassifyDramaListFragment.Companion.newInstance(fenleiList.get(position).getId());
    }

    @Override
    public int getItemCount() {
        return fenleiList.size();
    }
}
