/*
 * Typed binding base for the drama detail bottom layout; it declares no view fields and forwards
 * all constructor arguments upward.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.drama_detail_bottom3: the root view only.
 */
public abstract class DramaDetailBottom3Binding extends ViewDataBinding {
  protected DramaDetailBottom3Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
