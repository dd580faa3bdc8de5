/*
 * Abstract binding type for the withdraw deposit layout, forwarding construction to
 * ViewDataBinding without adding fields.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.fragment_withdraw_deposit: the root view only.
 */
public abstract class FragmentWithdrawDepositBinding extends ViewDataBinding {
  protected FragmentWithdrawDepositBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
