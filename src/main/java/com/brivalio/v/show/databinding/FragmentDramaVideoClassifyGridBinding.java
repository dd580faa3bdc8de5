package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.fragment_drama_video_classify_grid: the root view only.
 */
public abstract class FragmentDramaVideoClassifyGridBinding extends ViewDataBinding {
  protected FragmentDramaVideoClassifyGridBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
