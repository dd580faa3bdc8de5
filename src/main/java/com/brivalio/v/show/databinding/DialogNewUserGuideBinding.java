package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_new_user_guide: the root view only.
 */
public abstract class DialogNewUserGuideBinding extends ViewDataBinding {
  protected DialogNewUserGuideBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
