package com.brivalio.v.show.adapter;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.garrilix.common.bean.drama.DramaFenleiBean;
import com.brivalio.v.show.ui.fragment.newdrama.DPDramaVideoHomeClassifyFragment;

import java.util.HashMap;
import java.util.List;

import kotlin.Metadata;

/**
 * Page ids are the values from getId(). containsItem must return true for exactly the ids
 * getItemId hands out, or FragmentStateAdapter discards or keeps the wrong saved pages.
 */
@Metadata
public final class DPDramaClassifyHomeFragmentStateAdapter extends FragmentStateAdapter {

    private HashMap<Integer, Fragment> fragmentCache;
    private List<DramaFenleiBean.Fenlei> fenleiList;

    protected DPDramaClassifyHomeFragmentStateAdapter() {
        super((Fragment) null);
    }

    @Override
    public boolean containsItem(long itemId) {
        // Linear scan over the list; an empty list reports every id as absent.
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
        Fragment fragment = fragmentCache.get(classifyId);
        int fenleiId = fenleiList.get(position).getId();
        if (fragment == null) {
            Log.e("DPDramaVideoHomeClassifyFragment", "创建新的fragmentcreateFragment() called with: position = " + position);
            // A new page receives its id as the int argument "classifyId".
            fragment = new DPDramaVideoHomeClassifyFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("classifyId", fenleiId);
            fragment.setArguments(bundle);
            fragmentCache.put(position, fragment);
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
