/*
 * Wraps the gift-explanation layout, whose root is a ConstraintLayout, and keeps direct references
 * to its three required children: a close image, a title container and an attention text. Both
 * inflate overloads build the view tree from the layout resource, attach it if asked, and always
 * end in bind. bind looks up each child once, in a fixed order, and stops at the first one it
 * cannot find. Callers then use the public final fields instead of repeated lookups.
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

public final class BusinessLayoutVpGiftExplanationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final TextView tvAttention;

  private BusinessLayoutVpGiftExplanationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ConstraintLayout title, @NonNull TextView tvAttention) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.title = title;
    this.tvAttention = tvAttention;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, so it is the root of the inflated layout and not a
    // parent it was added to.
    return rootView;
  }

  @NonNull
  public static BusinessLayoutVpGiftExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, so anyone who attaches it
    // later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessLayoutVpGiftExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root while the parent still
    // supplies layout params. Attachment is done by hand below, which means attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.business_layout_vp_gift_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessLayoutVpGiftExplanationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.title;
      ConstraintLayout title = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvAttention;
      TextView tvAttention = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      return new BusinessLayoutVpGiftExplanationBinding((ConstraintLayout) rootView, ivClose,
          title, tvAttention);
    }
    // id still holds the last identifier tried, so the message names exactly the child that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
