/*
 * Binds R.layout.main_dialog_match_nearby to eighteen typed view fields plus a private
 * ConstraintLayout root. The inflate overloads produce the root view and delegate to bind. Bind
 * looks up every required child by ID, throws if any is absent, and otherwise passes all of them
 * to the private constructor. The resulting object only stores these references, so the public
 * fields can be read straight after inflate or bind returns, and getRoot gives the view to place
 * in a window or parent.
 */
package com.cynevel.android.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;
import com.cynevel.android.main.R;
import com.cynevel.android.middleware.view.SoulAvatarView;
import com.cynevel.android.middleware.view.SoulRoundImageView;

import androidx.viewbinding.ViewBindings;

public final class MainDialogMatchNearbyBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SoulAvatarView avatarMeNearbyMatchDialog;

  @NonNull
  public final SoulAvatarView avatarNearbyMatchDialog;

  @NonNull
  public final SoulAvatarView avatarSoulerNearbyMatchDialog;

  /**
   * ChipGroup comes from the Material Components library, so that library must be on the classpath
   * for this binding class to load.
   */
  @NonNull
  public final ChipGroup chipGroupMatchDialog;

  /**
   * A ConstraintLayout distinct from the root field; unlike the root, it is public and is found by
   * ID in bind.
   */
  @NonNull
  public final ConstraintLayout clContainerMatchDialog;

  @NonNull
  public final SoulRoundImageView imgBgMatchDialog;

  @NonNull
  public final ImageView ivAvatarBgMatchNearby;

  @NonNull
  public final ImageView ivCloseMatchDialog;

  @NonNull
  public final ImageView ivLineMatchDialog;

  @NonNull
  public final ImageView ivPointMeMatchDialog;

  @NonNull
  public final ImageView ivPointSoulerMatchDialog;

  @NonNull
  public final TextView tvChatNearbyDialog;

  @NonNull
  public final TextView tvDistanceMatchDialog;

  @NonNull
  public final TextView tvLocationMatchDialog;

  @NonNull
  public final TextView tvPlanetMatchDialog;

  @NonNull
  public final TextView tvScoreMatchDialog;

  @NonNull
  public final TextView tvTipsNearbyMatch;

  @NonNull
  public final TextView tvTitleNearbyDialog;

  /**
   * Private and called only from bind after every lookup has returned non-null, so none of the
   * eighteen child fields of an instance is null.
   */
  private MainDialogMatchNearbyBinding(@NonNull ConstraintLayout rootView,
      @NonNull SoulAvatarView avatarMeNearbyMatchDialog,
      @NonNull SoulAvatarView avatarNearbyMatchDialog,
      @NonNull SoulAvatarView avatarSoulerNearbyMatchDialog,
      @NonNull ChipGroup chipGroupMatchDialog, @NonNull ConstraintLayout clContainerMatchDialog,
      @NonNull SoulRoundImageView imgBgMatchDialog, @NonNull ImageView ivAvatarBgMatchNearby,
      @NonNull ImageView ivCloseMatchDialog, @NonNull ImageView ivLineMatchDialog,
      @NonNull ImageView ivPointMeMatchDialog, @NonNull ImageView ivPointSoulerMatchDialog,
      @NonNull TextView tvChatNearbyDialog, @NonNull TextView tvDistanceMatchDialog,
      @NonNull TextView tvLocationMatchDialog, @NonNull TextView tvPlanetMatchDialog,
      @NonNull TextView tvScoreMatchDialog, @NonNull TextView tvTipsNearbyMatch,
      @NonNull TextView tvTitleNearbyDialog) {
    this.rootView = rootView;
    this.avatarMeNearbyMatchDialog = avatarMeNearbyMatchDialog;
    this.avatarNearbyMatchDialog = avatarNearbyMatchDialog;
    this.avatarSoulerNearbyMatchDialog = avatarSoulerNearbyMatchDialog;
    this.chipGroupMatchDialog = chipGroupMatchDialog;
    this.clContainerMatchDialog = clContainerMatchDialog;
    this.imgBgMatchDialog = imgBgMatchDialog;
    this.ivAvatarBgMatchNearby = ivAvatarBgMatchNearby;
    this.ivCloseMatchDialog = ivCloseMatchDialog;
    this.ivLineMatchDialog = ivLineMatchDialog;
    this.ivPointMeMatchDialog = ivPointMeMatchDialog;
    this.ivPointSoulerMatchDialog = ivPointSoulerMatchDialog;
    this.tvChatNearbyDialog = tvChatNearbyDialog;
    this.tvDistanceMatchDialog = tvDistanceMatchDialog;
    this.tvLocationMatchDialog = tvLocationMatchDialog;
    this.tvPlanetMatchDialog = tvPlanetMatchDialog;
    this.tvScoreMatchDialog = tvScoreMatchDialog;
    this.tvTipsNearbyMatch = tvTipsNearbyMatch;
    this.tvTitleNearbyDialog = tvTitleNearbyDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogMatchNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching; the root then carries no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogMatchNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the dialog root instead of the parent, which bind needs;
    // a non-null parent is still used to create the root's layout params.
    View root = inflater.inflate(R.layout.main_dialog_match_nearby, parent, false);
    // Attaching is done by hand after inflation; a true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogMatchNearbyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces a chain of nested ifs: any failed lookup breaks out with id
    // already set to the ID that was being searched.
    missingId: {
      id = R.id.avatar_me_nearby_match_dialog;
      // Each result is cast to the field's declared class, so a view of another class under this
      // ID throws ClassCastException here instead of the missing-view exception.
      SoulAvatarView avatarMeNearbyMatchDialog = (SoulAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarMeNearbyMatchDialog == null) {
        break missingId;
      }

      id = R.id.avatar_nearby_match_dialog;
      SoulAvatarView avatarNearbyMatchDialog = (SoulAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarNearbyMatchDialog == null) {
        break missingId;
      }

      id = R.id.avatar_souler_nearby_match_dialog;
      SoulAvatarView avatarSoulerNearbyMatchDialog = (SoulAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarSoulerNearbyMatchDialog == null) {
        break missingId;
      }

      // Lookups follow alphabetical order of ID name; when several views are absent, the first in
      // that order is the one reported.
      id = R.id.chip_group_match_dialog;
      ChipGroup chipGroupMatchDialog = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (chipGroupMatchDialog == null) {
        break missingId;
      }

      id = R.id.cl_container_match_dialog;
      ConstraintLayout clContainerMatchDialog = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainerMatchDialog == null) {
        break missingId;
      }

      id = R.id.img_bg_match_dialog;
      SoulRoundImageView imgBgMatchDialog = (SoulRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBgMatchDialog == null) {
        break missingId;
      }

      id = R.id.iv_avatar_bg_match_nearby;
      ImageView ivAvatarBgMatchNearby = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBgMatchNearby == null) {
        break missingId;
      }

      id = R.id.iv_close_match_dialog;
      ImageView ivCloseMatchDialog = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCloseMatchDialog == null) {
        break missingId;
      }

      id = R.id.iv_line_match_dialog;
      ImageView ivLineMatchDialog = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLineMatchDialog == null) {
        break missingId;
      }

      id = R.id.iv_point_me_match_dialog;
      ImageView ivPointMeMatchDialog = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPointMeMatchDialog == null) {
        break missingId;
      }

      id = R.id.iv_point_souler_match_dialog;
      ImageView ivPointSoulerMatchDialog = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPointSoulerMatchDialog == null) {
        break missingId;
      }

      id = R.id.tv_chat_nearby_dialog;
      TextView tvChatNearbyDialog = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChatNearbyDialog == null) {
        break missingId;
      }

      id = R.id.tv_distance_match_dialog;
      TextView tvDistanceMatchDialog = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceMatchDialog == null) {
        break missingId;
      }

      id = R.id.tv_location_match_dialog;
      TextView tvLocationMatchDialog = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLocationMatchDialog == null) {
        break missingId;
      }

      id = R.id.tv_planet_match_dialog;
      TextView tvPlanetMatchDialog = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlanetMatchDialog == null) {
        break missingId;
      }

      id = R.id.tv_score_match_dialog;
      TextView tvScoreMatchDialog = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScoreMatchDialog == null) {
        break missingId;
      }

      id = R.id.tv_tips_nearby_match;
      TextView tvTipsNearbyMatch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipsNearbyMatch == null) {
        break missingId;
      }

      id = R.id.tv_title_nearby_dialog;
      TextView tvTitleNearbyDialog = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNearbyDialog == null) {
        break missingId;
      }

      // Only reached when all eighteen lookups succeed; the root is cast last, so a root that is
      // not a ConstraintLayout fails here even though every child was found.
      return new MainDialogMatchNearbyBinding((ConstraintLayout) rootView,
          avatarMeNearbyMatchDialog, avatarNearbyMatchDialog, avatarSoulerNearbyMatchDialog,
          chipGroupMatchDialog, clContainerMatchDialog, imgBgMatchDialog, ivAvatarBgMatchNearby,
          ivCloseMatchDialog, ivLineMatchDialog, ivPointMeMatchDialog, ivPointSoulerMatchDialog,
          tvChatNearbyDialog, tvDistanceMatchDialog, tvLocationMatchDialog, tvPlanetMatchDialog,
          tvScoreMatchDialog, tvTipsNearbyMatch, tvTitleNearbyDialog);
    }
    // Example: if tv_score_match_dialog is absent, every earlier lookup has succeeded, id equals
    // R.id.tv_score_match_dialog at the break, and the message ends with a name of the form
    // package:id/tv_score_match_dialog.
    String missingId = rootView.getResources().getResourceName(id);
    // The error surfaces as a NullPointerException carrying the resource name, so a layout without
    // a required ID fails at bind time rather than when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
