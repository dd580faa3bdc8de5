/*
 * Concrete binding for activity_login. mapBindings walks the inflated tree once and fills a
 * 24-slot array: slot 0 holds the NestedScrollView root and slots 1 to 23 hold the views listed in
 * sViewsWithIds. The private constructor hands those slots to the parent constructor, clears the
 * root's tag, stores this binding on root and marks everything dirty. The layout has no variables
 * or observables, so setVariable, onFieldChange and executeBindings do no binding work; only the
 * dirty flag changes, and hasPendingBindings reports whether a rebind is still due.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.common.widget.DrawableCenterTextView;
import com.brivalio.v.show.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final NestedScrollView mboundView0;
    /**
     * -1L starts with every bit set; the constructor's invalidateAll then narrows it to 1L.
     */
    private long mDirtyFlags = -1L;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 24 is the slot count: the root plus the 23 ids in sViewsWithIds. It has to grow along
        // with any new entry there.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 24, sIncludes, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow sViewsWithIds; for example, bindings[21] is R.id.cb_agree_protocol and
        // becomes cbAgreeProtocol. Arguments go in the parent constructor's name order, not in
        // slot order.
        super(bindingComponent, root, 0, (AppCompatCheckBox) bindings[21], (DrawableCenterTextView) bindings[12], (FrameLayout) bindings[1], (Group) bindings[23], (Group) bindings[20], (AppCompatImageView) bindings[16], (ImageView) bindings[10], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[5], (ShapeConstraintLayout) bindings[17], (ShapeableImageView) bindings[4], (ShapeImageView) bindings[18], (ShapeTextView) bindings[11], (AppCompatTextView) bindings[6], (ShapeTextView) bindings[9], (AppCompatTextView) bindings[22], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[19], (View) bindings[7], (View) bindings[3], (View) bindings[15], (View) bindings[14], (View) bindings[8]);
        this.mboundView0 = (NestedScrollView) bindings[0];
        // Clears the marker tag on the root view before setRootTag records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a first executeBindings pass through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one dirty bit exists because the layout has no variables; any nonzero value
            // means a rebind is pending.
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
        // Reports success for every id and value without storing anything, since no variable here
        // can be set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change notice never leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind. Clearing the flags is what makes hasPendingBindings return
            // false afterwards.
            this.mDirtyFlags = 0L;
        }
    }

    static {
        // Maps each view id to its slot in the bindings array. The slots must be unique and lie in
        // 1..23 to fit the 24-slot array.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.fl_status_bar, 1);
        sparseIntArray.put(R.id.iv_bg_top, 2);
        sparseIntArray.put(R.id.v_line_five, 3);
        sparseIntArray.put(R.id.siv_head_img, 4);
        sparseIntArray.put(R.id.iv_title, 5);
        sparseIntArray.put(R.id.tv_money, 6);
        sparseIntArray.put(R.id.v_line, 7);
        sparseIntArray.put(R.id.v_line_two, 8);
        sparseIntArray.put(R.id.tv_new, 9);
        sparseIntArray.put(R.id.iv_bg, 10);
        sparseIntArray.put(R.id.tv_btn_jump, 11);
        sparseIntArray.put(R.id.dctv_first_login, 12);
        sparseIntArray.put(R.id.tv_tip, 13);
        sparseIntArray.put(R.id.v_line_three, 14);
        sparseIntArray.put(R.id.v_line_four, 15);
        sparseIntArray.put(R.id.iv_badge, 16);
        sparseIntArray.put(R.id.scl_second_login, 17);
        sparseIntArray.put(R.id.siv_wechat_login, 18);
        sparseIntArray.put(R.id.tv_wechat_login, 19);
        sparseIntArray.put(R.id.gp_second_login, 20);
        sparseIntArray.put(R.id.cb_agree_protocol, 21);
        sparseIntArray.put(R.id.tv_protocol_name, 22);
        sparseIntArray.put(R.id.gp_agree_protocol, 23);
    }
}
