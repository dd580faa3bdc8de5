/*
 * Abstract binding for the newer sign-in dialog; it holds no views and no variables beyond the
 * root.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_new_newer_sign_in: the root view only.
 */
public abstract class DialogNewNewerSignInBinding extends ViewDataBinding {
  protected DialogNewNewerSignInBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
