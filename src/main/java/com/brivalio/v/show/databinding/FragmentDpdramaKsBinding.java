/*
 * Typed binding base for the fragment_dpdrama_ks layout; it has no view fields and only forwards
 * construction.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.fragment_dpdrama_ks: the root view only.
 */
public abstract class FragmentDpdramaKsBinding extends ViewDataBinding {
  protected FragmentDpdramaKsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
