/*
 * Binds the add_money_anim layout, and the only view exposed is rootLay. The inflate overloads go
 * through ViewDataBinding.inflateInternal with R.layout.add_money_anim, and the bind overloads
 * attach to an existing view. Both fall back to DataBindingUtil.getDefaultComponent() when no
 * component is given.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.R;

@SuppressWarnings("unused")
public abstract class AddMoneyAnimBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLay;

  /**
   * Receives all nine views with ids, ordered by name, except that rootLay comes second right
   * after addAnimContentLay. Only rootLay is stored.
   */
  protected AddMoneyAnimBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout addAnimContentLay, FrameLayout rootLay, TextView addGoldTv, ImageView addImageIv,
      ImageView addYbImageIv, TextView addYbTv, FrameLayout animRedLay, FrameLayout animYbLay,
      TextView tipsTextTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLay = rootLay;
  }

  @NonNull
  public static AddMoneyAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; attachToRoot decides whether the new tree joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddMoneyAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding built for add_money_anim, attached to root only when attachToRoot is
    // true.
    return ViewDataBinding.<AddMoneyAnimBinding>inflateInternal(inflater, R.layout.add_money_anim, root, attachToRoot, component);
  }

  @NonNull
  public static AddMoneyAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddMoneyAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the caller must add the returned root view somewhere.
    return ViewDataBinding.<AddMoneyAnimBinding>inflateInternal(inflater, R.layout.add_money_anim, null, false, component);
  }

  public static AddMoneyAnimBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddMoneyAnimBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view that already holds add_money_anim rather than inflating again.
    return (AddMoneyAnimBinding)bind(component, view, R.layout.add_money_anim);
  }
}
