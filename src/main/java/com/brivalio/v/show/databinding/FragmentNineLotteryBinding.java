/*
 * Exposes seven views of the layout as final fields: the bottom ad area and ad image, a countdown
 * label, a start image, a LottieAnimationView, the grid RecyclerView and a LinearLayout. The
 * implementation subclass finds them once by id, and the base class holds the root separately.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding for R.layout.fragment_nine_lottery: the grid, the start button with its hand and
 * countdown, the close button, the bottom ad.
 */
public abstract class FragmentNineLotteryBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bottomAdLayout;

  @NonNull
  public final TextView countDownTv;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final LottieAnimationView lavShouzhi;

  @NonNull
  public final RecyclerView lotteryGrid;

  /**
   * A LinearLayout found by id in slot 7; it is a different view from the root the base class
   * holds.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Arguments follow slots 1 to 7 of the subclass's bindings array, in the order the fields are
   * declared.
   */
  protected FragmentNineLotteryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bottomAdLayout, TextView countDownTv, ImageView ivAd, ImageView ivStart,
      LottieAnimationView lavShouzhi, RecyclerView lotteryGrid, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomAdLayout = bottomAdLayout;
    this.countDownTv = countDownTv;
    this.ivAd = ivAd;
    this.ivStart = ivStart;
    this.lavShouzhi = lavShouzhi;
    this.lotteryGrid = lotteryGrid;
    this.rootLayout = rootLayout;
  }
}
