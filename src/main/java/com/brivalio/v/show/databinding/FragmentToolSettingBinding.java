/*
 * Abstract binding for the tool setting layout; it forwards its arguments to ViewDataBinding and
 * declares nothing else.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.fragment_tool_setting: the root view only.
 */
public abstract class FragmentToolSettingBinding extends ViewDataBinding {
  protected FragmentToolSettingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
