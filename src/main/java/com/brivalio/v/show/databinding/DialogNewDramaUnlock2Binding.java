/*
 * Declares the typed view holder for the dialog_new_drama_unlock2 layout: public final fields
 * expose the views a dialog fills or reads, and a bindable callbacks field holds the click
 * handler. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind
 * with the layout id R.layout.dialog_new_drama_unlock2, and the data binding runtime returns the
 * concrete subclass, which fills these fields through the protected constructor. Callers inflate
 * or bind first, then call setCallbacks so that clicks on the dialog's views reach a handler.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.common.widget.RoundedImageView;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.dialog.NewDramaUnlockDialog2.ClickHandler;

public abstract class DialogNewDramaUnlock2Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayoutCompat layoutPrivacy;

  @NonNull
  public final ConstraintLayout layoutUnlock;

  @NonNull
  public final RoundedImageView rivCover;

  @NonNull
  public final TextView tvDramaName;

  @NonNull
  public final ShapeTextView tvIndex;

  @NonNull
  public final LinearLayoutCompat tvIndulgenceTip;

  @NonNull
  public final TextView tvUnlock;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvPrivacyTip;

  @NonNull
  public final ShapeTextView tvTime;

  @NonNull
  public final TextView tvUnlockTip;

  @NonNull
  public final ShapeTextView tvWatchAd;

  @NonNull
  public final TextView tvUnlockHint;

  /**
   * The subclass reads this field again on every click instead of capturing it when listeners are
   * attached, so a replacement takes effect on the next click; while it is null, clicks are
   * ignored.
   */
  @Bindable
  protected ClickHandler callbacks;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, and the subclass
   * passes 0. The views arrive in the order of these parameters, not in their slot order.
   */
  protected DialogNewDramaUnlock2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAdContainer, ImageView ivClose, ShapeConstraintLayout layoutContent,
      ShapeFrameLayout layoutCover, LinearLayoutCompat layoutPrivacy,
      ConstraintLayout layoutUnlock, Space positionBottom, Space positionPosition,
      RoundedImageView rivCover, TextView tvDramaName, ShapeTextView tvIndex,
      LinearLayoutCompat tvIndulgenceTip, TextView tvUnlock, TextView tvPrivacy, TextView tvPrivacyTip,
      ShapeTextView tvTime, TextView tvUnlockTip, ShapeTextView tvWatchAd, TextView tvUnlockHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAdContainer = flAdContainer;
    this.ivClose = ivClose;
    this.layoutPrivacy = layoutPrivacy;
    this.layoutUnlock = layoutUnlock;
    this.rivCover = rivCover;
    this.tvDramaName = tvDramaName;
    this.tvIndex = tvIndex;
    this.tvIndulgenceTip = tvIndulgenceTip;
    this.tvUnlock = tvUnlock;
    this.tvPrivacy = tvPrivacy;
    this.tvPrivacyTip = tvPrivacyTip;
    this.tvTime = tvTime;
    this.tvUnlockTip = tvUnlockTip;
    this.tvWatchAd = tvWatchAd;
    this.tvUnlockHint = tvUnlockHint;
  }

  /**
   * Returns whatever setCallbacks last stored, or null before any call.
   */
  @Nullable
  public ClickHandler getCallbacks() {
    return callbacks;
  }

  /**
   * The subclass implements this by storing the handler, marking its dirty flag and scheduling a
   * rebind.
   */
  public abstract void setCallbacks(@Nullable ClickHandler callbacks);

  /**
   * Uses the default component and no parent view, so the returned root is not attached anywhere
   * and the caller must place it.
   */
  @NonNull
  public static DialogNewDramaUnlock2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root also supplies layout params for the top view. With attachToRoot true, the inflated view
   * is added to root as well.
   */
  @NonNull
  public static DialogNewDramaUnlock2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads pass the caller's component through. The others pass
   * DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static DialogNewDramaUnlock2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNewDramaUnlock2Binding>inflateInternal(inflater, R.layout.dialog_new_drama_unlock2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogNewDramaUnlock2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogNewDramaUnlock2Binding>inflateInternal(inflater, R.layout.dialog_new_drama_unlock2, null, false, component);
  }

  /**
   * Meant for a view already inflated from R.layout.dialog_new_drama_unlock2, since the result is
   * cast to this binding type.
   */
  public static DialogNewDramaUnlock2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNewDramaUnlock2Binding bind(@NonNull View view, @Nullable Object component) {
    return (DialogNewDramaUnlock2Binding)bind(component, view, R.layout.dialog_new_drama_unlock2);
  }
}
