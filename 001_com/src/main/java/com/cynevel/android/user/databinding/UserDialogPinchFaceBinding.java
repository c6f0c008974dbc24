/*
 * Gives typed access to the views of layout user_dialog_pinch_face, whose root is a FrameLayout.
 * inflate creates the tree and delegates to bind. bind resolves an avatar image, an image button,
 * four text views and a plain View by id. It only builds the binding once all seven are found,
 * otherwise it throws naming the first absent one. Each field is fixed after construction, so a
 * rebuilt layout needs a new bind call.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.middleware.view.CustomRoundImageView;
import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

public final class UserDialogPinchFaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomRoundImageView ivPinchAvatar;

  @NonNull
  public final ImageView ivPinchMore;

  @NonNull
  public final TextView tvPinchChange;

  @NonNull
  public final TextView tvPinchFrame;

  @NonNull
  public final TextView tvPinchHistory;

  @NonNull
  public final TextView tvPinchLimit;

  /**
   * Typed as plain View, so any view class with this id is accepted. Only the presence of the view
   * is checked.
   */
  @NonNull
  public final View vPinchRedDot;

  private UserDialogPinchFaceBinding(@NonNull FrameLayout rootView,
      @NonNull CustomRoundImageView ivPinchAvatar, @NonNull ImageView ivPinchMore,
      @NonNull TextView tvPinchChange, @NonNull TextView tvPinchFrame,
      @NonNull TextView tvPinchHistory, @NonNull TextView tvPinchLimit,
      @NonNull View vPinchRedDot) {
    this.rootView = rootView;
    this.ivPinchAvatar = ivPinchAvatar;
    this.ivPinchMore = ivPinchMore;
    this.tvPinchChange = tvPinchChange;
    this.tvPinchFrame = tvPinchFrame;
    this.tvPinchHistory = tvPinchHistory;
    this.tvPinchLimit = tvPinchLimit;
    this.vPinchRedDot = vPinchRedDot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogPinchFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree detached. The caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogPinchFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done only by the addView below, never by the inflater, so the root is not added
    // twice. A null parent combined with attachToParent true fails there.
    View root = inflater.inflate(R.layout.user_dialog_pinch_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogPinchFaceBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Lookups run in field order and stop at the first null. id is overwritten before every
    // lookup, so it always refers to the view just searched.
    missingId: {
      id = R.id.iv_pinch_avatar;
      // A view with this id that is not a CustomRoundImageView throws ClassCastException rather
      // than being treated as missing.
      CustomRoundImageView ivPinchAvatar =
          (CustomRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPinchAvatar == null) {
        break missingId;
      }

      id = R.id.iv_pinch_more;
      ImageView ivPinchMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPinchMore == null) {
        break missingId;
      }

      id = R.id.tv_pinch_change;
      TextView tvPinchChange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPinchChange == null) {
        break missingId;
      }

      id = R.id.tv_pinch_frame;
      TextView tvPinchFrame = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPinchFrame == null) {
        break missingId;
      }

      id = R.id.tv_pinch_history;
      TextView tvPinchHistory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPinchHistory == null) {
        break missingId;
      }

      id = R.id.tv_pinch_limit;
      TextView tvPinchLimit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPinchLimit == null) {
        break missingId;
      }

      id = R.id.v_pinch_red_dot;
      // No cast is needed, since the field's type is View.
      View vPinchRedDot = ViewBindings.findChildViewById(rootView, id);
      if (vPinchRedDot == null) {
        break missingId;
      }

      // Reached only with all seven children non-null. The root cast requires a FrameLayout.
      return new UserDialogPinchFaceBinding((FrameLayout) rootView, ivPinchAvatar, ivPinchMore,
          tvPinchChange, tvPinchFrame, tvPinchHistory, tvPinchLimit, vPinchRedDot);
    }
    // If, for example, tv_pinch_history is missing, id last held that value, so the message names
    // tv_pinch_history even when later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
