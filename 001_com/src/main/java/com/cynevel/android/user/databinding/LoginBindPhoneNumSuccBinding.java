/*
 * Holds typed references for a screen with a ConstraintLayout root containing a nested
 * ConstraintLayout container, a SoulRoundImageView and three TextViews. Inflation defers to bind,
 * which resolves five children by id in a fixed order. Bind returns the holder only when all five
 * exist. A missing child ends the lookup at once and raises a NullPointerException carrying that
 * child's resource name. The references are final, so the holder reflects one specific inflated
 * view tree.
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

import com.cynevel.android.middleware.view.SoulRoundImageView;
import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

public final class LoginBindPhoneNumSuccBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final SoulRoundImageView imgBgTop;

  @NonNull
  public final TextView tvGreet;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvSubtitle;

  private LoginBindPhoneNumSuccBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull SoulRoundImageView imgBgTop,
      @NonNull TextView tvGreet, @NonNull TextView tvOk, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.imgBgTop = imgBgTop;
    this.tvGreet = tvGreet;
    this.tvOk = tvOk;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBindPhoneNumSuccBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBindPhoneNumSuccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params and returns the new root. Attachment happens
    // by hand so that bind sees the screen root. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.login_bind_phone_num_succ, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBindPhoneNumSuccBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The container is a ConstraintLayout of its own, found among the root's children. It is
      // resolved first, so its absence is reported before any of the image or text views.
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.img_bg_top;
      SoulRoundImageView imgBgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgBgTop == null) {
        break missingId;
      }

      id = R.id.tv_greet;
      TextView tvGreet = ViewBindings.findChildViewById(rootView, id);
      if (tvGreet == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Every child is non-null here. rootView is cast to ConstraintLayout and must be the
      // layout's root, or the cast throws ClassCastException.
      return new LoginBindPhoneNumSuccBinding((ConstraintLayout) rootView, clContainer, imgBgTop,
          tvGreet, tvOk, tvSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
