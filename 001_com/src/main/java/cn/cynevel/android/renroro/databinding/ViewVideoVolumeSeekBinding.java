/*
 * Binds the video volume layout, a FrameLayout root holding one VerticalSeekBar. inflate builds
 * the tree from R.layout.view_video_volume_seek and passes it to bind, which finds the seek bar
 * and wraps it, with the root, in a holder; bind can also be called directly on a view inflated
 * elsewhere.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;
import cn.cynevel.android.renroro.video.widget.VerticalSeekBar;

import androidx.viewbinding.ViewBindings;

public final class ViewVideoVolumeSeekBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VerticalSeekBar volumeSeekBar;

  private ViewVideoVolumeSeekBinding(@NonNull FrameLayout rootView,
      @NonNull VerticalSeekBar volumeSeekBar) {
    this.rootView = rootView;
    this.volumeSeekBar = volumeSeekBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoVolumeSeekBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form leaves the root detached and without container layout parameters, so
    // the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoVolumeSeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches: parent only lends layout parameters, and the addView below does
    // the attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_video_volume_seek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoVolumeSeekBinding bind(@NonNull View rootView) {
    // A missing child breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.volume_seek_bar;
      VerticalSeekBar volumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekBar == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException.
      return new ViewVideoVolumeSeekBinding((FrameLayout) rootView, volumeSeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
