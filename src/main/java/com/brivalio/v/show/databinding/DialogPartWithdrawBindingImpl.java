/*
 * Finds the partial-withdraw dialog's two views by id and hands them to DialogPartWithdrawBinding.
 * It binds no data, so every later change to the views comes from callers.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.view.NumberFlipView;

public class DialogPartWithdrawBindingImpl extends DialogPartWithdrawBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.numberFlipView, 1);
        // numberFlipView takes slot 1 and tvDayRentMoney slot 2, matching the casts in the private
        // constructor.
        sViewsWithIds.put(R.id.tvDayRentMoney, 2);
    }

    public DialogPartWithdrawBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 3 is the array size: slots 1 and 2, plus one.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    private DialogPartWithdrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (NumberFlipView) bindings[1], (TextView) bindings[2]);
        // The root's tag is cleared before setRootTag ties this binding to it.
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
