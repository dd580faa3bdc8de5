/*
 * Serves a ViewPager2 from a caller-built array of fragments: page n is element n, and the page
 * count is the array's length.
 */
package com.brivalio.v.show.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/** A fixed set of pages, in order. */
public class DPDaramFragmentStateAdapter extends FragmentStateAdapter {
    private final Fragment[] fragments;

    public DPDaramFragmentStateAdapter(@NonNull Fragment fragment, Fragment[] fragments) {
        super(fragment);
        // The array is kept, not copied, so replacing an element changes what a later
        // createFragment returns.
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments[position];
    }

    @Override
    public int getItemCount() {
        return fragments.length;
    }
}
