/*
 * Abstract binding for the mine list item; no view fields are declared, only the root.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.item_mine: the root view only.
 */
public abstract class ItemMineBinding extends ViewDataBinding {
  protected ItemMineBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
