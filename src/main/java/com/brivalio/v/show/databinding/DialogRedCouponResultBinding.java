/*
 * Abstract binding for the red-coupon result dialog, with no view fields or variables; the
 * constructor only forwards its arguments.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_red_coupon_result: the root view only.
 */
public abstract class DialogRedCouponResultBinding extends ViewDataBinding {
  protected DialogRedCouponResultBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
