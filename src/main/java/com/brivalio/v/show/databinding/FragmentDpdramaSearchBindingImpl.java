/*
 * Resolves the search layout's seven ID'd views in one hierarchy walk, passes them to the parent's
 * final fields, and binds no variables.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import com.brivalio.v.show.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FragmentDpdramaSearchBindingImpl extends FragmentDpdramaSearchBinding {
    /**
     * ID-to-slot table shared by all instances and filled once in the static block, with indices 1
     * to 7 in field order.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.et_search, 1);
        sViewsWithIds.put(R.id.flow_history, 2);
        sViewsWithIds.put(R.id.group_history, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.iv_clear, 5);
        sViewsWithIds.put(R.id.tv_clear, 6);
        sViewsWithIds.put(R.id.tv_search, 7);
    }

    public FragmentDpdramaSearchBindingImpl(DataBindingComponent bindingComponent, View view) {
        // An array of 8 covers slots 0 to 7; for example, the view with R.id.tv_search is stored
        // at bindings[7] and becomes tvSearch, while slot 0 is not passed on.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, null, sViewsWithIds));
    }

    private FragmentDpdramaSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its field's declared type, so if the view with that ID has another
        // type, construction fails with ClassCastException.
        super(bindingComponent, root, 0, (EditText) bindings[1], (TagFlowLayout) bindings[2], (Group) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (TextView) bindings[6], (TextView) bindings[7]);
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
