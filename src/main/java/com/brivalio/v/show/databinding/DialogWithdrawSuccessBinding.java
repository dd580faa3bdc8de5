/*
 * Typed binding base for the withdraw-success dialog, with no view fields; construction is handed
 * straight to ViewDataBinding.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_withdraw_success: the root view only.
 */
public abstract class DialogWithdrawSuccessBinding extends ViewDataBinding {
  protected DialogWithdrawSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
