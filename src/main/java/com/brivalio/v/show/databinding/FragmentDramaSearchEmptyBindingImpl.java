/*
 * Locates three views by id in the inflated layout and passes them to the base class. The layout
 * has no variables or observed fields, so all binding hooks are empty.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.brivalio.v.show.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentDramaSearchEmptyBindingImpl extends FragmentDramaSearchEmptyBinding {
    /**
     * Each id gets its own slot, 1 to 3. Slot 0 stays for the root, so mapBindings needs 4 slots:
     * the largest index plus one.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cl_empty, 1);
        sViewsWithIds.put(R.id.magic_indicator, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }

    public FragmentDramaSearchEmptyBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private FragmentDramaSearchEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in slot order. A view with a matching id but another type throws
        // ClassCastException here.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (MagicIndicator) bindings[2], (ViewPager2) bindings[3]);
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
