/*
 * Typed binding base for the VIP pay-cancel dialog; it adds no fields and simply forwards
 * construction to ViewDataBinding.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_vip_pay_cancel: the root view only.
 */
public abstract class DialogVipPayCancelBinding extends ViewDataBinding {
  protected DialogVipPayCancelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
