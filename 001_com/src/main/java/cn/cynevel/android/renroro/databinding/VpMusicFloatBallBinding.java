/*
 * Binds the views of the vp_music_float_ball layout to final, typed fields so callers can reach
 * each control without looking it up themselves. Both inflate overloads end in bind, and bind is
 * the only place an instance is built. It finds every child by id, in a fixed order, and stops at
 * the first one that is absent. The root view fills two fields, rootView and clRootPlayerVp, so
 * those two always refer to the same ConstraintLayout. An instance only holds references and keeps
 * no other state.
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

import com.cynevel.android.middleware.view.SoulRoundImageView;
import com.xw.repo.BubbleSeekBar;

import androidx.viewbinding.ViewBindings;

public final class VpMusicFloatBallBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the same root object into this field and into clRootPlayerVp.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBoardFloatBall;

  /**
   * Not looked up by id: bind assigns the root itself here, so changing it changes what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout clRootPlayerVp;

  @NonNull
  public final ImageView ivCoverFramePlayerFloatBall;

  @NonNull
  public final SoulRoundImageView ivCoverPlayerFloatBall;

  @NonNull
  public final ImageView ivExitPlayerFloatBall;

  @NonNull
  public final ImageView ivJukeboxPlayerFloatBall;

  @NonNull
  public final ImageView ivMenuPlayerFloatBall;

  @NonNull
  public final ImageView ivNextPlayerFloatBall;

  @NonNull
  public final ImageView ivPlayPlayerFloatBall;

  @NonNull
  public final ImageView ivShrinkPlayerFloatBall;

  @NonNull
  public final ImageView ivVolumePlayerFloatBall;

  /**
   * The one field typed as BubbleSeekBar; bind casts the found view to that type, so the layout
   * must declare that class for this id.
   */
  @NonNull
  public final BubbleSeekBar seekbarPlayerFloatBall;

  @NonNull
  public final TextView tvPlayingNameFloatBall;

  /**
   * Private, so only bind creates instances, and bind calls it only after every lookup has
   * returned non-null, which keeps each field non-null for the life of the binding.
   */
  private VpMusicFloatBallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBoardFloatBall, @NonNull ConstraintLayout clRootPlayerVp,
      @NonNull ImageView ivCoverFramePlayerFloatBall,
      @NonNull SoulRoundImageView ivCoverPlayerFloatBall, @NonNull ImageView ivExitPlayerFloatBall,
      @NonNull ImageView ivJukeboxPlayerFloatBall, @NonNull ImageView ivMenuPlayerFloatBall,
      @NonNull ImageView ivNextPlayerFloatBall, @NonNull ImageView ivPlayPlayerFloatBall,
      @NonNull ImageView ivShrinkPlayerFloatBall, @NonNull ImageView ivVolumePlayerFloatBall,
      @NonNull BubbleSeekBar seekbarPlayerFloatBall, @NonNull TextView tvPlayingNameFloatBall) {
    this.rootView = rootView;
    this.clBoardFloatBall = clBoardFloatBall;
    this.clRootPlayerVp = clRootPlayerVp;
    this.ivCoverFramePlayerFloatBall = ivCoverFramePlayerFloatBall;
    this.ivCoverPlayerFloatBall = ivCoverPlayerFloatBall;
    this.ivExitPlayerFloatBall = ivExitPlayerFloatBall;
    this.ivJukeboxPlayerFloatBall = ivJukeboxPlayerFloatBall;
    this.ivMenuPlayerFloatBall = ivMenuPlayerFloatBall;
    this.ivNextPlayerFloatBall = ivNextPlayerFloatBall;
    this.ivPlayPlayerFloatBall = ivPlayPlayerFloatBall;
    this.ivShrinkPlayerFloatBall = ivShrinkPlayerFloatBall;
    this.ivVolumePlayerFloatBall = ivVolumePlayerFloatBall;
    this.seekbarPlayerFloatBall = seekbarPlayerFloatBall;
    this.tvPlayingNameFloatBall = tvPlayingNameFloatBall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpMusicFloatBallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build LayoutParams from, so the root's
    // layout_ attributes from the XML are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpMusicFloatBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets LayoutParams built from it, but attachToRoot is always
    // false and the add is done by hand, because inflating with true would return the parent and
    // bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.vp_music_float_ball, parent, false);
    // A caller passing true must also pass a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpMusicFloatBallBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was
    // missing, and the error message uses it.
    int id;
    // Every break leaves this block and falls through to the throw below, so the first absent view
    // in this order is the only one reported.
    missingId: {
      id = R.id.cl_board_float_ball;
      ConstraintLayout clBoardFloatBall = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBoardFloatBall == null) {
        break missingId;
      }

      // A cast, not a search: a root that is not a ConstraintLayout throws ClassCastException
      // here, but only once the first lookup has succeeded.
      ConstraintLayout clRootPlayerVp = (ConstraintLayout) rootView;

      id = R.id.iv_cover_frame_player_float_ball;
      ImageView ivCoverFramePlayerFloatBall = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCoverFramePlayerFloatBall == null) {
        break missingId;
      }

      id = R.id.iv_cover_player_float_ball;
      SoulRoundImageView ivCoverPlayerFloatBall = (SoulRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCoverPlayerFloatBall == null) {
        break missingId;
      }

      id = R.id.iv_exit_player_float_ball;
      ImageView ivExitPlayerFloatBall = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExitPlayerFloatBall == null) {
        break missingId;
      }

      id = R.id.iv_jukebox_player_float_ball;
      ImageView ivJukeboxPlayerFloatBall = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivJukeboxPlayerFloatBall == null) {
        break missingId;
      }

      id = R.id.iv_menu_player_float_ball;
      ImageView ivMenuPlayerFloatBall = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMenuPlayerFloatBall == null) {
        break missingId;
      }

      id = R.id.iv_next_player_float_ball;
      ImageView ivNextPlayerFloatBall = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNextPlayerFloatBall == null) {
        break missingId;
      }

      id = R.id.iv_play_player_float_ball;
      ImageView ivPlayPlayerFloatBall = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPlayerFloatBall == null) {
        break missingId;
      }

      id = R.id.iv_shrink_player_float_ball;
      ImageView ivShrinkPlayerFloatBall = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShrinkPlayerFloatBall == null) {
        break missingId;
      }

      id = R.id.iv_volume_player_float_ball;
      ImageView ivVolumePlayerFloatBall = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVolumePlayerFloatBall == null) {
        break missingId;
      }

      id = R.id.seekbar_player_float_ball;
      BubbleSeekBar seekbarPlayerFloatBall = (BubbleSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekbarPlayerFloatBall == null) {
        break missingId;
      }

      id = R.id.tv_playing_name_float_ball;
      TextView tvPlayingNameFloatBall = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlayingNameFloatBall == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the constructor arguments must
      // stay in the same order as its parameters.
      return new VpMusicFloatBallBinding((ConstraintLayout) rootView, clBoardFloatBall,
          clRootPlayerVp, ivCoverFramePlayerFloatBall, ivCoverPlayerFloatBall,
          ivExitPlayerFloatBall, ivJukeboxPlayerFloatBall, ivMenuPlayerFloatBall,
          ivNextPlayerFloatBall, ivPlayPlayerFloatBall, ivShrinkPlayerFloatBall,
          ivVolumePlayerFloatBall, seekbarPlayerFloatBall, tvPlayingNameFloatBall);
    }
    // getResourceName gives the full package:type/entry form, so a missing play button produces a
    // message ending in ":id/iv_play_player_float_ball".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
