/*
 * Finds the detail layout's container and title in one mapBindings walk, passes them to the
 * parent, and leaves every binding hook empty.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.brivalio.v.show.R;

public class FragmentDramaDetail3BindingImpl extends FragmentDramaDetail3Binding {
    /**
     * ID-to-slot table filled once in the static block: fl_container goes to index 1 and tv_title
     * to index 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fl_container, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
    }

    public FragmentDramaDetail3BindingImpl(DataBindingComponent bindingComponent, View view) {
        // Three slots cover indices 0 to 2; the view with R.id.tv_title ends up in bindings[2] and
        // becomes tvTitle.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    private FragmentDramaDetail3BindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Casts happen before the fields are assigned, so a wrong view type throws
        // ClassCastException and no binding is returned.
        super(bindingComponent, view, 0, (FrameLayout) bindings[1], (TextView) bindings[2]);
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
