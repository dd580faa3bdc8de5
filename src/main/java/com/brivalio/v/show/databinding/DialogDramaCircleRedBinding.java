/*
 * Abstract binding with no view fields and no variables; its constructor passes everything
 * straight to ViewDataBinding.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_drama_circle_red: the root view only.
 */
public abstract class DialogDramaCircleRedBinding extends ViewDataBinding {
  protected DialogDramaCircleRedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
