package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.fragment_dpdrama_video3: the root view only.
 */
public abstract class FragmentDpdramaVideo3Binding extends ViewDataBinding {
  protected FragmentDpdramaVideo3Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
