/*
 * Binds the item_tik_tok layout, whose root must be a FrameLayout returned by getRoot. inflate
 * inflates without attaching, adds the root to the parent only when attachToParent is true, then
 * calls bind. bind requires error_View, prepare_View (typed JlPrepareView) and tiktok_View,
 * checked in that order. The first missing one raises a NullPointerException naming its resource.
 * Only the root is kept as a field.
 */
package com.garrilix.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilix.player.R;
import com.garrilix.player.widget.TikTokView;
import com.garrilix.player.widget.component.JlPrepareView;

import xyz.doikki.videocontroller.component.ErrorView;

public final class ItemTikTokBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * rootView and rootView2 receive the same object, since bind passes the root cast to FrameLayout
   * twice.
   */
  private ItemTikTokBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootView2,
      @NonNull ErrorView errorView, @NonNull JlPrepareView prepareView,
      @NonNull TikTokView tiktokView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTikTokBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTikTokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tik_tok, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTikTokBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout throws a
      // ClassCastException before any missing-view check.
      FrameLayout rootView2 = (FrameLayout) rootView;

      // Lookups run in the order error, prepare, tiktok. If several are missing, the message names
      // the earliest.
      id = R.id.error_View;
      ErrorView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.prepare_View;
      // The view under prepare_View must be a JlPrepareView, because findViewById's result is
      // assigned to that type.
      JlPrepareView prepareView = rootView.findViewById(id);
      if (prepareView == null) {
        break missingId;
      }

      id = R.id.tiktok_View;
      TikTokView tiktokView = rootView.findViewById(id);
      if (tiktokView == null) {
        break missingId;
      }

      // Reached only when all three views exist.
      return new ItemTikTokBinding((FrameLayout) rootView, rootView2, errorView, prepareView,
          tiktokView);
    }
    // id holds the identifier that was not found, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
