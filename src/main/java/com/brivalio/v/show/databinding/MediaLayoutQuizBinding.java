/*
 * Abstract handle for the media quiz layout; it forwards construction to ViewDataBinding and
 * declares nothing more.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.media_layout_quiz: the root view only.
 */
public abstract class MediaLayoutQuizBinding extends ViewDataBinding {
  protected MediaLayoutQuizBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
