/*
 * Binds the virtual_party_scene_video_on layout, a ConstraintLayout root with a RecyclerView and a
 * YoutubeVideoView, to public fields. bind checks both ids in order and throws, naming the first
 * one missing. The inflate overloads inflate the layout, optionally add it to a parent, and then
 * call bind.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;
import cn.cynevel.android.renroro.video.widget.YoutubeVideoView;

import androidx.viewbinding.ViewBindings;

public final class RenroRoSceneVideoOnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvVideoSeat;

  /**
   * Same id as the Space in the video-off binding, but the cast below needs a YoutubeVideoView, so
   * passing the video-off root to this bind throws ClassCastException.
   */
  @NonNull
  public final YoutubeVideoView vVideoContent;

  private RenroRoSceneVideoOnBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvVideoSeat, @NonNull YoutubeVideoView vVideoContent) {
    this.rootView = rootView;
    this.rvVideoSeat = rvVideoSeat;
    this.vVideoContent = vVideoContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenroRoSceneVideoOnBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.rvVideoSeat;
      RecyclerView rvVideoSeat = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvVideoSeat == null) {
        break missingId;
      }

      id = R.id.v_video_content;
      YoutubeVideoView vVideoContent = (YoutubeVideoView) ViewBindings.findChildViewById(rootView, id);
      if (vVideoContent == null) {
        break missingId;
      }

      return new RenroRoSceneVideoOnBinding((ConstraintLayout) rootView, rvVideoSeat,
          vVideoContent);
    }
    // Reached only through a break, so id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RenroRoSceneVideoOnBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout attributes produce no layout params, so the caller
    // supplies them when placing the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenroRoSceneVideoOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.virtual_party_scene_video_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
