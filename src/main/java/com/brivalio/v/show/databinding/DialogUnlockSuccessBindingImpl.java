/*
 * Finds the unlock-success dialog's seven id views, plus a cancel view at slot 8 that has no id
 * entry, and passes the seven up. Two DialogClickListeners route clicks back to this binding's
 * onClick, which forwards them to the current UnlockActions. setVariable and setActions only store
 * actions; nothing is drawn from them, as executeBindings is empty.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.brivalio.v.show.BR;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.dialog.DramaUnlockSuccessDialog.UnlockActions;

import unnamed.DialogClickListener;

/** Confirm (source id 1) calls actions.onConfirm(), the cancel view tagged binding_8 (2) onCancel(). */
public class DialogUnlockSuccessBindingImpl extends DialogUnlockSuccessBinding implements DialogClickListener.ClickCallback {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.unlock_text, 1);
        sViewsWithIds.put(R.id.gold_text, 2);
        sViewsWithIds.put(R.id.yb_text, 3);
        sViewsWithIds.put(R.id.desc_text, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
        sViewsWithIds.put(R.id.progress_text, 6);
        // Slots 1 to 7 come from ids; slot 8, the cancel view, has no entry here.
        sViewsWithIds.put(R.id.confirm_button, 7);
    }

    public DialogUnlockSuccessBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 9 is the array size: slots 1 to 8, plus one.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, null, sViewsWithIds));
    }

    private DialogUnlockSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[2], (ProgressBar) bindings[5], (TextView) bindings[6], (TextView) bindings[1], (TextView) bindings[3]);
        root.setTag(null);
        View cancel = (View) bindings[8];
        // Its tag is cleared once it is found, as the root's is.
        cancel.setTag(null);
        setRootTag(root);
        confirmButton.setOnClickListener(new DialogClickListener(this, 1));
        cancel.setOnClickListener(new DialogClickListener(this, 2));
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Other ids give false; a value that isn't UnlockActions fails the cast.
        if (BR.actions != variableId) return false;
        setActions((UnlockActions) variable);
        return true;
    }

    @Override
    public void setActions(@Nullable UnlockActions actions) {
        this.actions = actions;
        // Only property-change listeners hear this, as executeBindings draws nothing.
        notifyPropertyChanged(BR.actions);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void onClick(int sourceId, View view) {
        // Read once into a local so the null check and the call see the same actions.
        UnlockActions actions = this.actions;
        if (actions == null) return;
        // Any source other than 1 is taken as cancel, so a source of 3 would call onCancel too.
        if (sourceId == 1) actions.onConfirm();
        else actions.onCancel();
    }
}
