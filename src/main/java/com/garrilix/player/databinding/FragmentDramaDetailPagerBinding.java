/*
 * Binds the fragment_drama_detail_pager layout and exposes its StateLayout and ViewPager2 as
 * public final fields, with a ConstraintLayout root. inflate always inflates without attaching,
 * adds the root to the parent only when asked, then calls bind. bind looks up state_layout and
 * then vp_player. It stops at the first missing view and throws a NullPointerException carrying
 * that view's resource name.
 */
package com.garrilix.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.drake.statelayout.StateLayout;
import com.garrilix.player.R;

public final class FragmentDramaDetailPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StateLayout stateLayout;

  /**
   * Same view as the vp_player id; the field name is shortened from the id rather than copied.
   */
  @NonNull
  public final ViewPager2 vpPlayer;

  private FragmentDramaDetailPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull StateLayout stateLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.stateLayout = stateLayout;
    this.vpPlayer = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDramaDetailPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDramaDetailPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_drama_detail_pager, parent, false);
    // parent has to be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDramaDetailPagerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, and id is left at the last value assigned.
    missingId: {
      id = R.id.state_layout;
      StateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      // Checked only after state_layout is found. If both are missing, the error therefore names
      // state_layout.
      id = R.id.vp_player;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when both views exist. A root that is not a ConstraintLayout throws a
      // ClassCastException here.
      return new FragmentDramaDetailPagerBinding((ConstraintLayout) rootView, stateLayout,
          viewPager);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
