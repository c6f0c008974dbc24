/*
 * Turns the user_item_give_special_face layout into a typed holder for its avatar and two text
 * views. Both inflate overloads build the view tree and pass its root to bind. bind asks c_2.a for
 * each required id in a fixed order and stores the typed results in final fields. It returns a new
 * binding, or throws a NullPointerException naming the first id that came back null.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.middleware.view.SoulAvatarView;
import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

public final class UserItemGiveSpecialFaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SoulAvatarView ivFaceAvatar;

  @NonNull
  public final TextView tvFaceGive;

  @NonNull
  public final TextView tvFaceSignature;

  private UserItemGiveSpecialFaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull SoulAvatarView ivFaceAvatar, @NonNull TextView tvFaceGive,
      @NonNull TextView tvFaceSignature) {
    this.rootView = rootView;
    this.ivFaceAvatar = ivFaceAvatar;
    this.tvFaceGive = tvFaceGive;
    this.tvFaceSignature = tvFaceSignature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemGiveSpecialFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemGiveSpecialFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so parent only supplies layout params here. When
    // attachToParent is true, addView adds the root afterwards, and it throws a
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.user_item_give_special_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemGiveSpecialFaceBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // A null lookup breaks out with id still holding that view's id, so a null for tv_face_give
    // reports R.id.tv_face_give rather than the avatar's id.
    missingId: {
      id = R.id.iv_face_avatar;
      SoulAvatarView ivFaceAvatar = (SoulAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (ivFaceAvatar == null) {
        break missingId;
      }

      id = R.id.tv_face_give;
      TextView tvFaceGive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFaceGive == null) {
        break missingId;
      }

      id = R.id.tv_face_signature;
      TextView tvFaceSignature = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFaceSignature == null) {
        break missingId;
      }

      // Reached only when all three lookups are non-null; the cast needs the layout root to be a
      // ConstraintLayout or throws ClassCastException.
      return new UserItemGiveSpecialFaceBinding((ConstraintLayout) rootView, ivFaceAvatar,
          tvFaceGive, tvFaceSignature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
