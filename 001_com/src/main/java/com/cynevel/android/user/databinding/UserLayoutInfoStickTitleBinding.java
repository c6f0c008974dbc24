/*
 * Wraps the user_layout_info_stick_title layout: an avatar container, avatar, VIP badge image,
 * background image, signature and day/posts texts, a back view and the title bar. inflate always
 * ends in bind, which resolves the child ids in order through c_2.a and throws a
 * NullPointerException naming the first that returns null. The title bar is never looked up
 * because it is the root view itself. So userTitleBar and getRoot() return the same object, and
 * changes made through one show through the other.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.middleware.view.FontTextView;
import com.cynevel.android.middleware.view.SoulAvatarView;
import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

public final class UserLayoutInfoStickTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout avatarLayout;

  @NonNull
  public final TextView dayAndPosts;

  @NonNull
  public final ImageView imgVipBadge;

  @NonNull
  public final SoulAvatarView userAvatar;

  @NonNull
  public final ImageView userBackground;

  @NonNull
  public final FontTextView userSignature;

  @NonNull
  public final ConstraintLayout userTitleBar;

  @NonNull
  public final View viewBack;

  private UserLayoutInfoStickTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout avatarLayout, @NonNull TextView dayAndPosts,
      @NonNull ImageView imgVipBadge, @NonNull SoulAvatarView userAvatar,
      @NonNull ImageView userBackground, @NonNull FontTextView userSignature,
      @NonNull ConstraintLayout userTitleBar, @NonNull View viewBack) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.dayAndPosts = dayAndPosts;
    this.imgVipBadge = imgVipBadge;
    this.userAvatar = userAvatar;
    this.userBackground = userBackground;
    this.userSignature = userSignature;
    this.userTitleBar = userTitleBar;
    this.viewBack = viewBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLayoutInfoStickTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLayoutInfoStickTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation; with attachToParent true, addView gives the root to
    // parent and needs parent to be non-null.
    View root = inflater.inflate(R.layout.user_layout_info_stick_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLayoutInfoStickTitleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // Seven lookups feed the failure path; userTitleBar adds none because taking the root cannot
    // fail.
    missingId: {
      id = R.id.avatarLayout;
      LinearLayout avatarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.dayAndPosts;
      TextView dayAndPosts = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dayAndPosts == null) {
        break missingId;
      }

      id = R.id.img_vip_badge;
      ImageView imgVipBadge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgVipBadge == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      SoulAvatarView userAvatar = (SoulAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userBackground;
      ImageView userBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userBackground == null) {
        break missingId;
      }

      id = R.id.user_signature;
      FontTextView userSignature = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (userSignature == null) {
        break missingId;
      }

      // No lookup and no change to id here, so nothing in this step can break out of the block. id
      // keeps R.id.user_signature until the viewBack step overwrites it.
      ConstraintLayout userTitleBar = (ConstraintLayout) rootView;

      id = R.id.viewBack;
      View viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as userTitleBar, so both fields refer
      // to one ConstraintLayout.
      return new UserLayoutInfoStickTitleBinding((ConstraintLayout) rootView, avatarLayout,
          dayAndPosts, imgVipBadge, userAvatar, userBackground, userSignature, userTitleBar,
          viewBack);
    }
    // getResourceName turns the failing id into its readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
