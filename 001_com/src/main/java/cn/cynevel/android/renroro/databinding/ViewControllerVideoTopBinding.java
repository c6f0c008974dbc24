/*
 * Gives typed access to the top video-controller bar, which holds the exit image and the channel
 * and title texts. inflate builds the view tree and delegates to bind. bind looks up the three
 * children in declaration order, and the first one not found stops the lookup and is reported by
 * resource name in a NullPointerException. A binding is only ever returned with all three fields
 * set.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import androidx.viewbinding.ViewBindings;

public final class ViewControllerVideoTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVideoExit;

  @NonNull
  public final TextView tvVideoChannel;

  @NonNull
  public final TextView tvVideoTitle;

  private ViewControllerVideoTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVideoExit, @NonNull TextView tvVideoChannel,
      @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.ivVideoExit = ivVideoExit;
    this.tvVideoChannel = tvVideoChannel;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewControllerVideoTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewControllerVideoTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_controller_video_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewControllerVideoTopBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error: if both text views are absent, the message names
    // tv_video_channel because its lookup comes first.
    missingId: {
      id = R.id.iv_video_exit;
      ImageView ivVideoExit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVideoExit == null) {
        break missingId;
      }

      id = R.id.tv_video_channel;
      // The cast throws ClassCastException, rather than the NullPointerException below, if this ID
      // resolves to a view that is not a TextView.
      TextView tvVideoChannel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoChannel == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      return new ViewControllerVideoTopBinding((ConstraintLayout) rootView, ivVideoExit,
          tvVideoChannel, tvVideoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
