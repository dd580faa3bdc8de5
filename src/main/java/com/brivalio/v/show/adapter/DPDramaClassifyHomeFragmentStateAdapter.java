/*
 * Feeds a ViewPager2 with one DPDramaVideoHomeClassifyFragment per entry of fenleiList, and each
 * page gets its category id through the "classifyId" argument. Item ids are category ids.
 * getItemId and containsItem work together so FragmentStateAdapter can match saved pages to
 * categories after the list changes. createFragment hands back a fragment already built for the
 * same id.
 */
package com.brivalio.v.show.adapter;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.garrilix.common.bean.drama.DramaFenleiBean;
import com.brivalio.v.show.ui.fragment.newdrama.DPDramaVideoHomeClassifyFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class DPDramaClassifyHomeFragmentStateAdapter extends FragmentStateAdapter {

    /**
     * Keyed by category id, not by position, so a category that moves to another page gets its
     * earlier fragment back.
     */
    private final HashMap<Integer, Fragment> fragmentCache = new HashMap<>();
    private List<DramaFenleiBean.Fenlei> fenleiList = new ArrayList<>();

    public DPDramaClassifyHomeFragmentStateAdapter(Fragment fragment) {
        super(fragment);
    }

    /** The categories, one page each; the list is kept, so refilling it and notifying shows the new pages. */
    public void setFenleiList(List<DramaFenleiBean.Fenlei> fenleiList) {
        this.fenleiList = fenleiList;
    }

    @Override
    public boolean containsItem(long itemId) {
        // A linear scan over the current list; ViewPager2 asks this with ids taken from getItemId
        // to learn whether a saved page still matches a category.
        for (DramaFenleiBean.Fenlei fenlei : fenleiList) {
            if (fenlei.getId() == itemId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Fragment createFragment(int position) {
        int classifyId = fenleiList.get(position).getId();
        // A cached id skips creation: category 7 moving from page 0 to page 2 returns the fragment
        // made for it on page 0.
        Fragment fragment = fragmentCache.get(classifyId);
        if (fragment == null) {
            Log.e("DPDramaVideoHomeClassifyFragment", "创建新的fragmentcreateFragment() called with: position = " + position);
            fragment = new DPDramaVideoHomeClassifyFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("classifyId", classifyId);
            fragment.setArguments(bundle);
            fragmentCache.put(classifyId, fragment);
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        return fenleiList.size();
    }

    @Override
    public long getItemId(int position) {
        return fenleiList.get(position).getId();
    }
}
