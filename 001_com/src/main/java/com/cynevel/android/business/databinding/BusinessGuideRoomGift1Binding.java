/*
 * Binds the business_guide_room_gift_1 layout, a guide step built from a guideline, a guide
 * button, image views and text views, to one immutable holder. inflate creates the tree and passes
 * it to bind, which fetches nine children in order. bind stops at the first null with a
 * NullPointerException naming that id; otherwise it constructs the holder. clGuideStep1 is never
 * looked up: it is the root ConstraintLayout, so it and getRoot return the same object.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.business.R;
import com.cynevel.android.middleware.view.FontTextView;
import com.cynevel.android.middleware.view.GuideButton;

import androidx.viewbinding.ViewBindings;

public final class BusinessGuideRoomGift1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Guideline is a required view, so a layout without it fails bind even though a guideline
   * draws nothing.
   */
  @NonNull
  public final Guideline boardGuideline;

  @NonNull
  public final GuideButton btnGuideStep1;

  @NonNull
  public final ConstraintLayout clGuideGift;

  /**
   * Same object as rootView; bind sets it from the root cast.
   */
  @NonNull
  public final ConstraintLayout clGuideStep1;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivGuideArrow;

  @NonNull
  public final ImageView ivGuideStepIcon;

  @NonNull
  public final FontTextView tvGuideGift;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  private BusinessGuideRoomGift1Binding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline boardGuideline, @NonNull GuideButton btnGuideStep1,
      @NonNull ConstraintLayout clGuideGift, @NonNull ConstraintLayout clGuideStep1,
      @NonNull ImageView ivCover, @NonNull ImageView ivGuideArrow,
      @NonNull ImageView ivGuideStepIcon, @NonNull FontTextView tvGuideGift,
      @NonNull TextView tvName, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.boardGuideline = boardGuideline;
    this.btnGuideStep1 = btnGuideStep1;
    this.clGuideGift = clGuideGift;
    this.clGuideStep1 = clGuideStep1;
    this.ivCover = ivCover;
    this.ivGuideArrow = ivGuideArrow;
    this.ivGuideStepIcon = ivGuideStepIcon;
    this.tvGuideGift = tvGuideGift;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessGuideRoomGift1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessGuideRoomGift1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then added by hand, so the binding's root is always the
    // inflated root, whatever attachToParent is.
    View root = inflater.inflate(R.layout.business_guide_room_gift_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessGuideRoomGift1Binding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; each null breaks to the throw below with id still set to
    // that view's id.
    missingId: {
      id = R.id.boardGuideline;
      Guideline boardGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (boardGuideline == null) {
        break missingId;
      }

      id = R.id.btnGuideStep1;
      GuideButton btnGuideStep1 = (GuideButton) ViewBindings.findChildViewById(rootView, id);
      if (btnGuideStep1 == null) {
        break missingId;
      }

      id = R.id.clGuideGift;
      ConstraintLayout clGuideGift = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clGuideGift == null) {
        break missingId;
      }

      // No null check is needed because the root itself is used, so only its type matters; a root
      // that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout clGuideStep1 = (ConstraintLayout) rootView;

      id = R.id.ivCover;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivGuideArrow;
      ImageView ivGuideArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGuideArrow == null) {
        break missingId;
      }

      id = R.id.ivGuideStepIcon;
      ImageView ivGuideStepIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGuideStepIcon == null) {
        break missingId;
      }

      id = R.id.tvGuideGift;
      // The cast requires the view under this id to be a FontTextView; any other view type under
      // this id throws ClassCastException.
      FontTextView tvGuideGift = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGuideGift == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new BusinessGuideRoomGift1Binding((ConstraintLayout) rootView, boardGuideline,
          btnGuideStep1, clGuideGift, clGuideStep1, ivCover, ivGuideArrow, ivGuideStepIcon,
          tvGuideGift, tvName, tvPrice);
    }
    // Example: if boardGuideline is found but btnGuideStep1 is not, id is R.id.btnGuideStep1 and
    // the message ends with that resource's name; the later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
