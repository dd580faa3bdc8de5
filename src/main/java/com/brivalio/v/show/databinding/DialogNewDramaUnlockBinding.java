/*
 * Declares the typed view holder for the dialog_new_drama_unlock layout: public final fields
 * expose the clickable rows, the header and unlock images, the cover and the text views, and a
 * bindable callbacks field holds a NewDramaUnlockDialogCallbacks. The static inflate and bind
 * overloads route to ViewDataBinding with R.layout.dialog_new_drama_unlock, which returns the
 * concrete subclass. That subclass fills the fields through the protected constructor and sends
 * clicks on the rows to callbacks, so callers inflate or bind first and then call setCallbacks.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.common.widget.RoundedImageView;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.dialog.NewDramaUnlockDialog.NewDramaUnlockDialogCallbacks;

public abstract class DialogNewDramaUnlockBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llUnlockNow;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final ShapeLinearLayout llWatchNow;

  @NonNull
  public final LinearLayout llActivate;

  @NonNull
  public final LinearLayout llPassUnlock;

  @NonNull
  public final ImageView ivUnlockNowHeader;

  @NonNull
  public final ImageView ivUnlockNow;

  @NonNull
  public final RoundedImageView rivCover;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvHeaderDesc;

  @NonNull
  public final TextView tvUnlockNowHeader;

  @NonNull
  public final TextView tvDramaTitle;

  @NonNull
  public final TextView tvWatchNow;

  @NonNull
  public final TextView tvUnlockNow;

  /**
   * Written only through setCallbacks. The subclass's onClick reads it on every click, and while
   * it is null, clicks do nothing.
   */
  @Bindable
  protected NewDramaUnlockDialogCallbacks callbacks;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, and the subclass
   * passes 0. Every mapped view arrives in parameter order, but only those exposed as fields are
   * stored.
   */
  protected DialogNewDramaUnlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llUnlockNow, LinearLayout llHeader, ShapeLinearLayout llWatchNow,
      LinearLayout llActivate, LinearLayout llPassUnlock, FrameLayout flAdContainer,
      ImageView ivUnlockNowHeader, ImageView ivUnlockNow, ShapeConstraintLayout layoutContent,
      ConstraintLayout layoutHeader, RoundedImageView rivCover, TextView tvHeaderTitle,
      TextView tvHeaderDesc, TextView tvUnlockNowHeader, TextView tvDramaTitle,
      ShapeTextView tvPassNumber, TextView tvPassUnlock, TextView tvWatchNow,
      TextView tvUnlockDramaTitle, TextView tvUnlockNow, TextView tvActivateMembership) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llUnlockNow = llUnlockNow;
    this.llHeader = llHeader;
    this.llWatchNow = llWatchNow;
    this.llActivate = llActivate;
    this.llPassUnlock = llPassUnlock;
    this.ivUnlockNowHeader = ivUnlockNowHeader;
    this.ivUnlockNow = ivUnlockNow;
    this.rivCover = rivCover;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvHeaderDesc = tvHeaderDesc;
    this.tvUnlockNowHeader = tvUnlockNowHeader;
    this.tvDramaTitle = tvDramaTitle;
    this.tvWatchNow = tvWatchNow;
    this.tvUnlockNow = tvUnlockNow;
  }

  /**
   * The subclass implements this by storing the object, setting its dirty bit 0x1 and scheduling a
   * rebind.
   */
  public abstract void setCallbacks(@Nullable NewDramaUnlockDialogCallbacks callbacks);

  /**
   * Uses the default component and no parent view, so the returned root is not attached and the
   * caller must place it.
   */
  @NonNull
  public static DialogNewDramaUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout params for the top view. With attachToRoot true, the inflated view is
   * also added to root.
   */
  @NonNull
  public static DialogNewDramaUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads pass the caller's component through. The non-deprecated ones use
   * DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static DialogNewDramaUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNewDramaUnlockBinding>inflateInternal(inflater, R.layout.dialog_new_drama_unlock, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogNewDramaUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogNewDramaUnlockBinding>inflateInternal(inflater, R.layout.dialog_new_drama_unlock, null, false, component);
  }

  /**
   * Meant for a view already inflated from R.layout.dialog_new_drama_unlock, since the result is
   * cast to this binding type.
   */
  public static DialogNewDramaUnlockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNewDramaUnlockBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogNewDramaUnlockBinding)bind(component, view, R.layout.dialog_new_drama_unlock);
  }
}
