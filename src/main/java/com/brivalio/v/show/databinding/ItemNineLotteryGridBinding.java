package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.item_nine_lottery_grid: the root view only.
 */
public abstract class ItemNineLotteryGridBinding extends ViewDataBinding {
  protected ItemNineLotteryGridBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
