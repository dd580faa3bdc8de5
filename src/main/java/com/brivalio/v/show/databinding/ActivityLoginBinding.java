/*
 * Binds the views of the activity_login layout and exposes ten of them as final fields. All
 * inflate overloads funnel into ViewDataBinding.inflateInternal with R.layout.activity_login. The
 * bind overloads attach to a view that already holds that layout. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). A subclass builds the instance from the
 * views found in the layout.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.common.widget.DrawableCenterTextView;
import com.brivalio.v.show.R;

@SuppressWarnings("unused")
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox cbAgreeProtocol;

  @NonNull
  public final DrawableCenterTextView dctvFirstLogin;

  @NonNull
  public final FrameLayout flStatusBar;

  @NonNull
  public final Group gpAgreeProtocol;

  @NonNull
  public final Group gpSecondLogin;

  @NonNull
  public final AppCompatImageView ivBadge;

  @NonNull
  public final ShapeConstraintLayout sclSecondLogin;

  @NonNull
  public final ShapeTextView tvBtnJump;

  @NonNull
  public final AppCompatTextView tvMoney;

  @NonNull
  public final AppCompatTextView tvProtocolName;

  /**
   * Takes every view the layout gives an id, ordered by name from cbAgreeProtocol to vLineTwo.
   * Only the ten with fields are stored; ivBg, sivHeadImg, tvTip, the vLine views and the rest are
   * accepted but not kept.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox cbAgreeProtocol, DrawableCenterTextView dctvFirstLogin,
      FrameLayout flStatusBar, Group gpAgreeProtocol, Group gpSecondLogin,
      AppCompatImageView ivBadge, ImageView ivBg, AppCompatImageView ivBgTop,
      AppCompatImageView ivTitle, ShapeConstraintLayout sclSecondLogin,
      ShapeableImageView sivHeadImg, ShapeImageView sivWechatLogin, ShapeTextView tvBtnJump,
      AppCompatTextView tvMoney, ShapeTextView tvNew, AppCompatTextView tvProtocolName,
      AppCompatTextView tvTip, AppCompatTextView tvWechatLogin, View vLine, View vLineFive,
      View vLineFour, View vLineThree, View vLineTwo) {
    // _localFieldCount is the number of observable fields this binding watches;
    // ActivityLoginBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAgreeProtocol = cbAgreeProtocol;
    this.dctvFirstLogin = dctvFirstLogin;
    this.flStatusBar = flStatusBar;
    this.gpAgreeProtocol = gpAgreeProtocol;
    this.gpSecondLogin = gpSecondLogin;
    this.ivBadge = ivBadge;
    this.sclSecondLogin = sclSecondLogin;
    this.tvBtnJump = tvBtnJump;
    this.tvMoney = tvMoney;
    this.tvProtocolName = tvProtocolName;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component so callers need not pass one; when attachToRoot is true the
    // inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_login and returns the binding made for that
    // layout, typed as this class.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and false, so the root's layout_ attributes are not resolved
    // against a container and the caller must attach the returned root view itself.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    // Finds or creates the binding for an existing view instead of inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding layer which binding class to build for the view; the result
    // is cast to this type.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
