/*
 * Locates the guide dialog's eleven views, passes them up, and wires three of them to the
 * ClickHandler: btnUnlock to onPayClick, tvUnlockAd to onAdClick and tvGiveUp to onSkipClick.
 * setClickHandler only stores the field, so a handler set after construction takes effect at the
 * next click. setVariable routes BR.clickHandler to setClickHandler.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.brivalio.v.show.BR;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.dialog.NewUserGuideDialog.ClickHandler;

public class DialogNewUserGuideBindingImpl extends DialogNewUserGuideBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        int[] ids = {R.id.view_pager, R.id.tv_guide_name, R.id.tv_guide_desc, R.id.tv_protocol, R.id.tv_unlock_ad,
                R.id.tv_give_up, R.id.tv_countdown, R.id.tv_min_price, R.id.tv_name, R.id.tv_bottom_copy, R.id.btn_unlock};
        // Slots follow array order from 1, with view_pager getting 1 and btn_unlock 11, so this
        // order must match the casts below.
        for (int i = 0; i < ids.length; i++) sViewsWithIds.put(ids[i], i + 1);
    }

    public DialogNewUserGuideBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 12 is one past the highest slot, 11.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, null, sViewsWithIds));
    }

    private DialogNewUserGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ViewPager2) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7],
                (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (View) bindings[11]);
        root.setTag(null);
        setRootTag(root);
        // the listeners read the handler when clicked
        btnUnlock.setOnClickListener(v -> { if (mClickHandler != null) mClickHandler.onPayClick(); });
        tvUnlockAd.setOnClickListener(v -> { if (mClickHandler != null) mClickHandler.onAdClick(); });
        tvGiveUp.setOnClickListener(v -> { if (mClickHandler != null) mClickHandler.onSkipClick(); });
    }

    @Override
    public void setClickHandler(ClickHandler clickHandler) {
        mClickHandler = clickHandler;
        // executeBindings is empty, so this only reaches property-change listeners and no view is
        // redrawn.
        notifyPropertyChanged(BR.clickHandler);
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
        // Any other id gives false, meaning the layout has no such variable; a value of another
        // type fails the cast with ClassCastException.
        if (variableId != BR.clickHandler) return false;
        setClickHandler((ClickHandler) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
