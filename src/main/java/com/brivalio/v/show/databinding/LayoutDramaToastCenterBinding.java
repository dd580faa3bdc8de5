/*
 * Abstract binding type for the drama center toast layout; only its root is reachable through it.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.layout_drama_toast_center: the root view only.
 */
public abstract class LayoutDramaToastCenterBinding extends ViewDataBinding {
  protected LayoutDramaToastCenterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
