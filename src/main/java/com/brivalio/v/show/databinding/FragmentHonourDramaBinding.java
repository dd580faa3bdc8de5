/*
 * Abstract binding for a layout that names no views and has no variables; the root is kept by the
 * base class.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.fragment_honour_drama: the root view only.
 */
public abstract class FragmentHonourDramaBinding extends ViewDataBinding {
  protected FragmentHonourDramaBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
