/*
 * Holds the two children of a ConstraintLayout-rooted layout, a FrameLayout and a plain View.
 * inflate leads into bind, which looks up both children by ID and throws for the first one that is
 * absent.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import androidx.viewbinding.ViewBindings;

public final class ViewYoutubeVideoSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flYoutubeContainer;

  /**
   * Typed only as View, so bind applies no cast to it and accepts any view class with this ID.
   */
  @NonNull
  public final View vPlayerCover;

  private ViewYoutubeVideoSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flYoutubeContainer, @NonNull View vPlayerCover) {
    this.rootView = rootView;
    this.flYoutubeContainer = flYoutubeContainer;
    this.vPlayerCover = vPlayerCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewYoutubeVideoSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewYoutubeVideoSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_youtube_video_small, parent, false);
    // Attaches by hand after inflating with attachToRoot false; requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewYoutubeVideoSmallBinding bind(@NonNull View rootView) {
    int id;
    // If fl_youtube_container is absent, v_player_cover is never looked up and the error names the
    // container.
    missingId: {
      id = R.id.fl_youtube_container;
      FrameLayout flYoutubeContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flYoutubeContainer == null) {
        break missingId;
      }

      id = R.id.v_player_cover;
      View vPlayerCover = ViewBindings.findChildViewById(rootView, id);
      if (vPlayerCover == null) {
        break missingId;
      }

      // The root is cast only after both lookups, so a missing child is reported before a wrong
      // root type.
      return new ViewYoutubeVideoSmallBinding((ConstraintLayout) rootView, flYoutubeContainer,
          vPlayerCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
