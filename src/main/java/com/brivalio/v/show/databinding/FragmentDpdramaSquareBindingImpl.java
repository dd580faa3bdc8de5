/*
 * Finds the square layout's four ID'd views in one mapBindings pass, casts them to their field
 * types and hands them to the parent; all binding hooks are empty.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.brivalio.v.show.R;
import androidx.viewpager2.widget.ViewPager2;
import com.brivalio.v.show.ui.view.VipActiveChannelView;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentDpdramaSquareBindingImpl extends FragmentDpdramaSquareBinding {
    /**
     * Static ID-to-slot table filled once; indices 1 to 4 line up with the parent constructor's
     * parameter order.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tab_indicator, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.search_layout, 3);
        sViewsWithIds.put(R.id.vip_active, 4);
    }

    public FragmentDpdramaSquareBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The array has 5 slots; e.g. R.id.vip_active maps to index 4, so bindings[4] becomes
        // vipActive, while slot 0 is left unused here.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    private FragmentDpdramaSquareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is cast only to View, so it never fails on type; the other casts throw
        // ClassCastException if the found view has a different type.
        super(bindingComponent, root, 0, (MagicIndicator) bindings[1], (ViewPager2) bindings[2], (View) bindings[3], (VipActiveChannelView) bindings[4]);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
