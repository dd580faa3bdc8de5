/*
 * Concrete binding for the dialog_new_drama_unlock layout: it finds the views, wires six click
 * listeners and forwards each click to the current NewDramaUnlockDialogCallbacks. The constructor
 * maps the view tree into a 22-slot array, passes the slots to the abstract parent in its
 * parameter order, creates a DialogClickListener for each id from 1 to 6 and calls invalidateAll.
 * dirtyFlags, read and written under synchronized(this), drives executeBindings, which attaches
 * the listeners on a full rebind. onClick then dispatches by listener id and reads callbacks at
 * click time.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.common.widget.RoundedImageView;
import com.brivalio.v.show.BR;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.dialog.NewDramaUnlockDialog.NewDramaUnlockDialogCallbacks;

import unnamed.DialogClickListener;

public class DialogNewDramaUnlockBindingImpl extends DialogNewDramaUnlockBinding implements DialogClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 7 to 21 hold views found by id. Slots 0 to 6 hold the root and the six clickable
     * views, which the layout marks for binding.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_header, 7);
        sViewsWithIds.put(R.id.tv_header_title, 8);
        sViewsWithIds.put(R.id.tv_header_desc, 9);
        sViewsWithIds.put(R.id.iv_unlock_now, 10);
        sViewsWithIds.put(R.id.tv_unlock_now_header, 11);
        sViewsWithIds.put(R.id.layout_content, 12);
        sViewsWithIds.put(R.id.rivCover, 13);
        sViewsWithIds.put(R.id.tv_unlock_drama_title, 14);
        sViewsWithIds.put(R.id.tv_drama_title, 15);
        sViewsWithIds.put(R.id.tv_watch_now, 16);
        sViewsWithIds.put(R.id.tv_activate_membership, 17);
        sViewsWithIds.put(R.id.tv_unlock_now, 18);
        sViewsWithIds.put(R.id.tv_pass_unlock, 19);
        sViewsWithIds.put(R.id.tv_pass_number, 20);
        sViewsWithIds.put(R.id.fl_ad_container, 21);
    }

    /**
     * Slot 0, the top view of the layout.
     */
    @NonNull
    private final ConstraintLayout layoutRoot;
    @Nullable
    private final android.view.View.OnClickListener callback2;
    @Nullable
    private final android.view.View.OnClickListener callback6;
    @Nullable
    private final android.view.View.OnClickListener callback4;
    @Nullable
    private final android.view.View.OnClickListener callback5;
    @Nullable
    private final android.view.View.OnClickListener callback1;
    @Nullable
    private final android.view.View.OnClickListener callback3;
    // dirty flags: 0x1L callbacks, 0x2L rebind all
    private long dirtyFlags = -1;
    /**
     * 22 slots cover indices 0 to 21, and 21 (fl_ad_container) is the highest index in
     * sViewsWithIds, so a new view with a higher index also requires raising this count.
     */
    public DialogNewDramaUnlockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    /**
     * The casts follow the parent constructor's parameter order, not slot order. For example, slot
     * 1 becomes ivUnlockNowHeader, the close target, while slot 10 (iv_unlock_now) becomes
     * ivUnlockNow. Pairing a slot with the wrong type throws ClassCastException, while two slots
     * of the same type would silently swap views.
     */
    private DialogNewDramaUnlockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[2]
            , (ShapeLinearLayout) bindings[6]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[5]
            , (FrameLayout) bindings[21]
            , (ImageView) bindings[1]
            , (ImageView) bindings[10]
            , (ShapeConstraintLayout) bindings[12]
            , (ConstraintLayout) bindings[7]
            , (RoundedImageView) bindings[13]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[15]
            , (ShapeTextView) bindings[20]
            , (TextView) bindings[19]
            , (TextView) bindings[16]
            , (TextView) bindings[14]
            , (TextView) bindings[18]
            , (TextView) bindings[17]
            );
        // Clears the lookup tags on the six clickable views and on the root; setRootTag then
        // stores this binding on root so it can be found from the view.
        this.llUnlockNow.setTag(null);
        this.llHeader.setTag(null);
        this.llWatchNow.setTag(null);
        this.llActivate.setTag(null);
        this.llPassUnlock.setTag(null);
        this.ivUnlockNowHeader.setTag(null);
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // listeners
        callback2 = new DialogClickListener(this, 2);
        callback6 = new DialogClickListener(this, 6);
        callback4 = new DialogClickListener(this, 4);
        callback5 = new DialogClickListener(this, 5);
        callback1 = new DialogClickListener(this, 1);
        // Each listener hands its id back to onClick. Id 1 goes to ivUnlockNowHeader, 2 to
        // llHeader, 3 to llActivate, 4 to llUnlockNow, 5 to llPassUnlock and 6 to llWatchNow, as
        // paired in executeBindings.
        callback3 = new DialogClickListener(this, 3);
        // Leaves only bit 0x2 set in place of the initial -1, so the first executeBindings pass
        // attaches all six listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.callbacks == variableId) {
            setCallbacks((NewDramaUnlockDialogCallbacks) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallbacks(@Nullable NewDramaUnlockDialogCallbacks Callbacks) {
        this.callbacks = Callbacks;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.callbacks);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        default:
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.llUnlockNow.setOnClickListener(callback4);
            this.llHeader.setOnClickListener(callback2);
            this.llWatchNow.setOnClickListener(callback6);
            this.llActivate.setOnClickListener(callback3);
            this.llPassUnlock.setOnClickListener(callback5);
            this.ivUnlockNowHeader.setOnClickListener(callback1);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // The field is read once into a local, so the null check and the call see the same
                // object even if setCallbacks runs between them.
                NewDramaUnlockDialogCallbacks callbacks = this.callbacks;
                // callbacks != null
                boolean callbacksJavaLangObjectNull = false;
                callbacksJavaLangObjectNull = (callbacks) != (null);
                if (callbacksJavaLangObjectNull) {
                    callbacks.onCloseClick();
                }
                break;
            }
            case 2: {
                NewDramaUnlockDialogCallbacks callbacks = this.callbacks;
                // callbacks != null
                boolean callbacksJavaLangObjectNull = false;
                callbacksJavaLangObjectNull = (callbacks) != (null);
                if (callbacksJavaLangObjectNull) {
                    callbacks.onHeaderClick();
                }
                break;
            }
            case 3: {
                NewDramaUnlockDialogCallbacks callbacks = this.callbacks;
                // callbacks != null
                boolean callbacksJavaLangObjectNull = false;
                callbacksJavaLangObjectNull = (callbacks) != (null);
                if (callbacksJavaLangObjectNull) {
                    callbacks.onActivateClick();
                }
                break;
            }
            case 4: {
                NewDramaUnlockDialogCallbacks callbacks = this.callbacks;
                // callbacks != null
                boolean callbacksJavaLangObjectNull = false;
                callbacksJavaLangObjectNull = (callbacks) != (null);
                if (callbacksJavaLangObjectNull) {
                    callbacks.onUnlockNowClick();
                }
                break;
            }
            case 5: {
                NewDramaUnlockDialogCallbacks callbacks = this.callbacks;
                // callbacks != null
                boolean callbacksJavaLangObjectNull = false;
                callbacksJavaLangObjectNull = (callbacks) != (null);
                if (callbacksJavaLangObjectNull) {
                    callbacks.onActivateClick();
                }
                break;
            }
            case 6: {
                NewDramaUnlockDialogCallbacks callbacks = this.callbacks;
                // callbacks != null
                boolean callbacksJavaLangObjectNull = false;
                callbacksJavaLangObjectNull = (callbacks) != (null);
                if (callbacksJavaLangObjectNull) {
                    callbacks.onWatchNowClick();
                }
                break;
            }
            default:
                break;
        }
    }
}
