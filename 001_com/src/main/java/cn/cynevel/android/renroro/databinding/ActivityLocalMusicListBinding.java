/*
 * Binds the local music list screen. It has a RelativeLayout root containing a title bar, a
 * now-playing panel with cover, frame, name and duration views, an upload control and a
 * RecyclerView. inflate creates the layout without attaching it, optionally adds it to the parent,
 * and passes it to bind. bind resolves twelve children by id one after another and constructs the
 * binding only when every one was found; otherwise it throws with the name of the first missing
 * id. Once an instance exists, callers can rely on every public field being set.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import com.cynevel.android.middleware.view.SoulRoundImageView;

import androidx.viewbinding.ViewBindings;

public final class ActivityLocalMusicListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clPlayingMusicSheetDialog;

  @NonNull
  public final ConstraintLayout clTitleContainer;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView ivJukeboxMusicSheetDialog;

  @NonNull
  public final ImageView ivPlayingCoverFrameMusicSheetDialog;

  /**
   * Typed as SoulRoundImageView, so the layout must declare that class for this id; bind casts
   * without checking, and a plain ImageView there throws ClassCastException.
   */
  @NonNull
  public final SoulRoundImageView ivPlayingCoverMusicSheetDialog;

  @NonNull
  public final LinearLayout llUploadMusicVp;

  /**
   * Only the view is exposed; this class sets no adapter or layout manager, so the caller must
   * attach them.
   */
  @NonNull
  public final RecyclerView rvLocalMusic;

  @NonNull
  public final TextView tvMyMusicTitle;

  @NonNull
  public final TextView tvPlayingDurationMusicSheetDialog;

  @NonNull
  public final TextView tvPlayingNameMusicSheetDialog;

  @NonNull
  public final TextView tvUploadMusicVp;

  private ActivityLocalMusicListBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clPlayingMusicSheetDialog,
      @NonNull ConstraintLayout clTitleContainer, @NonNull ImageView imgClose,
      @NonNull ImageView ivJukeboxMusicSheetDialog,
      @NonNull ImageView ivPlayingCoverFrameMusicSheetDialog,
      @NonNull SoulRoundImageView ivPlayingCoverMusicSheetDialog,
      @NonNull LinearLayout llUploadMusicVp, @NonNull RecyclerView rvLocalMusic,
      @NonNull TextView tvMyMusicTitle, @NonNull TextView tvPlayingDurationMusicSheetDialog,
      @NonNull TextView tvPlayingNameMusicSheetDialog, @NonNull TextView tvUploadMusicVp) {
    this.rootView = rootView;
    this.clPlayingMusicSheetDialog = clPlayingMusicSheetDialog;
    this.clTitleContainer = clTitleContainer;
    this.imgClose = imgClose;
    this.ivJukeboxMusicSheetDialog = ivJukeboxMusicSheetDialog;
    this.ivPlayingCoverFrameMusicSheetDialog = ivPlayingCoverFrameMusicSheetDialog;
    this.ivPlayingCoverMusicSheetDialog = ivPlayingCoverMusicSheetDialog;
    this.llUploadMusicVp = llUploadMusicVp;
    this.rvLocalMusic = rvLocalMusic;
    this.tvMyMusicTitle = tvMyMusicTitle;
    this.tvPlayingDurationMusicSheetDialog = tvPlayingDurationMusicSheetDialog;
    this.tvPlayingNameMusicSheetDialog = tvPlayingNameMusicSheetDialog;
    this.tvUploadMusicVp = tvUploadMusicVp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false returns the RelativeLayout itself with
    // layout params from the parent; attachToParent with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.activity_local_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalMusicListBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, reported below.
    int id;
    // Order matters only for the error: the twelve lookups run top to bottom, so if both
    // cl_title_container and rv_local_music are absent the message names cl_title_container.
    missingId: {
      id = R.id.cl_playing_music_sheet_dialog;
      ConstraintLayout clPlayingMusicSheetDialog = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPlayingMusicSheetDialog == null) {
        break missingId;
      }

      id = R.id.cl_title_container;
      ConstraintLayout clTitleContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTitleContainer == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.iv_jukebox_music_sheet_dialog;
      ImageView ivJukeboxMusicSheetDialog = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivJukeboxMusicSheetDialog == null) {
        break missingId;
      }

      id = R.id.iv_playing_cover_frame_music_sheet_dialog;
      ImageView ivPlayingCoverFrameMusicSheetDialog = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayingCoverFrameMusicSheetDialog == null) {
        break missingId;
      }

      id = R.id.iv_playing_cover_music_sheet_dialog;
      // ViewBindings.a's result is cast straight to SoulRoundImageView, so a view of another class under
      // this id fails here with ClassCastException instead of being reported as missing.
      SoulRoundImageView ivPlayingCoverMusicSheetDialog = (SoulRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayingCoverMusicSheetDialog == null) {
        break missingId;
      }

      id = R.id.ll_upload_music_vp;
      LinearLayout llUploadMusicVp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llUploadMusicVp == null) {
        break missingId;
      }

      id = R.id.rv_local_music;
      RecyclerView rvLocalMusic = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvLocalMusic == null) {
        break missingId;
      }

      id = R.id.tv_my_music_title;
      TextView tvMyMusicTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMyMusicTitle == null) {
        break missingId;
      }

      id = R.id.tv_playing_duration_music_sheet_dialog;
      TextView tvPlayingDurationMusicSheetDialog = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlayingDurationMusicSheetDialog == null) {
        break missingId;
      }

      id = R.id.tv_playing_name_music_sheet_dialog;
      TextView tvPlayingNameMusicSheetDialog = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlayingNameMusicSheetDialog == null) {
        break missingId;
      }

      id = R.id.tv_upload_music_vp;
      TextView tvUploadMusicVp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUploadMusicVp == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; several share a type,
      // with five TextViews and three ImageViews, so a swap here would compile but bind the wrong
      // view.
      return new ActivityLocalMusicListBinding((RelativeLayout) rootView,
          clPlayingMusicSheetDialog, clTitleContainer, imgClose, ivJukeboxMusicSheetDialog,
          ivPlayingCoverFrameMusicSheetDialog, ivPlayingCoverMusicSheetDialog, llUploadMusicVp,
          rvLocalMusic, tvMyMusicTitle, tvPlayingDurationMusicSheetDialog,
          tvPlayingNameMusicSheetDialog, tvUploadMusicVp);
    }
    // id still holds the value of the lookup that returned null, because the block was left before
    // the next assignment, and getResourceName turns it into the package:id/name form shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
