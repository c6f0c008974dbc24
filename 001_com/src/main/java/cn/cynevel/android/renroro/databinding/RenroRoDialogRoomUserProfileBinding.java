/*
 * Gives typed access to the virtual_party_dialog_room_user_profile layout, whose FrameLayout root
 * holds twenty named child views: layouts, image views, an avatar view and text views. inflate
 * builds the tree and passes the root to bind, which looks up each child in turn and reuses the
 * root itself as flProfileContainer. bind then passes all of them in one positional call to the
 * private constructor. Fields are final and set once, so callers can act on the views through them
 * but cannot replace them. A root that is not a FrameLayout or that lacks any child makes bind
 * throw rather than return.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.cynevel.android.renroro.R;

import com.cynevel.android.middleware.view.FontTextView;
import com.cynevel.android.middleware.view.SoulAvatarView;

public final class RenroRoDialogRoomUserProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clProfileOperate;

  /**
   * Holds the same object as rootView. bind takes it from the root by cast, not by a child lookup,
   * so both names reach one FrameLayout.
   */
  @NonNull
  public final FrameLayout flProfileContainer;

  @NonNull
  public final FrameLayout flProfileContent;

  @NonNull
  public final FrameLayout flProfileUser;

  /**
   * Filled from R.id.iv_invite_admin, not from an id spelled like the field, while tvInviteAdmin
   * uses R.id.tvInviteAdmin. Renaming either id in the layout means changing its lookup in bind.
   */
  @NonNull
  public final ImageView ivInviteAdmin;

  @NonNull
  public final ImageView ivProfileAdmin;

  /**
   * Typed as the custom avatar view, not ImageView, despite the iv prefix. The lookup result is
   * assigned to that type, so the view under this id must be of that class or the assignment
   * throws ClassCastException.
   */
  @NonNull
  public final SoulAvatarView ivProfileAvatar;

  @NonNull
  public final ImageView ivProfileMention;

  @NonNull
  public final ImageView ivProfileOwner;

  @NonNull
  public final ImageView ivUserCertification;

  @NonNull
  public final ImageView ivUserFrameBg;

  @NonNull
  public final ImageView ivUserLevel;

  @NonNull
  public final ImageView ivVipFlag;

  @NonNull
  public final LinearLayout llProfileBottom;

  @NonNull
  public final LinearLayout llProfileMiddle;

  @NonNull
  public final TextView tvInviteAdmin;

  @NonNull
  public final FontTextView tvProfileFollow;

  @NonNull
  public final FontTextView tvProfileGift;

  @NonNull
  public final FontTextView tvProfileMatch;

  @NonNull
  public final TextView tvProfileReport;

  @NonNull
  public final FontTextView tvProfileSignature;

  /**
   * There are twenty-two parameters, eight of them ImageView and several of them FontTextView or
   * FrameLayout, and they are matched by position only. An argument moved in the call in bind
   * would still compile and put a view in the wrong field.
   */
  private RenroRoDialogRoomUserProfileBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clProfileOperate, @NonNull FrameLayout flProfileContainer,
      @NonNull FrameLayout flProfileContent, @NonNull FrameLayout flProfileUser,
      @NonNull ImageView ivInviteAdmin, @NonNull ImageView ivProfileAdmin,
      @NonNull SoulAvatarView ivProfileAvatar, @NonNull ImageView ivProfileMention,
      @NonNull ImageView ivProfileOwner, @NonNull ImageView ivUserCertification,
      @NonNull ImageView ivUserFrameBg, @NonNull ImageView ivUserLevel,
      @NonNull ImageView ivVipFlag, @NonNull LinearLayout llProfileBottom,
      @NonNull LinearLayout llProfileMiddle, @NonNull TextView tvInviteAdmin,
      @NonNull FontTextView tvProfileFollow, @NonNull FontTextView tvProfileGift,
      @NonNull FontTextView tvProfileMatch, @NonNull TextView tvProfileReport,
      @NonNull FontTextView tvProfileSignature) {
    this.rootView = rootView;
    this.clProfileOperate = clProfileOperate;
    this.flProfileContainer = flProfileContainer;
    this.flProfileContent = flProfileContent;
    this.flProfileUser = flProfileUser;
    this.ivInviteAdmin = ivInviteAdmin;
    this.ivProfileAdmin = ivProfileAdmin;
    this.ivProfileAvatar = ivProfileAvatar;
    this.ivProfileMention = ivProfileMention;
    this.ivProfileOwner = ivProfileOwner;
    this.ivUserCertification = ivUserCertification;
    this.ivUserFrameBg = ivUserFrameBg;
    this.ivUserLevel = ivUserLevel;
    this.ivVipFlag = ivVipFlag;
    this.llProfileBottom = llProfileBottom;
    this.llProfileMiddle = llProfileMiddle;
    this.tvInviteAdmin = tvInviteAdmin;
    this.tvProfileFollow = tvProfileFollow;
    this.tvProfileGift = tvProfileGift;
    this.tvProfileMatch = tvProfileMatch;
    this.tvProfileReport = tvProfileReport;
    this.tvProfileSignature = tvProfileSignature;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenroRoDialogRoomUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenroRoDialogRoomUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root by itself; the parent only supplies layout params. addView
    // below runs only when attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.virtual_party_dialog_room_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenroRoDialogRoomUserProfileBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // The lookups follow the constructor's parameter order, so the exception names the earliest
    // missing view in that order. For example, with ivVipFlag and tvProfileGift both absent,
    // eleven lookups succeed and the message names ivVipFlag.
    missingId: {
      id = R.id.clProfileOperate;
      ConstraintLayout clProfileOperate = ViewBindings.findChildViewById(rootView, id);
      if (clProfileOperate == null) {
        break missingId;
      }

      // The root is cast here, after only clProfileOperate has been found. A root that is not a
      // FrameLayout therefore throws ClassCastException even when later children are missing. id
      // still holds R.id.clProfileOperate at this point.
      FrameLayout flProfileContainer = (FrameLayout) rootView;

      id = R.id.flProfileContent;
      FrameLayout flProfileContent = ViewBindings.findChildViewById(rootView, id);
      if (flProfileContent == null) {
        break missingId;
      }

      id = R.id.flProfileUser;
      FrameLayout flProfileUser = ViewBindings.findChildViewById(rootView, id);
      if (flProfileUser == null) {
        break missingId;
      }

      id = R.id.iv_invite_admin;
      ImageView ivInviteAdmin = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteAdmin == null) {
        break missingId;
      }

      id = R.id.ivProfileAdmin;
      ImageView ivProfileAdmin = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileAdmin == null) {
        break missingId;
      }

      id = R.id.ivProfileAvatar;
      SoulAvatarView ivProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileAvatar == null) {
        break missingId;
      }

      id = R.id.ivProfileMention;
      ImageView ivProfileMention = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileMention == null) {
        break missingId;
      }

      id = R.id.ivProfileOwner;
      ImageView ivProfileOwner = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileOwner == null) {
        break missingId;
      }

      id = R.id.ivUserCertification;
      ImageView ivUserCertification = ViewBindings.findChildViewById(rootView, id);
      if (ivUserCertification == null) {
        break missingId;
      }

      id = R.id.ivUserFrameBg;
      ImageView ivUserFrameBg = ViewBindings.findChildViewById(rootView, id);
      if (ivUserFrameBg == null) {
        break missingId;
      }

      id = R.id.ivUserLevel;
      ImageView ivUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivUserLevel == null) {
        break missingId;
      }

      id = R.id.ivVipFlag;
      ImageView ivVipFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipFlag == null) {
        break missingId;
      }

      id = R.id.llProfileBottom;
      LinearLayout llProfileBottom = ViewBindings.findChildViewById(rootView, id);
      if (llProfileBottom == null) {
        break missingId;
      }

      id = R.id.llProfileMiddle;
      LinearLayout llProfileMiddle = ViewBindings.findChildViewById(rootView, id);
      if (llProfileMiddle == null) {
        break missingId;
      }

      id = R.id.tvInviteAdmin;
      TextView tvInviteAdmin = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteAdmin == null) {
        break missingId;
      }

      id = R.id.tvProfileFollow;
      FontTextView tvProfileFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileFollow == null) {
        break missingId;
      }

      id = R.id.tvProfileGift;
      FontTextView tvProfileGift = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileGift == null) {
        break missingId;
      }

      id = R.id.tvProfileMatch;
      FontTextView tvProfileMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileMatch == null) {
        break missingId;
      }

      id = R.id.tvProfileReport;
      TextView tvProfileReport = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileReport == null) {
        break missingId;
      }

      id = R.id.tvProfileSignature;
      FontTextView tvProfileSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileSignature == null) {
        break missingId;
      }

      return new RenroRoDialogRoomUserProfileBinding((FrameLayout) rootView, clProfileOperate,
          flProfileContainer, flProfileContent, flProfileUser, ivInviteAdmin, ivProfileAdmin,
          ivProfileAvatar, ivProfileMention, ivProfileOwner, ivUserCertification, ivUserFrameBg,
          ivUserLevel, ivVipFlag, llProfileBottom, llProfileMiddle, tvInviteAdmin, tvProfileFollow,
          tvProfileGift, tvProfileMatch, tvProfileReport, tvProfileSignature);
    }
    // id holds the id of whichever lookup broke out, and getResourceName maps it to the resource
    // name placed in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
