/*
 * Finds the cell's title view by id through mapBindings and stores it in the base field. With no
 * variables or bound expressions, the title text must be set by the caller directly on tvTitle.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.brivalio.v.show.R;

public class ItemNineLotteryGridBindingImpl extends ItemNineLotteryGridBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // R.id.tvTitle takes slot 1, because slot 0 always holds the root.
        sViewsWithIds.put(R.id.tvTitle, 1);
    }

    public ItemNineLotteryGridBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 2 slots: the root plus tvTitle; null means no include layouts.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
    }

    private ItemNineLotteryGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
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
