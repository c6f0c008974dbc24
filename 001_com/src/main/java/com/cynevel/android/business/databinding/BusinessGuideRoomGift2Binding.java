/*
 * Gives typed access to the child views of the business_guide_room_gift_2 layout through one
 * object with a final field per view. Both inflate methods end in bind, which looks up each child
 * by ID in a fixed order. If every view is found, bind hands them all to the private constructor;
 * it throws at the first one that is absent. Nothing is looked up after construction, so the
 * fields stay fixed for the object's life.
 */
package com.cynevel.android.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.business.R;
import com.cynevel.android.middleware.view.FontTextView;
import com.cynevel.android.middleware.view.GuideButton;

import androidx.viewbinding.ViewBindings;

public final class BusinessGuideRoomGift2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline boardGuideline;

  @NonNull
  public final GuideButton btnGuideStep2;

  @NonNull
  public final ConstraintLayout clGuideStep2;

  @NonNull
  public final ImageView ivGuideArrow;

  @NonNull
  public final ImageView ivGuideStepIcon;

  @NonNull
  public final ImageView ivGuideUsers;

  @NonNull
  public final FontTextView tvGuideGift;

  private BusinessGuideRoomGift2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline boardGuideline, @NonNull GuideButton btnGuideStep2,
      @NonNull ConstraintLayout clGuideStep2, @NonNull ImageView ivGuideArrow,
      @NonNull ImageView ivGuideStepIcon, @NonNull ImageView ivGuideUsers,
      @NonNull FontTextView tvGuideGift) {
    this.rootView = rootView;
    this.boardGuideline = boardGuideline;
    this.btnGuideStep2 = btnGuideStep2;
    this.clGuideStep2 = clGuideStep2;
    this.ivGuideArrow = ivGuideArrow;
    this.ivGuideStepIcon = ivGuideStepIcon;
    this.ivGuideUsers = ivGuideUsers;
    this.tvGuideGift = tvGuideGift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessGuideRoomGift2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessGuideRoomGift2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only to build the root's LayoutParams; the explicit
    // addView below does the attaching. When attachToParent is true, parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.business_guide_room_gift_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessGuideRoomGift2Binding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view; the error names its ID.
    int id;
    // id is set before every lookup, so after a break it names the view that was not found. When
    // several are absent, the first in this order is reported: if both ivGuideArrow and
    // tvGuideGift are missing, the message names ivGuideArrow.
    missingId: {
      id = R.id.boardGuideline;
      Guideline boardGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (boardGuideline == null) {
        break missingId;
      }

      id = R.id.btnGuideStep2;
      GuideButton btnGuideStep2 = (GuideButton) ViewBindings.findChildViewById(rootView, id);
      if (btnGuideStep2 == null) {
        break missingId;
      }

      // No lookup here: clGuideStep2 is the root itself, so it and getRoot() return the same
      // object. A root that is not a ConstraintLayout fails this cast with ClassCastException.
      ConstraintLayout clGuideStep2 = (ConstraintLayout) rootView;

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

      id = R.id.ivGuideUsers;
      ImageView ivGuideUsers = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGuideUsers == null) {
        break missingId;
      }

      id = R.id.tvGuideGift;
      FontTextView tvGuideGift = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGuideGift == null) {
        break missingId;
      }

      return new BusinessGuideRoomGift2Binding((ConstraintLayout) rootView, boardGuideline,
          btnGuideStep2, clGuideStep2, ivGuideArrow, ivGuideStepIcon, ivGuideUsers, tvGuideGift);
    }
    // The message carries the full package:type/entry name from getResourceName, and the exception
    // type is NullPointerException even though the cause is a view the layout does not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
