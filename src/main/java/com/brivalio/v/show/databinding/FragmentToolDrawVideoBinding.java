/*
 * Abstract binding for the tool draw video layout that passes the root and field count straight to
 * ViewDataBinding and adds nothing.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.fragment_tool_draw_video: the root view only.
 */
public abstract class FragmentToolDrawVideoBinding extends ViewDataBinding {
  protected FragmentToolDrawVideoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
