/*
 * Abstract binding for the center message toast layout, exposing only the root through getRoot.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.toast_center_message: the root view only.
 */
public abstract class ToastCenterMessageBinding extends ViewDataBinding {
  protected ToastCenterMessageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
