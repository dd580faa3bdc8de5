/*
 * Resolves the home layout's nine ID'd views with one mapBindings walk, casts each slot to the
 * field type the parent expects, and registers on the root; no bindings ever execute.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.brivalio.v.show.R;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.brivalio.v.show.ui.view.DramaHistoryRecycerView3;
import com.brivalio.v.show.ui.view.LastWatchView;
import com.brivalio.v.show.ui.view.MkggView;
import com.brivalio.v.show.ui.view.banner.DPDramaBanner;
import com.google.android.material.appbar.AppBarLayout;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentDpdramaVideo3BindingImpl extends FragmentDpdramaVideo3Binding {
    /**
     * Static ID-to-slot table shared by all instances, filled once with indices 1 to 9 in the
     * parent's parameter order.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        // Slot numbers are what tie an ID to its field: R.id.banner at 2 becomes bindings[2],
        // which is cast to DPDramaBanner and stored in banner.
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.ll_history, 3);
        sViewsWithIds.put(R.id.rv_history, 4);
        sViewsWithIds.put(R.id.zjyjl, 5);
        sViewsWithIds.put(R.id.magic_indicator, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
        sViewsWithIds.put(R.id.lwv_lastwatch, 8);
        sViewsWithIds.put(R.id.mkgg, 9);
    }

    public FragmentDpdramaVideo3BindingImpl(DataBindingComponent bindingComponent, View view) {
        // The array size must exceed the highest index used: 10 slots cover indices 0 to 9, with
        // index 0 not passed on.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, null, sViewsWithIds));
    }

    private FragmentDpdramaVideo3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // All casts run before the parent stores anything, so one mismatched view type ends
        // construction with ClassCastException; the View cast in slot 5 cannot fail this way.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (DPDramaBanner) bindings[2], (LinearLayout) bindings[3], (DramaHistoryRecycerView3) bindings[4], (View) bindings[5], (MagicIndicator) bindings[6], (ViewPager2) bindings[7], (LastWatchView) bindings[8], (MkggView) bindings[9]);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false: no variables or observed fields exist, so there is never pending work.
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
