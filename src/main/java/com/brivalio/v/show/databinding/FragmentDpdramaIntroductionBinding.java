/*
 * Typed binding base for the drama introduction fragment; it declares no view fields and passes
 * construction through to ViewDataBinding.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.fragment_dpdrama_introduction: the root view only.
 */
public abstract class FragmentDpdramaIntroductionBinding extends ViewDataBinding {
  protected FragmentDpdramaIntroductionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
