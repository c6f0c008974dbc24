/*
 * Inflates or wraps the view_block_video_fullscreen layout and keeps typed references to its
 * ConstraintLayout root and the YoutubeVideoFullscreenView v_video_full_content. The
 * clVideoFullRoot field is the root view itself, so it and getRoot return the same object. Both
 * inflate overloads finish in bind, so every instance has passed the child lookup.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;
import cn.cynevel.android.renroro.video.widget.YoutubeVideoFullscreenView;

import androidx.viewbinding.ViewBindings;

public final class ViewBlockVideoFullscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVideoFullRoot;

  @NonNull
  public final YoutubeVideoFullscreenView vVideoFullContent;

  private ViewBlockVideoFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVideoFullRoot,
      @NonNull YoutubeVideoFullscreenView vVideoFullContent) {
    this.rootView = rootView;
    this.clVideoFullRoot = clVideoFullRoot;
    this.vVideoFullContent = vVideoFullContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBlockVideoFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBlockVideoFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater build layout params without attaching. Attaching is manual and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_block_video_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBlockVideoFullscreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout is itself the clVideoFullRoot view.
      ConstraintLayout clVideoFullRoot = (ConstraintLayout) rootView;

      // This is the only lookup that can fail. id is set to this resource before the search so the
      // exception below names it.
      id = R.id.v_video_full_content;
      YoutubeVideoFullscreenView vVideoFullContent = ViewBindings.findChildViewById(rootView, id);
      if (vVideoFullContent == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as clVideoFullRoot. The earlier cast already
      // threw ClassCastException if the root is not a ConstraintLayout.
      return new ViewBlockVideoFullscreenBinding((ConstraintLayout) rootView, clVideoFullRoot,
          vVideoFullContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
