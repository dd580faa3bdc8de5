package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.fragment_dpdrama_square: the root view only.
 */
public abstract class FragmentDpdramaSquareBinding extends ViewDataBinding {
  protected FragmentDpdramaSquareBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
