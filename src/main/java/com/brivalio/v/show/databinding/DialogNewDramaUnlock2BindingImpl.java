/*
 * Concrete binding for the dialog_new_drama_unlock2 layout: it locates the views, wires four click
 * listeners and forwards each click to the current ClickHandler. The constructor maps the view
 * tree into a 20-slot array, hands the slots to the abstract parent, creates one
 * DialogClickListener for each id from 1 to 4 and calls invalidateAll. The dirtyFlags word, read
 * and written under synchronized(this), records what changed. executeBindings consumes it and
 * attaches the listeners, and onClick later reads callbacks at the moment of the click.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.common.widget.RoundedImageView;
import com.brivalio.v.show.BR;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.dialog.NewDramaUnlockDialog2.ClickHandler;

import unnamed.DialogClickListener;

public class DialogNewDramaUnlock2BindingImpl extends DialogNewDramaUnlock2Binding implements DialogClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id, each mapped to its slot in the bindings array. Slots 0 to 4 are not
     * listed here; they hold the root and the four clickable views, which the layout marks for
     * binding.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_content, 5);
        sViewsWithIds.put(R.id.position_position, 6);
        sViewsWithIds.put(R.id.layoutCover, 7);
        sViewsWithIds.put(R.id.rivCover, 8);
        sViewsWithIds.put(R.id.tvDramaName, 9);
        sViewsWithIds.put(R.id.tvIndex, 10);
        sViewsWithIds.put(R.id.position_bottom, 11);
        sViewsWithIds.put(R.id.tvIndulgenceTip, 12);
        sViewsWithIds.put(R.id.tvTime, 13);
        sViewsWithIds.put(R.id.tvUnlockTip, 14);
        sViewsWithIds.put(R.id.tvUnlockHint, 15);
        sViewsWithIds.put(R.id.fl_ad_container, 16);
        sViewsWithIds.put(R.id.layoutPrivacy, 17);
        sViewsWithIds.put(R.id.tvPrivacy, 18);
        sViewsWithIds.put(R.id.tvPrivacyTip, 19);
    }

    /**
     * Slot 0, the top view of the layout.
     */
    @NonNull
    private final ConstraintLayout layoutRoot;
    @Nullable
    private final android.view.View.OnClickListener callback2;
    @Nullable
    private final android.view.View.OnClickListener callback4;
    @Nullable
    private final android.view.View.OnClickListener callback3;
    @Nullable
    private final android.view.View.OnClickListener callback1;
    // dirty flags: 0x1L callbacks, 0x2L rebind all
    private long dirtyFlags = -1;
    /**
     * 20 slots cover indices 0 to 19, and 19 (tvPrivacyTip) is the highest index in sViewsWithIds,
     * so adding a view with a higher index also requires raising this count.
     */
    public DialogNewDramaUnlock2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    /**
     * The casts follow the parent constructor's parameter order. Slot 5 goes to layoutContent, 7
     * to layoutCover, and 11 and 6 to the two Space views. Pairing a slot with the wrong type
     * throws ClassCastException, while two slots of the same type would silently swap views.
     */
    private DialogNewDramaUnlock2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[16]
            , (ImageView) bindings[1]
            , (ShapeConstraintLayout) bindings[5]
            , (ShapeFrameLayout) bindings[7]
            , (LinearLayoutCompat) bindings[17]
            , (ConstraintLayout) bindings[2]
            , (Space) bindings[11]
            , (Space) bindings[6]
            , (RoundedImageView) bindings[8]
            , (TextView) bindings[9]
            , (ShapeTextView) bindings[10]
            , (LinearLayoutCompat) bindings[12]
            , (TextView) bindings[4]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (ShapeTextView) bindings[13]
            , (TextView) bindings[14]
            , (ShapeTextView) bindings[3]
            , (TextView) bindings[15]
            );
        // Clears the lookup tags on the clickable views and on the root; setRootTag then stores
        // this binding on root so it can be found from the view.
        this.ivClose.setTag(null);
        this.layoutUnlock.setTag(null);
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvUnlock.setTag(null);
        this.tvWatchAd.setTag(null);
        setRootTag(root);
        // listeners
        callback2 = new DialogClickListener(this, 2);
        callback4 = new DialogClickListener(this, 4);
        callback3 = new DialogClickListener(this, 3);
        // Each listener hands its id back to onClick. Id 1 goes to the close icon, 2 to the unlock
        // layout, 3 to the watch-ad text and 4 to the unlock text, as paired in executeBindings.
        callback1 = new DialogClickListener(this, 1);
        // Replaces the initial -1 with 0x2 alone, so the first executeBindings pass attaches all
        // four listeners.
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
            setCallbacks((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallbacks(@Nullable ClickHandler Callbacks) {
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
            this.ivClose.setOnClickListener(callback1);
            this.layoutUnlock.setOnClickListener(callback2);
            this.tvUnlock.setOnClickListener(callback4);
            this.tvWatchAd.setOnClickListener(callback3);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // The field is read once into a local, so the null check and the call see the same
                // object even if setCallbacks runs between them.
                ClickHandler callbacks = this.callbacks;
                // callbacks != null
                boolean callbacksJavaLangObjectNull = false;
                callbacksJavaLangObjectNull = (callbacks) != (null);
                if (callbacksJavaLangObjectNull) {
                    callbacks.onCloseClick();
                }
                break;
            }
            case 2: {
                ClickHandler callbacks = this.callbacks;
                // callbacks != null
                boolean callbacksJavaLangObjectNull = false;
                callbacksJavaLangObjectNull = (callbacks) != (null);
                if (callbacksJavaLangObjectNull) {
                    callbacks.onSubscribeClick();
                }
                break;
            }
            case 3: {
                ClickHandler callbacks = this.callbacks;
                // callbacks != null
                boolean callbacksJavaLangObjectNull = false;
                callbacksJavaLangObjectNull = (callbacks) != (null);
                if (callbacksJavaLangObjectNull) {
                    callbacks.onAdClick();
                }
                break;
            }
            case 4: {
                ClickHandler callbacks = this.callbacks;
                // callbacks != null
                boolean callbacksJavaLangObjectNull = false;
                callbacksJavaLangObjectNull = (callbacks) != (null);
                if (callbacksJavaLangObjectNull) {
                    callbacks.onOtherClick();
                }
                break;
            }
        }
    }
}
