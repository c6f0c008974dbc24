/*
 * Binds the video_play_mark text view and the videoPlayer player view of the personal_post_video
 * layout, under a FrameLayout root. inflate builds the layout and hands its root to bind, which
 * checks both ids in order and throws a NullPointerException naming the first one that is absent.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.jzvd.JZVideoPlayerSimple;

import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

public final class PersonalPostVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView videoPlayMark;

  @NonNull
  public final JZVideoPlayerSimple videoPlayer;

  private PersonalPostVideoBinding(@NonNull FrameLayout rootView, @NonNull TextView videoPlayMark,
      @NonNull JZVideoPlayerSimple videoPlayer) {
    this.rootView = rootView;
    this.videoPlayMark = videoPlayMark;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalPostVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalPostVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so bind gets the layout's own root; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.personal_post_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both ids are missing, only video_play_mark is reported, because it is checked first and the
   * break leaves id at that value.
   */
  @NonNull
  public static PersonalPostVideoBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.video_play_mark;
      TextView videoPlayMark = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoPlayMark == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      // The view under this id must be a JZVideoPlayerSimple or a subclass of it; a view of any
      // other class throws ClassCastException.
      JZVideoPlayerSimple videoPlayer = (JZVideoPlayerSimple) ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new PersonalPostVideoBinding((FrameLayout) rootView, videoPlayMark, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
