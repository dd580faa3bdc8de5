/*
 * Binds the dialog_bottom_rule layout and exposes all four of its views that have ids as final
 * fields. The inflate overloads go through inflateInternal with R.layout.dialog_bottom_rule, and
 * the bind overloads wrap an existing view. DataBindingUtil.getDefaultComponent() is used whenever
 * no component is given.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.brivalio.v.show.R;

@SuppressWarnings("unused")
public abstract class DialogBottomRuleBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView btnConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeTextView tvRule;

  @NonNull
  public final TextView tvTitle;

  /**
   * Every view passed in is stored, unlike the login and money-animation bindings, which keep only
   * some.
   */
  protected DialogBottomRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeTextView btnConfirm, ImageView ivClose, ShapeTextView tvRule, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.tvRule = tvRule;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogBottomRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; with attachToRoot false the caller adds the result to root
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBottomRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_bottom_rule and returns its binding typed as this
    // class.
    return ViewDataBinding.<DialogBottomRuleBinding>inflateInternal(inflater, R.layout.dialog_bottom_rule, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBottomRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBottomRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout_ attributes are not resolved against any container.
    return ViewDataBinding.<DialogBottomRuleBinding>inflateInternal(inflater, R.layout.dialog_bottom_rule, null, false, component);
  }

  public static DialogBottomRuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBottomRuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class for a view that already holds this layout; the result
    // is cast to this type.
    return (DialogBottomRuleBinding)bind(component, view, R.layout.dialog_bottom_rule);
  }
}
