/*
 * Binds the five views of the virtual_party_room_shrink_ball layout, whose root must be a
 * ConstraintLayout, to public fields. bind resolves the snake_case layout ids into camelCase
 * fields in a fixed order and throws on the first one it cannot find. Both inflate overloads route
 * through bind, so each field is set exactly once and is never null.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;
import cn.cynevel.android.renroro.video.widget.YoutubeVideoSmallView;

import com.airbnb.lottie.LottieAnimationView;
import com.cynevel.android.middleware.view.CustomRoundImageView;

import androidx.viewbinding.ViewBindings;

public final class RenroRoRoomShrinkBallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView ivBasicLottie;

  /**
   * ivShrinkClose and vShrinkBall are held as plain View, so their concrete widget type can change
   * in the layout without any cast here failing.
   */
  @NonNull
  public final View ivShrinkClose;

  @NonNull
  public final CustomRoundImageView ivShrinkThumbnail;

  @NonNull
  public final View vShrinkBall;

  @NonNull
  public final YoutubeVideoSmallView vVideoPlayer;

  private RenroRoRoomShrinkBallBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView ivBasicLottie, @NonNull View ivShrinkClose,
      @NonNull CustomRoundImageView ivShrinkThumbnail, @NonNull View vShrinkBall,
      @NonNull YoutubeVideoSmallView vVideoPlayer) {
    this.rootView = rootView;
    this.ivBasicLottie = ivBasicLottie;
    this.ivShrinkClose = ivShrinkClose;
    this.ivShrinkThumbnail = ivShrinkThumbnail;
    this.vShrinkBall = vShrinkBall;
    this.vVideoPlayer = vVideoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenroRoRoomShrinkBallBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_basic_lottie;
      // If this id sits on a widget that is not a LottieAnimationView, the cast throws
      // ClassCastException before the missing-view check runs.
      LottieAnimationView ivBasicLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (ivBasicLottie == null) {
        break missingId;
      }

      id = R.id.iv_shrink_close;
      View ivShrinkClose = ViewBindings.findChildViewById(rootView, id);
      if (ivShrinkClose == null) {
        break missingId;
      }

      id = R.id.iv_shrink_thumbnail;
      CustomRoundImageView ivShrinkThumbnail = (CustomRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShrinkThumbnail == null) {
        break missingId;
      }

      id = R.id.v_shrink_ball;
      View vShrinkBall = ViewBindings.findChildViewById(rootView, id);
      if (vShrinkBall == null) {
        break missingId;
      }

      id = R.id.v_video_player;
      // This is the last lookup, so reaching the constructor below means all five ids resolved.
      YoutubeVideoSmallView vVideoPlayer = (YoutubeVideoSmallView) ViewBindings.findChildViewById(rootView, id);
      if (vVideoPlayer == null) {
        break missingId;
      }

      // The unchecked root cast means bind accepts only a ConstraintLayout root; passing a child
      // view or another container throws ClassCastException.
      return new RenroRoRoomShrinkBallBinding((ConstraintLayout) rootView, ivBasicLottie,
          ivShrinkClose, ivShrinkThumbnail, vShrinkBall, vVideoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RenroRoRoomShrinkBallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenroRoRoomShrinkBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching and then adding the view by hand keeps the
    // returned binding rooted at the inflated view rather than at parent.
    View root = inflater.inflate(R.layout.virtual_party_room_shrink_ball, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
