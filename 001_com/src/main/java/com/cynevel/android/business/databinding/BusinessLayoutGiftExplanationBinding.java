/*
 * Wraps the business_layout_gift_explanation layout in typed fields for a close icon, a nested
 * title container and an attention text. inflate creates the layout and calls bind. bind checks
 * that each child exists under the given root, in order, before the private constructor stores
 * them.
 */
package com.cynevel.android.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.business.R;

import androidx.viewbinding.ViewBindings;

public final class BusinessLayoutGiftExplanationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * A ConstraintLayout nested inside the root and distinct from rootView. getRoot returns the
   * outer layout, not this one.
   */
  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final TextView tvAttention;

  private BusinessLayoutGiftExplanationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ConstraintLayout title, @NonNull TextView tvAttention) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.title = title;
    this.tvAttention = tvAttention;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessLayoutGiftExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessLayoutGiftExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the layout root as the result passed to bind, even when a parent
    // is given.
    View root = inflater.inflate(R.layout.business_layout_gift_explanation, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessLayoutGiftExplanationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // title is looked up like any other child, so the layout must give the nested container this
      // ID or bind throws.
      id = R.id.title;
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvAttention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      // Only reached once all three lookups succeed. The root cast requires a ConstraintLayout
      // root.
      return new BusinessLayoutGiftExplanationBinding((ConstraintLayout) rootView, ivClose, title,
          tvAttention);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
