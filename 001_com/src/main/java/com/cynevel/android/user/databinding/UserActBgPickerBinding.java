/*
 * Binds the views of the user_act_bg_picker layout, which are a FrameLayout container, two image
 * views and two FontTextViews under a ConstraintLayout root. inflate creates the layout and passes
 * its root to bind. bind resolves container, iv_arrow, iv_back, tv_album and tv_confirm in that
 * order and constructs an instance only when every one is present, so all public fields of a
 * returned instance are non-null.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.middleware.view.FontTextView;
import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

public final class UserActBgPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FontTextView tvAlbum;

  @NonNull
  public final FontTextView tvConfirm;

  /**
   * Private, so instances come only from bind, with arguments in the same order as its lookups.
   */
  private UserActBgPickerBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView ivArrow, @NonNull ImageView ivBack, @NonNull FontTextView tvAlbum,
      @NonNull FontTextView tvConfirm) {
    this.rootView = rootView;
    this.container = container;
    this.ivArrow = ivArrow;
    this.ivBack = ivBack;
    this.tvAlbum = tvAlbum;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActBgPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActBgPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind gets this layout's root; attaching is done by hand on
    // the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.user_act_bg_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first sets id, so a null result exits missingId with id naming that view; the
   * first missing id in this order is the one reported.
   */
  @NonNull
  public static UserActBgPickerBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_album;
      FontTextView tvAlbum = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      FontTextView tvConfirm = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other class throws
      // ClassCastException after all five children were found.
      return new UserActBgPickerBinding((ConstraintLayout) rootView, container, ivArrow, ivBack,
          tvAlbum, tvConfirm);
    }
    // getResourceName turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
