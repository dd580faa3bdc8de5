/*
 * Abstract binding for the target-withdraw dialog, with only the root view and no variables.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_target_withdraw: the root view only.
 */
public abstract class DialogTargetWithdrawBinding extends ViewDataBinding {
  protected DialogTargetWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
