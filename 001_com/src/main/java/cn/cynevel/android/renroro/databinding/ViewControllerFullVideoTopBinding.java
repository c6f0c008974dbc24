/*
 * Inflates or wraps the view_controller_full_video_top layout and keeps typed references to its
 * ConstraintLayout root and the TextViews tv_video_channel and tv_video_title. The inflate
 * overloads pass the root to bind. bind checks both children in order and returns a binding only
 * if both exist. Otherwise it throws naming the missing one.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import androidx.viewbinding.ViewBindings;

public final class ViewControllerFullVideoTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvVideoChannel;

  @NonNull
  public final TextView tvVideoTitle;

  private ViewControllerFullVideoTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvVideoChannel, @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.tvVideoChannel = tvVideoChannel;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewControllerFullVideoTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewControllerFullVideoTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params. The root is added only by the explicit addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_controller_full_video_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewControllerFullVideoTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the throw after the block can name the view that was not
      // found.
      id = R.id.tv_video_channel;
      TextView tvVideoChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoChannel == null) {
        break missingId;
      }

      // Reached only once tv_video_channel has been found, so if both are missing, only
      // tv_video_channel is reported.
      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      return new ViewControllerFullVideoTopBinding((ConstraintLayout) rootView, tvVideoChannel,
          tvVideoTitle);
    }
    // getResourceName converts the saved id into the resource name used in the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
