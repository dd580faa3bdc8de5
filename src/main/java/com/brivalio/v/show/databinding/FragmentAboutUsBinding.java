/*
 * Typed binding base for the about-us fragment with no view fields; the constructor just forwards
 * to ViewDataBinding.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.fragment_about_us: the root view only.
 */
public abstract class FragmentAboutUsBinding extends ViewDataBinding {
  protected FragmentAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
