/*
 * Concrete binding for add_money_anim. mapBindings fills a 9-slot array, with slot 0 for the root
 * FrameLayout and slots 1 to 8 from sViewsWithIds. The constructor passes these on, clears the
 * root tag, records this binding on root and marks it dirty. With no variables, the overrides only
 * set, test or clear the single dirty flag.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.R;

public class AddMoneyAnimBindingImpl extends AddMoneyAnimBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    public AddMoneyAnimBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 9 slots are the root plus the eight ids in sViewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private AddMoneyAnimBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] goes to the rootLay argument, so rootLay is the root view itself; the rest
        // follow the slot table, for example bindings[2] is tipsTextTv.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (FrameLayout) bindings[0], (TextView) bindings[5], (ImageView) bindings[4], (ImageView) bindings[7], (TextView) bindings[8], (FrameLayout) bindings[3], (FrameLayout) bindings[6], (TextView) bindings[2]);
        // Because rootLay is slot 0, this clears the root's marker tag, the same step the other
        // bindings take on mboundView0.
        this.rootLay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Accepts any variable id without storing it, because the layout declares none.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No views are updated; resetting the flags lets hasPendingBindings report false.
            this.mDirtyFlags = 0L;
        }
    }

    static {
        // Ids must map to distinct slots 1 to 8 to fit the 9-slot array built in the public
        // constructor.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.addAnimContentLay, 1);
        sparseIntArray.put(R.id.tipsTextTv, 2);
        sparseIntArray.put(R.id.animRedLay, 3);
        sparseIntArray.put(R.id.addImageIv, 4);
        sparseIntArray.put(R.id.addGoldTv, 5);
        sparseIntArray.put(R.id.animYbLay, 6);
        sparseIntArray.put(R.id.addYbImageIv, 7);
        sparseIntArray.put(R.id.addYbTv, 8);
    }
}
