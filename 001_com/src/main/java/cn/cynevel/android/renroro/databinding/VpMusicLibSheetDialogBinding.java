/*
 * Binds the views of the vp_music_lib_sheet_dialog layout to final, typed fields, in the same way
 * as the other bindings here. Inflation always goes through bind. bind looks up twenty-five
 * children by id, in the fixed order of the field list, and stops at the first one that is absent.
 * Unlike the float-ball binding, no field refers to the root itself: the root is reached only
 * through getRoot, and bind casts it after every child has been found. Several fields share a type
 * (two RecyclerViews, three ConstraintLayouts, many TextViews), so their assignments depend on
 * position and are not checked by type.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import com.cynevel.android.middleware.view.CustomRoundImageView;
import com.cynevel.android.middleware.view.SoulRoundImageView;

import skin.support.design.widget.SkinMaterialTabLayout;

import androidx.viewbinding.ViewBindings;

public final class VpMusicLibSheetDialogBinding implements ViewBinding {
  /**
   * Only getRoot exposes this; bind casts the root to ConstraintLayout only in the final
   * constructor call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAdmin;

  @NonNull
  public final ConstraintLayout clEditLocalMusicVp;

  @NonNull
  public final ConstraintLayout clPlayingMusicSheetDialog;

  /**
   * Typed as CustomRoundImageView, unlike the SoulRoundImageView below; bind casts to exactly this
   * class, so the layout's element for this id must be one.
   */
  @NonNull
  public final CustomRoundImageView ivAdminBg;

  @NonNull
  public final ImageView ivAdminIcon;

  @NonNull
  public final ImageView ivCloseMusicLibSheetDialog;

  @NonNull
  public final ImageView ivEditMusicVp;

  @NonNull
  public final ImageView ivJukeboxMusicSheetDialog;

  @NonNull
  public final ImageView ivPlayingCoverFrameMusicSheetDialog;

  @NonNull
  public final SoulRoundImageView ivPlayingCoverMusicSheetDialog;

  @NonNull
  public final LinearLayout llUploadMusicVp;

  /**
   * This and rvMusicSheetDialog are both RecyclerViews; only their ids tell them apart, so an id
   * mix-up in bind would still compile.
   */
  @NonNull
  public final RecyclerView rvLocalMusicSheetDialog;

  @NonNull
  public final RecyclerView rvMusicSheetDialog;

  /**
   * A SkinMaterialTabLayout rather than a plain tab layout; the cast in bind throws
   * ClassCastException if the layout declares another class for this id.
   */
  @NonNull
  public final SkinMaterialTabLayout tlMusicLibVp;

  @NonNull
  public final TextView tvBtnPlayingMusicSheetDialog;

  @NonNull
  public final TextView tvDeleteEditMusicVp;

  @NonNull
  public final TextView tvDoneEditMusicVp;

  @NonNull
  public final TextView tvEmptyMusicVp;

  @NonNull
  public final TextView tvListNumMusicLibSheetDialog;

  @NonNull
  public final TextView tvPlayingDurationMusicSheetDialog;

  @NonNull
  public final TextView tvPlayingNameMusicSheetDialog;

  @NonNull
  public final TextView tvRequestAdmin;

  @NonNull
  public final TextView tvSelectAllEditMusicVp;

  @NonNull
  public final TextView tvTitleMusicLibSheetDialog;

  @NonNull
  public final TextView tvUploadMusicVp;

  /**
   * Private and reached only from bind after all lookups succeed, so no field is ever null; twelve
   * of the parameters are plain TextViews, so the order of arguments alone decides which field
   * gets which view.
   */
  private VpMusicLibSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAdmin, @NonNull ConstraintLayout clEditLocalMusicVp,
      @NonNull ConstraintLayout clPlayingMusicSheetDialog,
      @NonNull CustomRoundImageView ivAdminBg, @NonNull ImageView ivAdminIcon,
      @NonNull ImageView ivCloseMusicLibSheetDialog, @NonNull ImageView ivEditMusicVp,
      @NonNull ImageView ivJukeboxMusicSheetDialog,
      @NonNull ImageView ivPlayingCoverFrameMusicSheetDialog,
      @NonNull SoulRoundImageView ivPlayingCoverMusicSheetDialog,
      @NonNull LinearLayout llUploadMusicVp, @NonNull RecyclerView rvLocalMusicSheetDialog,
      @NonNull RecyclerView rvMusicSheetDialog, @NonNull SkinMaterialTabLayout tlMusicLibVp,
      @NonNull TextView tvBtnPlayingMusicSheetDialog, @NonNull TextView tvDeleteEditMusicVp,
      @NonNull TextView tvDoneEditMusicVp, @NonNull TextView tvEmptyMusicVp,
      @NonNull TextView tvListNumMusicLibSheetDialog,
      @NonNull TextView tvPlayingDurationMusicSheetDialog,
      @NonNull TextView tvPlayingNameMusicSheetDialog, @NonNull TextView tvRequestAdmin,
      @NonNull TextView tvSelectAllEditMusicVp, @NonNull TextView tvTitleMusicLibSheetDialog,
      @NonNull TextView tvUploadMusicVp) {
    this.rootView = rootView;
    this.clAdmin = clAdmin;
    this.clEditLocalMusicVp = clEditLocalMusicVp;
    this.clPlayingMusicSheetDialog = clPlayingMusicSheetDialog;
    this.ivAdminBg = ivAdminBg;
    this.ivAdminIcon = ivAdminIcon;
    this.ivCloseMusicLibSheetDialog = ivCloseMusicLibSheetDialog;
    this.ivEditMusicVp = ivEditMusicVp;
    this.ivJukeboxMusicSheetDialog = ivJukeboxMusicSheetDialog;
    this.ivPlayingCoverFrameMusicSheetDialog = ivPlayingCoverFrameMusicSheetDialog;
    this.ivPlayingCoverMusicSheetDialog = ivPlayingCoverMusicSheetDialog;
    this.llUploadMusicVp = llUploadMusicVp;
    this.rvLocalMusicSheetDialog = rvLocalMusicSheetDialog;
    this.rvMusicSheetDialog = rvMusicSheetDialog;
    this.tlMusicLibVp = tlMusicLibVp;
    this.tvBtnPlayingMusicSheetDialog = tvBtnPlayingMusicSheetDialog;
    this.tvDeleteEditMusicVp = tvDeleteEditMusicVp;
    this.tvDoneEditMusicVp = tvDoneEditMusicVp;
    this.tvEmptyMusicVp = tvEmptyMusicVp;
    this.tvListNumMusicLibSheetDialog = tvListNumMusicLibSheetDialog;
    this.tvPlayingDurationMusicSheetDialog = tvPlayingDurationMusicSheetDialog;
    this.tvPlayingNameMusicSheetDialog = tvPlayingNameMusicSheetDialog;
    this.tvRequestAdmin = tvRequestAdmin;
    this.tvSelectAllEditMusicVp = tvSelectAllEditMusicVp;
    this.tvTitleMusicLibSheetDialog = tvTitleMusicLibSheetDialog;
    this.tvUploadMusicVp = tvUploadMusicVp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpMusicLibSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is not given LayoutParams from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpMusicLibSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root, not the parent;
    // bind needs that root to search and cast.
    View root = inflater.inflate(R.layout.vp_music_lib_sheet_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpMusicLibSheetDialogBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it holds the id of the first view that
    // could not be found.
    int id;
    // Any break jumps past the return to the throw at the end; nothing after the first missing
    // view is looked up.
    missingId: {
      // Lookups run in field order, so when several views are absent the error names the first one
      // in this sequence, here cl_admin.
      id = R.id.cl_admin;
      ConstraintLayout clAdmin = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAdmin == null) {
        break missingId;
      }

      id = R.id.cl_edit_local_music_vp;
      ConstraintLayout clEditLocalMusicVp = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clEditLocalMusicVp == null) {
        break missingId;
      }

      id = R.id.cl_playing_music_sheet_dialog;
      ConstraintLayout clPlayingMusicSheetDialog = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPlayingMusicSheetDialog == null) {
        break missingId;
      }

      // The cast runs only on a non-null result, since the null check follows it; a view of the
      // wrong class fails with ClassCastException, not the missing-view error.
      id = R.id.iv_admin_bg;
      CustomRoundImageView ivAdminBg = (CustomRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAdminBg == null) {
        break missingId;
      }

      id = R.id.iv_admin_icon;
      ImageView ivAdminIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAdminIcon == null) {
        break missingId;
      }

      id = R.id.iv_close_music_lib_sheet_dialog;
      ImageView ivCloseMusicLibSheetDialog = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCloseMusicLibSheetDialog == null) {
        break missingId;
      }

      id = R.id.iv_edit_music_vp;
      ImageView ivEditMusicVp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEditMusicVp == null) {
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
      SoulRoundImageView ivPlayingCoverMusicSheetDialog = (SoulRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayingCoverMusicSheetDialog == null) {
        break missingId;
      }

      id = R.id.ll_upload_music_vp;
      LinearLayout llUploadMusicVp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llUploadMusicVp == null) {
        break missingId;
      }

      // Looked up by its own id, separate from rv_music_sheet_dialog below; swapping these two ids
      // would bind each list to the other field.
      id = R.id.rv_local_music_sheet_dialog;
      RecyclerView rvLocalMusicSheetDialog = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvLocalMusicSheetDialog == null) {
        break missingId;
      }

      id = R.id.rv_music_sheet_dialog;
      RecyclerView rvMusicSheetDialog = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMusicSheetDialog == null) {
        break missingId;
      }

      // A result of another class fails the cast here, before the null check is reached.
      id = R.id.tl_music_lib_vp;
      SkinMaterialTabLayout tlMusicLibVp = (SkinMaterialTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tlMusicLibVp == null) {
        break missingId;
      }

      id = R.id.tv_btn_playing_music_sheet_dialog;
      TextView tvBtnPlayingMusicSheetDialog = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBtnPlayingMusicSheetDialog == null) {
        break missingId;
      }

      id = R.id.tv_delete_edit_music_vp;
      TextView tvDeleteEditMusicVp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteEditMusicVp == null) {
        break missingId;
      }

      id = R.id.tv_done_edit_music_vp;
      TextView tvDoneEditMusicVp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDoneEditMusicVp == null) {
        break missingId;
      }

      id = R.id.tv_empty_music_vp;
      TextView tvEmptyMusicVp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMusicVp == null) {
        break missingId;
      }

      id = R.id.tv_list_num_music_lib_sheet_dialog;
      TextView tvListNumMusicLibSheetDialog = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvListNumMusicLibSheetDialog == null) {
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

      id = R.id.tv_request_admin;
      TextView tvRequestAdmin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRequestAdmin == null) {
        break missingId;
      }

      id = R.id.tv_select_all_edit_music_vp;
      TextView tvSelectAllEditMusicVp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAllEditMusicVp == null) {
        break missingId;
      }

      id = R.id.tv_title_music_lib_sheet_dialog;
      TextView tvTitleMusicLibSheetDialog = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMusicLibSheetDialog == null) {
        break missingId;
      }

      // The last check; if it passes, every one of the twenty-five lookups has returned a view.
      id = R.id.tv_upload_music_vp;
      TextView tvUploadMusicVp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUploadMusicVp == null) {
        break missingId;
      }

      // The root is cast only at this point, so a missing child is reported before a root of the
      // wrong type is noticed; the arguments must match the constructor's parameter order one for
      // one.
      return new VpMusicLibSheetDialogBinding((ConstraintLayout) rootView, clAdmin,
          clEditLocalMusicVp, clPlayingMusicSheetDialog, ivAdminBg, ivAdminIcon,
          ivCloseMusicLibSheetDialog, ivEditMusicVp, ivJukeboxMusicSheetDialog,
          ivPlayingCoverFrameMusicSheetDialog, ivPlayingCoverMusicSheetDialog, llUploadMusicVp,
          rvLocalMusicSheetDialog, rvMusicSheetDialog, tlMusicLibVp, tvBtnPlayingMusicSheetDialog,
          tvDeleteEditMusicVp, tvDoneEditMusicVp, tvEmptyMusicVp, tvListNumMusicLibSheetDialog,
          tvPlayingDurationMusicSheetDialog, tvPlayingNameMusicSheetDialog, tvRequestAdmin,
          tvSelectAllEditMusicVp, tvTitleMusicLibSheetDialog, tvUploadMusicVp);
    }
    // The message names the entry in package:type/entry form, for example one ending in
    // ":id/tv_upload_music_vp" when that last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
