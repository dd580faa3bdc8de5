/*
 * Gives the search screen final references to its input field, history tags, clear controls and
 * back button; the subclass supplies them all in one constructor call and no binding expressions
 * run.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binding for R.layout.fragment_dpdrama_search: the views DPDramaSearchFragment uses.
 */
public abstract class FragmentDpdramaSearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TagFlowLayout flowHistory;

  /**
   * A constraint Group, so setting its visibility changes every view it references together.
   */
  @NonNull
  public final Group groupHistory;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvSearch;

  /**
   * Arguments follow the same order as the fields; the subclass fills them from mapped slots 1 to
   * 7 in that order.
   */
  protected FragmentDpdramaSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, TagFlowLayout flowHistory, Group groupHistory, ImageView ivBack, ImageView ivClear, TextView tvClear, TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.flowHistory = flowHistory;
    this.groupHistory = groupHistory;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.tvClear = tvClear;
    this.tvSearch = tvSearch;
  }
}
