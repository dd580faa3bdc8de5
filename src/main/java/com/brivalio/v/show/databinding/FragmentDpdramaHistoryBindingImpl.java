/*
 * Creates the history binding by casting the root view itself to DramaHistoryRecycerView3 instead
 * of searching the tree, then does no binding work.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.brivalio.v.show.ui.view.DramaHistoryRecycerView3;

public class FragmentDpdramaHistoryBindingImpl extends FragmentDpdramaHistoryBinding {
    public FragmentDpdramaHistoryBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Casting the root directly means a layout whose root is another type fails here with
        // ClassCastException; no ID lookup takes place.
        super(bindingComponent, view, 0, (DramaHistoryRecycerView3) view);
        view.setTag(null);
        setRootTag(view);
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
