/*
 * Abstract binding for one lottery grid cell; its only view field, tvTitle, is handed in by the
 * subclass constructor and stays fixed for the binding's life.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.item_nine_lottery_grid: a lottery cell's prize.
 */
public abstract class ItemNineLotteryGridBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  protected ItemNineLotteryGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }
}
