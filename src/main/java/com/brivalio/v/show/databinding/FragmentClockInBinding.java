/*
 * Typed binding base for the clock-in fragment; it keeps no view references and forwards
 * construction unchanged.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.fragment_clock_in: the root view only.
 */
public abstract class FragmentClockInBinding extends ViewDataBinding {
  protected FragmentClockInBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
