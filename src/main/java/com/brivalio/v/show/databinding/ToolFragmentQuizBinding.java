/*
 * Abstract binding type for the tool quiz fragment layout; it passes its arguments to
 * ViewDataBinding and adds no fields.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.tool_fragment_quiz: the root view only.
 */
public abstract class ToolFragmentQuizBinding extends ViewDataBinding {
  protected ToolFragmentQuizBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
