/*
 * Exposes a category's list and its pull-to-refresh container as final fields, filled once by the
 * subclass constructor; no variables are bound.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.fragment_dp_classify_drama_list: a category's drama list.
 */
public abstract class FragmentDpClassifyDramaListBinding extends ViewDataBinding {
  /**
   * Set from the view found by R.id.recycler_view during mapping and never reassigned.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from slot 0 of the mapped array rather than from an ID entry, unlike the list.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  protected FragmentDpClassifyDramaListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
