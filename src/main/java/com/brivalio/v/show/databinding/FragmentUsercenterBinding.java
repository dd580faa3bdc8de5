/*
 * Abstract binding for the user center layout, carrying no view fields or variables beyond the
 * root.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.fragment_usercenter: the root view only.
 */
public abstract class FragmentUsercenterBinding extends ViewDataBinding {
  protected FragmentUsercenterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
