/*
 * Wraps the inflated bottom video-controller layout and exposes its child views as typed, non-null
 * fields, so callers avoid repeated lookups. Callers either use one of the inflate overloads, both
 * of which end in bind, or pass an already inflated root straight to bind. bind resolves every
 * required child in a fixed order. It then either builds the binding or throws an exception that
 * names the first child it could not find, and it wraps the nested volume-seek container in its
 * own binding along the way.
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

public final class ViewControllerVideoBottomBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the supplied root to
   * ConstraintLayout, so any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a nested binding rather than a raw view, so the volume seek controls are reached
   * through that binding's own fields.
   */
  @NonNull
  public final ViewVideoVolumeSeekBinding flVolumeSeekContainer;

  @NonNull
  public final ImageView ivVideoFullscreen;

  @NonNull
  public final ImageView ivVideoPlaylist;

  @NonNull
  public final ImageView ivVideoVolume;

  @NonNull
  public final TextView tvVideoProcess;

  @NonNull
  public final AppCompatSeekBar videoSeekBar;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null.
   */
  private ViewControllerVideoBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewVideoVolumeSeekBinding flVolumeSeekContainer,
      @NonNull ImageView ivVideoFullscreen, @NonNull ImageView ivVideoPlaylist,
      @NonNull ImageView ivVideoVolume, @NonNull TextView tvVideoProcess,
      @NonNull AppCompatSeekBar videoSeekBar) {
    this.rootView = rootView;
    this.flVolumeSeekContainer = flVolumeSeekContainer;
    this.ivVideoFullscreen = ivVideoFullscreen;
    this.ivVideoPlaylist = ivVideoPlaylist;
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
  public static ViewControllerVideoBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewControllerVideoBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attach is always
    // false here, and the view is added manually below when requested. A true attachToParent with
    // a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.view_controller_video_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewControllerVideoBottomBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so breaking out leaves id pointing at the view that
    // was missing. For example, with tv_video_process absent, the message names tv_video_process
    // even though four earlier lookups succeeded.
    missingId: {
      id = R.id.fl_volume_seek_container;
      View flVolumeSeekContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVolumeSeekContainer == null) {
        break missingId;
      }
      // Runs the nested bind before the remaining lookups, so a view missing inside the volume
      // seek layout surfaces from that bind call rather than from this one.
      ViewVideoVolumeSeekBinding binding_flVolumeSeekContainer = ViewVideoVolumeSeekBinding.bind(flVolumeSeekContainer);

      id = R.id.iv_video_fullscreen;
      ImageView ivVideoFullscreen = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVideoFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_video_playlist;
      ImageView ivVideoPlaylist = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlaylist == null) {
        break missingId;
      }

      id = R.id.iv_video_volume;
      ImageView ivVideoVolume = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVideoVolume == null) {
        break missingId;
      }

      id = R.id.tv_video_process;
      TextView tvVideoProcess = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoProcess == null) {
        break missingId;
      }

      id = R.id.video_seek_bar;
      AppCompatSeekBar videoSeekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (videoSeekBar == null) {
        break missingId;
      }

      return new ViewControllerVideoBottomBinding((ConstraintLayout) rootView,
          binding_flVolumeSeekContainer, ivVideoFullscreen, ivVideoPlaylist, ivVideoVolume,
          tvVideoProcess, videoSeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
