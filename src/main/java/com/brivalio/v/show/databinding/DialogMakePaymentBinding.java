/*
 * Abstract holder for the payment dialog's seven views, each a final field set once from the views
 * the subclass finds. No variables are declared, so nothing is drawn from data and callers write
 * to the views directly.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_make_payment: the amount paid out and where to, the buttons, the bottom ad.
 */
public abstract class DialogMakePaymentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views arrive in field order. _localFieldCount is how many observable fields the binding
   * watches, and DialogMakePaymentBindingImpl passes 0.
   */
  protected DialogMakePaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, ImageView ivClose, TextView tvAccount, TextView tvAmount,
      TextView tvConfirm, TextView tvTip, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.ivClose = ivClose;
    this.tvAccount = tvAccount;
    this.tvAmount = tvAmount;
    this.tvConfirm = tvConfirm;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }
}
