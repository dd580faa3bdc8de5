/*
 * Gives the unsubscribe dialog a typed binding base with no view fields; the constructor only
 * forwards its arguments to ViewDataBinding.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_unsubscribe: the root view only.
 */
public abstract class DialogUnsubscribeBinding extends ViewDataBinding {
  protected DialogUnsubscribeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
