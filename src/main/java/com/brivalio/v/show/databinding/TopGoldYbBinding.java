/*
 * Abstract base for the top_gold_yb binding. The constructor only forwards the component, the root
 * and the local field count to ViewDataBinding.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.top_gold_yb: the root view only.
 */
public abstract class TopGoldYbBinding extends ViewDataBinding {
  protected TopGoldYbBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
