/*
 * Binds the fragment_drama_discover_pager layout and exposes a SmartRefreshLayout, a StateLayout
 * and a ViewPager2 over a ConstraintLayout root. inflate inflates without attaching, adds the root
 * to the parent only when attachToParent is true, and then calls bind. bind requires four views in
 * a fixed order: btn, refresh_layout, state_layout, vp_player. The first one that is absent ends
 * the lookup, and a NullPointerException names its resource.
 */
package com.garrilix.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.drake.statelayout.StateLayout;
import com.garrilix.player.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentDramaDiscoverPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public final, so callers reach the refresh container directly without a further findViewById.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final ViewPager2 vpPlayer;

  /**
   * The btn view is accepted here but not stored in any field.
   */
  private FragmentDramaDiscoverPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btn, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull StateLayout stateLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.stateLayout = stateLayout;
    this.vpPlayer = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDramaDiscoverPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDramaDiscoverPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_drama_discover_pager, parent, false);
    // With attachToParent true, a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDramaDiscoverPagerBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of the block with id still set to the view just searched for.
    missingId: {
      // btn is checked first. A layout without it fails binding even though no field exposes it.
      id = R.id.btn;
      Button btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      // Searched last. If refresh_layout and vp_player are both absent, the message names
      // refresh_layout.
      id = R.id.vp_player;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all four views were found. The root must be a ConstraintLayout or the
      // cast throws.
      return new FragmentDramaDiscoverPagerBinding((ConstraintLayout) rootView, btn, refreshLayout,
          stateLayout, viewPager);
    }
    // getResourceName turns the failed id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
