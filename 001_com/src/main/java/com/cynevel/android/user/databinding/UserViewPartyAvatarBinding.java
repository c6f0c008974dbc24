/*
 * Wraps the user_view_party_avatar layout, holding a SoulAvatarView and a SkinLottieView under a
 * ConstraintLayout root. inflate builds the tree and calls bind, which resolves ivUserAvatar and
 * then lotPartyOwner through c_2.a. bind either returns the binding or throws a
 * NullPointerException naming whichever id gave null first.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.middleware.skin.widget.SkinLottieView;
import com.cynevel.android.middleware.view.SoulAvatarView;
import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

public final class UserViewPartyAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SoulAvatarView ivUserAvatar;

  @NonNull
  public final SkinLottieView lotPartyOwner;

  private UserViewPartyAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull SoulAvatarView ivUserAvatar, @NonNull SkinLottieView lotPartyOwner) {
    this.rootView = rootView;
    this.ivUserAvatar = ivUserAvatar;
    this.lotPartyOwner = lotPartyOwner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserViewPartyAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserViewPartyAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach passed as false, parent only shapes layout params; addView below attaches the
    // root and throws on a null parent.
    View root = inflater.inflate(R.layout.user_view_party_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserViewPartyAvatarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // A null avatar stops the checks before lotPartyOwner is tried, so only the avatar's id is
    // reported.
    missingId: {
      id = R.id.ivUserAvatar;
      SoulAvatarView ivUserAvatar = (SoulAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.lotPartyOwner;
      SkinLottieView lotPartyOwner = (SkinLottieView) ViewBindings.findChildViewById(rootView, id);
      if (lotPartyOwner == null) {
        break missingId;
      }

      // Both children are non-null here; the cast needs the layout's root to be a
      // ConstraintLayout.
      return new UserViewPartyAvatarBinding((ConstraintLayout) rootView, ivUserAvatar,
          lotPartyOwner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
