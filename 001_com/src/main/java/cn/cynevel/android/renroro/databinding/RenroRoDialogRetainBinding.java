/*
 * Holds typed references to ten child views of a ConstraintLayout-rooted layout, including a
 * nested ConstraintLayout, a SoulAvatarView, a CustomRoundImageView and several MediumTextViews
 * and TextViews. inflate always ends in bind, which checks the children one by one in field order
 * and stops at the first absent one. The constructor is private, and bind calls it only after
 * every lookup has succeeded, so all public fields of an instance are non-null.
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

import com.cynevel.android.middleware.view.CustomRoundImageView;
import com.cynevel.android.middleware.view.MediumTextView;
import com.cynevel.android.middleware.view.SoulAvatarView;

import androidx.viewbinding.ViewBindings;

public final class RenroRoDialogRetainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by ID; it is distinct from rootView, which is the root of the
   * whole layout.
   */
  @NonNull
  public final ConstraintLayout clRetainRoom;

  @NonNull
  public final SoulAvatarView ivRetainAvatar;

  /**
   * bind casts the view to CustomRoundImageView, so the layout must declare that type under
   * iv_retain_room_bg.
   */
  @NonNull
  public final CustomRoundImageView ivRetainRoomBg;

  @NonNull
  public final ImageView ivRetainRoomFlag;

  @NonNull
  public final MediumTextView tvRetainCancel;

  @NonNull
  public final MediumTextView tvRetainConfirm;

  @NonNull
  public final TextView tvRetainRoomLabel;

  @NonNull
  public final TextView tvRetainRoomPeople;

  @NonNull
  public final MediumTextView tvRetainRoomTitle;

  @NonNull
  public final MediumTextView tvRetainTitle;

  /**
   * Argument order must match the order in bind's return statement. Several parameters share a
   * type, so swapping two of them would still compile but bind the wrong views.
   */
  private RenroRoDialogRetainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRetainRoom, @NonNull SoulAvatarView ivRetainAvatar,
      @NonNull CustomRoundImageView ivRetainRoomBg, @NonNull ImageView ivRetainRoomFlag,
      @NonNull MediumTextView tvRetainCancel, @NonNull MediumTextView tvRetainConfirm,
      @NonNull TextView tvRetainRoomLabel, @NonNull TextView tvRetainRoomPeople,
      @NonNull MediumTextView tvRetainRoomTitle, @NonNull MediumTextView tvRetainTitle) {
    this.rootView = rootView;
    this.clRetainRoom = clRetainRoom;
    this.ivRetainAvatar = ivRetainAvatar;
    this.ivRetainRoomBg = ivRetainRoomBg;
    this.ivRetainRoomFlag = ivRetainRoomFlag;
    this.tvRetainCancel = tvRetainCancel;
    this.tvRetainConfirm = tvRetainConfirm;
    this.tvRetainRoomLabel = tvRetainRoomLabel;
    this.tvRetainRoomPeople = tvRetainRoomPeople;
    this.tvRetainRoomTitle = tvRetainRoomTitle;
    this.tvRetainTitle = tvRetainTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenroRoDialogRetainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenroRoDialogRetainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and the manual attach below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.virtual_party_dialog_retain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenroRoDialogRetainBinding bind(@NonNull View rootView) {
    int id;
    // There are ten lookups in sequence; id is overwritten before each one, so the break carries
    // the failing ID out of the block.
    missingId: {
      id = R.id.cl_retain_room;
      ConstraintLayout clRetainRoom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRetainRoom == null) {
        break missingId;
      }

      id = R.id.iv_retain_avatar;
      SoulAvatarView ivRetainAvatar = (SoulAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (ivRetainAvatar == null) {
        break missingId;
      }

      id = R.id.iv_retain_room_bg;
      CustomRoundImageView ivRetainRoomBg = (CustomRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRetainRoomBg == null) {
        break missingId;
      }

      id = R.id.iv_retain_room_flag;
      ImageView ivRetainRoomFlag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRetainRoomFlag == null) {
        break missingId;
      }

      // tvRetainCancel and tvRetainConfirm share the MediumTextView type, so the casts cannot tell
      // them apart; only the IDs decide which view each field gets.
      id = R.id.tv_retain_cancel;
      MediumTextView tvRetainCancel = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRetainCancel == null) {
        break missingId;
      }

      id = R.id.tv_retain_confirm;
      MediumTextView tvRetainConfirm = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRetainConfirm == null) {
        break missingId;
      }

      id = R.id.tv_retain_room_label;
      TextView tvRetainRoomLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRetainRoomLabel == null) {
        break missingId;
      }

      id = R.id.tv_retain_room_people;
      TextView tvRetainRoomPeople = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRetainRoomPeople == null) {
        break missingId;
      }

      id = R.id.tv_retain_room_title;
      MediumTextView tvRetainRoomTitle = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRetainRoomTitle == null) {
        break missingId;
      }

      id = R.id.tv_retain_title;
      MediumTextView tvRetainTitle = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRetainTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The root cast is the last check and
      // throws ClassCastException for a root that is not a ConstraintLayout.
      return new RenroRoDialogRetainBinding((ConstraintLayout) rootView, clRetainRoom,
          ivRetainAvatar, ivRetainRoomBg, ivRetainRoomFlag, tvRetainCancel, tvRetainConfirm,
          tvRetainRoomLabel, tvRetainRoomPeople, tvRetainRoomTitle, tvRetainTitle);
    }
    // Example: if tv_retain_title is absent, nine lookups pass, id holds R.id.tv_retain_title at
    // the break, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
