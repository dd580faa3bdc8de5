/*
 * Abstract binding for the layout_mkgg_toast_center layout, with no view fields or variables of
 * its own.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.layout_mkgg_toast_center: the root view only.
 */
public abstract class LayoutMkggToastCenterBinding extends ViewDataBinding {
  protected LayoutMkggToastCenterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
