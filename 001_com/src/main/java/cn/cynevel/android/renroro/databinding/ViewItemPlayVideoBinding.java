/*
 * Gives typed access to the six children of the view_item_play_video layout: a
 * CustomRoundImageView cover, a SkinLottieView, and four text views for channel, duration, title
 * and views. inflate creates the ConstraintLayout tree and forwards its root to bind. bind looks
 * each child up by id in declaration order and constructs the binding only when all six are found.
 * Otherwise it throws a NullPointerException carrying the resource name of the first missing id.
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

import com.cynevel.android.middleware.skin.widget.SkinLottieView;
import com.cynevel.android.middleware.view.CustomRoundImageView;

import androidx.viewbinding.ViewBindings;

public final class ViewItemPlayVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All six public fields are final and non-null once constructed, because the constructor is
   * reachable only through bind after every lookup succeeded.
   */
  @NonNull
  public final CustomRoundImageView ivVideoCover;

  @NonNull
  public final SkinLottieView ivVideoPlaying;

  @NonNull
  public final TextView tvVideoChannel;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final TextView tvVideoViews;

  /**
   * Argument order must match the call in bind. Four TextView parameters sit next to each other,
   * so swapping two would still compile and silently bind the wrong views.
   */
  private ViewItemPlayVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomRoundImageView ivVideoCover, @NonNull SkinLottieView ivVideoPlaying,
      @NonNull TextView tvVideoChannel, @NonNull TextView tvVideoDuration,
      @NonNull TextView tvVideoTitle, @NonNull TextView tvVideoViews) {
    this.rootView = rootView;
    this.ivVideoCover = ivVideoCover;
    this.ivVideoPlaying = ivVideoPlaying;
    this.tvVideoChannel = tvVideoChannel;
    this.tvVideoDuration = tvVideoDuration;
    this.tvVideoTitle = tvVideoTitle;
    this.tvVideoViews = tvVideoViews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemPlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout attributes are not turned into LayoutParams. Use the
    // three-argument form when those attributes matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemPlayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater from attaching, so bind always receives the layout's own root. A
    // true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.view_item_play_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemPlayVideoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id just searched.
    // For example, with iv_video_cover present but iv_video_playing absent, the break follows id =
    // R.id.iv_video_playing, and that name appears in the message.
    missingId: {
      id = R.id.iv_video_cover;
      // A view under this id that is not a CustomRoundImageView makes the cast throw
      // ClassCastException before the null check runs.
      CustomRoundImageView ivVideoCover = (CustomRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.iv_video_playing;
      SkinLottieView ivVideoPlaying = (SkinLottieView) ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlaying == null) {
        break missingId;
      }

      id = R.id.tv_video_channel;
      TextView tvVideoChannel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoChannel == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      TextView tvVideoDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_views;
      TextView tvVideoViews = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoViews == null) {
        break missingId;
      }

      return new ViewItemPlayVideoBinding((ConstraintLayout) rootView, ivVideoCover, ivVideoPlaying,
          tvVideoChannel, tvVideoDuration, tvVideoTitle, tvVideoViews);
    }
    // getResourceName resolves the integer against the root's resources, giving a readable name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
