/*
 * Binds a layout that declares no variables and no observed fields, so every binding hook does
 * nothing and the root view is also the list.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class FragmentDramaIntroductionPagerBindingImpl extends FragmentDramaIntroductionPagerBinding {
    public FragmentDramaIntroductionPagerBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Zero local fields. The cast requires the view passed in, the layout's root, to be a
        // RecyclerView.
        super(bindingComponent, view, 0, (RecyclerView) view);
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
        // No variable id is accepted, so this always reports the id as unhandled.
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
