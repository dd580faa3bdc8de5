/*
 * Abstract type that callers hold for the setting layout; with no view fields, only getRoot
 * reaches its views.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.fragment_setting: the root view only.
 */
public abstract class FragmentSettingBinding extends ViewDataBinding {
  protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
