/*
 * Gives typed access to the views of layout user_item_avatar, whose root is a LinearLayout.
 * inflate creates the tree and calls bind. bind finds the avatar image, the change text and a
 * plain selection View by id. avatarLayout is taken to be the root itself, so it and getRoot() are
 * the same object.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.middleware.view.CustomRoundImageView;
import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

public final class UserItemAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomRoundImageView avatar;

  /**
   * Same instance as rootView. It is assigned from the root in bind, not found by id.
   */
  @NonNull
  public final LinearLayout avatarLayout;

  @NonNull
  public final TextView changeAvatar;

  @NonNull
  public final View selectView;

  private UserItemAvatarBinding(@NonNull LinearLayout rootView,
      @NonNull CustomRoundImageView avatar, @NonNull LinearLayout avatarLayout,
      @NonNull TextView changeAvatar, @NonNull View selectView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarLayout = avatarLayout;
    this.changeAvatar = changeAvatar;
    this.selectView = selectView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attached only by the addView below, so the root is never added twice. A null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.user_item_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemAvatarBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // id is set before each lookup, so breaking out carries the missing view's id to the exception
    // below.
    missingId: {
      id = R.id.avatar;
      CustomRoundImageView avatar = (CustomRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // No lookup and no null check. A non-LinearLayout root throws ClassCastException here, after
      // avatar was found.
      LinearLayout avatarLayout = (LinearLayout) rootView;

      id = R.id.changeAvatar;
      TextView changeAvatar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (changeAvatar == null) {
        break missingId;
      }

      id = R.id.selectView;
      // Kept as plain View, so any view class with this id satisfies the binding.
      View selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      return new UserItemAvatarBinding((LinearLayout) rootView, avatar, avatarLayout, changeAvatar,
          selectView);
    }
    // For example, with changeAvatar absent, id holds the changeAvatar id, and selectView is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
