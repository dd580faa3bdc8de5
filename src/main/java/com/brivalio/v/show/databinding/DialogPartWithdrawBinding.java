/*
 * Abstract binding holding two views of the partial-withdraw dialog, a NumberFlipView and the
 * tvDayRentMoney text, both set once by the constructor. It has no variables, so callers fill the
 * views directly.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.ui.view.NumberFlipView;

/**
 * Binding for R.layout.dialog_part_withdraw.
 */
public abstract class DialogPartWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final NumberFlipView numberFlipView;

  @NonNull
  public final TextView tvDayRentMoney;

  protected DialogPartWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NumberFlipView numberFlipView, TextView tvDayRentMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.numberFlipView = numberFlipView;
    this.tvDayRentMoney = tvDayRentMoney;
  }
}
