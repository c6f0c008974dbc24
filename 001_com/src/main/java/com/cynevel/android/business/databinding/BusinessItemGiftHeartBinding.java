/*
 * Binds the business_item_gift_heart layout and exposes seven of its child views through final
 * fields. inflate turns the layout into a view tree and delegates to bind. bind looks up each
 * child by ID in a fixed order and either builds the binding from all of them or throws at the
 * first absent one. Every field is set once, so a binding describes a single inflated tree for its
 * whole life.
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
import com.cynevel.android.middleware.view.MarqueeTextView;
import com.cynevel.android.middleware.view.SoulRoundImageView;
import com.cynevel.android.middleware.view.StrikeTextView;

import androidx.viewbinding.ViewBindings;

public final class BusinessItemGiftHeartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SoulRoundImageView imgCornerContent;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final StrikeTextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRightCornerContent;

  @NonNull
  public final MarqueeTextView tvTips;

  private BusinessItemGiftHeartBinding(@NonNull ConstraintLayout rootView,
      @NonNull SoulRoundImageView imgCornerContent, @NonNull ImageView ivCover,
      @NonNull TextView tvName, @NonNull StrikeTextView tvOriginalPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvRightCornerContent, @NonNull MarqueeTextView tvTips) {
    this.rootView = rootView;
    this.imgCornerContent = imgCornerContent;
    this.ivCover = ivCover;
    this.tvName = tvName;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvRightCornerContent = tvRightCornerContent;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessItemGiftHeartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessItemGiftHeartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.business_item_gift_heart, parent, false);
    // The inflater was told not to attach, so this addView is the only attach step. The parent is
    // still passed to inflate above so that the root gets its LayoutParams from it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessItemGiftHeartBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view; the error names its ID.
    int id;
    // id is updated before each lookup, so the code after the block always reports the ID that
    // failed. For example, if tvPrice is absent, id equals R.id.tvPrice at the break and the later
    // IDs are never checked.
    missingId: {
      id = R.id.imgCornerContent;
      SoulRoundImageView imgCornerContent =
          (SoulRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCornerContent == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      // Lookups match by ID only, so a view with the tvOriginalPrice ID but a different class
      // fails this cast with ClassCastException.
      StrikeTextView tvOriginalPrice = (StrikeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvRightCornerContent;
      TextView tvRightCornerContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRightCornerContent == null) {
        break missingId;
      }

      id = R.id.tvTips;
      MarqueeTextView tvTips = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // rootView is cast here, so a root that is not a ConstraintLayout fails only after all seven
      // children were found.
      return new BusinessItemGiftHeartBinding((ConstraintLayout) rootView, imgCornerContent, ivCover,
          tvName, tvOriginalPrice, tvPrice, tvRightCornerContent, tvTips);
    }
    // getResourceName supplies the name in package:type/entry form, so the error shows the view's
    // name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
