/*
 * Finds the seven named views by id and hands them to the base class. The layout has no variables
 * or observed fields, so rebinding only schedules an empty pass.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.brivalio.v.show.R;

public class FragmentNineLotteryBindingImpl extends FragmentNineLotteryBinding {
    /**
     * Ids map to slots 1 to 7 in field order. Slot 0 is the root, so mapBindings gets 8 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bottomAdLayout, 1);
        sViewsWithIds.put(R.id.countDownTv, 2);
        sViewsWithIds.put(R.id.ivAd, 3);
        sViewsWithIds.put(R.id.ivStart, 4);
        sViewsWithIds.put(R.id.lavShouzhi, 5);
        sViewsWithIds.put(R.id.lotteryGrid, 6);
        sViewsWithIds.put(R.id.rootLayout, 7);
    }

    public FragmentNineLotteryBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, null, sViewsWithIds));
    }

    private FragmentNineLotteryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout; for example, slot 5 must be a
        // LottieAnimationView, or construction throws ClassCastException.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (TextView) bindings[2], (ImageView) bindings[3],
                (ImageView) bindings[4], (LottieAnimationView) bindings[5], (RecyclerView) bindings[6], (LinearLayout) bindings[7]);
        // Clears the root's plain tag before setRootTag stores the binding on it.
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
