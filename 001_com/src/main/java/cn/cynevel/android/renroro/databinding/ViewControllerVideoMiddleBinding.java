/*
 * Binds the middle video-controller layout, whose only required child is the play-or-pause image,
 * into a typed holder. Both inflate overloads inflate the layout without attaching it, optionally
 * add it to the parent, and hand the root to bind. bind fails fast with a NullPointerException
 * naming the ID if the image is missing.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import androidx.viewbinding.ViewBindings;

public final class ViewControllerVideoMiddleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVideoPlayOrPause;

  private ViewControllerVideoMiddleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVideoPlayOrPause) {
    this.rootView = rootView;
    this.ivVideoPlayOrPause = ivVideoPlayOrPause;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewControllerVideoMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewControllerVideoMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_controller_video_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewControllerVideoMiddleBinding bind(@NonNull View rootView) {
    int id;
    // Single-lookup form of the labeled-block pattern: the break skips construction and falls
    // through to the exception, with id still set to iv_video_play_or_pause.
    missingId: {
      id = R.id.iv_video_play_or_pause;
      ImageView ivVideoPlayOrPause = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlayOrPause == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout; any other type
      // throws ClassCastException here instead of the missing-view error.
      return new ViewControllerVideoMiddleBinding((ConstraintLayout) rootView, ivVideoPlayOrPause);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
