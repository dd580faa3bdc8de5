/*
 * Abstract binding type for the test recharge layout; it declares no fields, so callers reach its
 * views only through getRoot.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.fragment_test_viprecharge: the root view only.
 */
public abstract class FragmentTestViprechargeBinding extends ViewDataBinding {
  protected FragmentTestViprechargeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
