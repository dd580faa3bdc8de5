/*
 * Typed binding base for the fragment_dpdrama_video layout; it declares no view fields and
 * forwards its constructor arguments unchanged.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.fragment_dpdrama_video: the root view only.
 */
public abstract class FragmentDpdramaVideoBinding extends ViewDataBinding {
  protected FragmentDpdramaVideoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
