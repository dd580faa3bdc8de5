/*
 * Typed binding base for the sign-in balance dialog that holds no view references and passes its
 * constructor arguments straight to ViewDataBinding.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_user_sign_in_balance: the root view only.
 */
public abstract class DialogUserSignInBalanceBinding extends ViewDataBinding {
  protected DialogUserSignInBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
