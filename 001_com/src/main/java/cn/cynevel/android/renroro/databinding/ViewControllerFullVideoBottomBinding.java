/*
 * Inflates or wraps the view_controller_full_video_bottom layout and keeps typed references to its
 * ConstraintLayout root and the children fl_volume_seek_container, iv_video_fullscreen_shrink,
 * iv_video_volume, tv_video_process and video_seek_bar. The volume container is not kept as a
 * plain View; it is wrapped in a ViewVideoVolumeSeekBinding, so callers reach its inner views
 * through that nested binding. Both inflate overloads finish in bind, which checks the children in
 * a fixed order and throws naming the first one missing.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import androidx.viewbinding.ViewBindings;

public final class ViewControllerFullVideoBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested ViewVideoVolumeSeekBinding for the fl_volume_seek_container child rather than
   * the raw view. The container view itself is available from that binding's getRoot.
   */
  @NonNull
  public final ViewVideoVolumeSeekBinding flVolumeSeekContainer;

  @NonNull
  public final ImageView ivVideoFullscreenShrink;

  @NonNull
  public final ImageView ivVideoVolume;

  @NonNull
  public final TextView tvVideoProcess;

  @NonNull
  public final AppCompatSeekBar videoSeekBar;

  private ViewControllerFullVideoBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewVideoVolumeSeekBinding flVolumeSeekContainer,
      @NonNull ImageView ivVideoFullscreenShrink, @NonNull ImageView ivVideoVolume,
      @NonNull TextView tvVideoProcess, @NonNull AppCompatSeekBar videoSeekBar) {
    this.rootView = rootView;
    this.flVolumeSeekContainer = flVolumeSeekContainer;
    this.ivVideoFullscreenShrink = ivVideoFullscreenShrink;
    this.ivVideoVolume = ivVideoVolume;
    this.tvVideoProcess = tvVideoProcess;
    this.videoSeekBar = videoSeekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewControllerFullVideoBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewControllerFullVideoBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_controller_full_video_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewControllerFullVideoBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is looked up as a plain View because the code below only needs to pass it to
      // the nested bind.
      id = R.id.fl_volume_seek_container;
      View flVolumeSeekContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVolumeSeekContainer == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Any failure inside it surfaces from
      // that call, not from the missing-view throw at the end of this method.
      ViewVideoVolumeSeekBinding binding_flVolumeSeekContainer = ViewVideoVolumeSeekBinding.bind(flVolumeSeekContainer);

      id = R.id.iv_video_fullscreen_shrink;
      ImageView ivVideoFullscreenShrink = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoFullscreenShrink == null) {
        break missingId;
      }

      id = R.id.iv_video_volume;
      ImageView ivVideoVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoVolume == null) {
        break missingId;
      }

      id = R.id.tv_video_process;
      TextView tvVideoProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoProcess == null) {
        break missingId;
      }

      id = R.id.video_seek_bar;
      AppCompatSeekBar videoSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (videoSeekBar == null) {
        break missingId;
      }

      // Every child has been found by now. The root cast throws ClassCastException if the layout's
      // root is not a ConstraintLayout.
      return new ViewControllerFullVideoBottomBinding((ConstraintLayout) rootView,
          binding_flVolumeSeekContainer, ivVideoFullscreenShrink, ivVideoVolume, tvVideoProcess,
          videoSeekBar);
    }
    // id still holds the resource of whichever lookup returned null, so the message names that
    // view. With several missing, the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
