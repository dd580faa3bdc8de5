/*
 * Abstract type for the tool user layout; without view fields, its content is reached only through
 * the root view.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.fragment_tool_user: the root view only.
 */
public abstract class FragmentToolUserBinding extends ViewDataBinding {
  protected FragmentToolUserBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
