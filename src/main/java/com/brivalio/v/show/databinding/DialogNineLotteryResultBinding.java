/*
 * Abstract binding for the nine-grid lottery result dialog; it keeps only the root view and
 * declares no variables.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_nine_lottery_result: the root view only.
 */
public abstract class DialogNineLotteryResultBinding extends ViewDataBinding {
  protected DialogNineLotteryResultBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
