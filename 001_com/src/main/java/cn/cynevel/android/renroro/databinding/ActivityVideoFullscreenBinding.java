/*
 * Binds R.layout.activity_video_fullscreen, whose only required child is the FrameLayout
 * fl_video_container; inflate builds the tree, bind looks that child up and the private
 * constructor stores it with the root.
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

public final class ActivityVideoFullscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flVideoContainer;

  private ActivityVideoFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flVideoContainer) {
    this.rootView = rootView;
    this.flVideoContainer = flVideoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate only uses parent for layout params; the optional addView below
    // attaches, and needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoFullscreenBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup returns null the block is left with id still R.id.fl_video_container, which
    // the error path turns into a resource name.
    missingId: {
      id = R.id.fl_video_container;
      FrameLayout flVideoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flVideoContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ActivityVideoFullscreenBinding((ConstraintLayout) rootView, flVideoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
