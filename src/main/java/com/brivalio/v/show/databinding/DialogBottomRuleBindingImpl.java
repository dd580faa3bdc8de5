/*
 * Concrete binding for dialog_bottom_rule. mapBindings fills a 5-slot array, with slot 0 for the
 * ShapeConstraintLayout root and slots 1 to 4 for the ids in sViewsWithIds. The constructor passes
 * the four views up, clears the root's tag, stores this binding on root and requests a first bind.
 * With no variables, the binding passes only move the dirty flag between 1 and 0.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.brivalio.v.show.R;

public class DialogBottomRuleBindingImpl extends DialogBottomRuleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    @NonNull
    private final ShapeConstraintLayout mboundView0;

    public DialogBottomRuleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 5 slots are the root plus the four ids registered in the static block.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private DialogBottomRuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not the slots; for example, bindings[4]
        // is R.id.btnConfirm and becomes btnConfirm.
        super(bindingComponent, root, 0, (ShapeTextView) bindings[4], (ImageView) bindings[2], (ShapeTextView) bindings[3], (TextView) bindings[1]);
        this.mboundView0 = (ShapeConstraintLayout) bindings[0];
        // Clears the root's marker tag before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because there are no variables to track separately.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and ignores the value, since nothing in this layout can be set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the only work; hasPendingBindings then returns false.
            this.mDirtyFlags = 0L;
        }
    }

    static {
        // Each id takes a distinct slot from 1 to 4, matching the casts in the private
        // constructor.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tvTitle, 1);
        sparseIntArray.put(R.id.ivClose, 2);
        sparseIntArray.put(R.id.tvRule, 3);
        sparseIntArray.put(R.id.btnConfirm, 4);
    }
}
