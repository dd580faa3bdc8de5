/*
 * Walks the inflated hierarchy once with mapBindings, picks the list and the refresh layout out of
 * the resulting array, and then does no binding work.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalio.v.show.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentDpClassifyDramaListBindingImpl extends FragmentDpClassifyDramaListBinding {
    /**
     * ID-to-slot table for mapBindings, filled once in the static block; only the list has an
     * entry, at index 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    public FragmentDpClassifyDramaListBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings returns a 2-slot array: the view with R.id.recycler_view lands in index 1,
        // and index 0 is read as the refresh layout; the null argument means no included layouts.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
    }

    private FragmentDpClassifyDramaListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts run before any field is set, so a view of another type ends construction with
        // a ClassCastException.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (SmartRefreshLayout) bindings[0]);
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
