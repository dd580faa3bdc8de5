/*
 * Abstract handle for the newer sign-in item layout, exposing nothing but the root view.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.item_newer_sign_in: the root view only.
 */
public abstract class ItemNewerSignInBinding extends ViewDataBinding {
  protected ItemNewerSignInBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
