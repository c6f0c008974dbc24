/*
 * Binds the virtual_party_scene_video_off layout, a ConstraintLayout root with a RecyclerView and
 * a Space, to public fields through bind, which every inflate path ends in. It shares the
 * rvVideoSeat and v_video_content ids with the video-on binding, but here v_video_content is a
 * Space. Each of the two layouts must therefore be bound with its own class.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import androidx.viewbinding.ViewBindings;

public final class RenroRoSceneVideoOffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvVideoSeat;

  /**
   * A Space here, where the video-on binding holds a YoutubeVideoView under the same id, so
   * binding that other layout with this class throws ClassCastException at the cast below.
   */
  @NonNull
  public final Space vVideoContent;

  private RenroRoSceneVideoOffBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvVideoSeat, @NonNull Space vVideoContent) {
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
  public static RenroRoSceneVideoOffBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.rvVideoSeat;
      // Looked up first, so a layout missing both views reports rvVideoSeat.
      RecyclerView rvVideoSeat = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvVideoSeat == null) {
        break missingId;
      }

      id = R.id.v_video_content;
      Space vVideoContent = (Space) ViewBindings.findChildViewById(rootView, id);
      if (vVideoContent == null) {
        break missingId;
      }

      return new RenroRoSceneVideoOffBinding((ConstraintLayout) rootView, rvVideoSeat,
          vVideoContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RenroRoSceneVideoOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenroRoSceneVideoOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; it receives the root only through the addView
    // below.
    View root = inflater.inflate(R.layout.virtual_party_scene_video_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
