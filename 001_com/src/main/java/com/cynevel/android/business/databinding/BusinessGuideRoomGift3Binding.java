/*
 * Binds the business_guide_room_gift_3 layout. inflate builds the view tree, optionally adds it to
 * a parent, and passes it to bind, which resolves each child by ID and keeps it in a final field.
 * bind also works on a tree inflated elsewhere, as long as its root is a ConstraintLayout holding
 * all five child IDs; getRoot() then returns that same tree.
 */
package com.cynevel.android.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.business.R;
import com.cynevel.android.middleware.view.FontTextView;
import com.cynevel.android.middleware.view.GuideButton;

import androidx.viewbinding.ViewBindings;

public final class BusinessGuideRoomGift3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GuideButton btnGuideStep3;

  /**
   * Set from rootView in bind rather than from a lookup, so this field and getRoot() always refer
   * to the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clGuideStep3;

  @NonNull
  public final ImageView ivGuideArrow;

  @NonNull
  public final ImageView ivGuideStepIcon;

  @NonNull
  public final FontTextView tvGuideGift;

  @NonNull
  public final FontTextView tvGuideSend;

  /**
   * Private, so the only way to get an instance is bind, which either passes a view for every
   * argument or throws first.
   */
  private BusinessGuideRoomGift3Binding(@NonNull ConstraintLayout rootView,
      @NonNull GuideButton btnGuideStep3, @NonNull ConstraintLayout clGuideStep3,
      @NonNull ImageView ivGuideArrow, @NonNull ImageView ivGuideStepIcon,
      @NonNull FontTextView tvGuideGift, @NonNull FontTextView tvGuideSend) {
    this.rootView = rootView;
    this.btnGuideStep3 = btnGuideStep3;
    this.clGuideStep3 = clGuideStep3;
    this.ivGuideArrow = ivGuideArrow;
    this.ivGuideStepIcon = ivGuideStepIcon;
    this.tvGuideGift = tvGuideGift;
    this.tvGuideSend = tvGuideSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessGuideRoomGift3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessGuideRoomGift3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.business_guide_room_gift_3, parent, false);
    // With attachToParent false, the returned root has no parent and adding it is left to the
    // caller. With true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessGuideRoomGift3Binding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view; the error names its ID.
    int id;
    missingId: {
      // Lookups run in declaration order, and the first absent ID ends the block, so later views
      // are never searched. For example, a missing btnGuideStep3 is reported even if tvGuideSend
      // is also absent.
      id = R.id.btnGuideStep3;
      GuideButton btnGuideStep3 = (GuideButton) ViewBindings.findChildViewById(rootView, id);
      if (btnGuideStep3 == null) {
        break missingId;
      }

      ConstraintLayout clGuideStep3 = (ConstraintLayout) rootView;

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
      FontTextView tvGuideGift = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGuideGift == null) {
        break missingId;
      }

      id = R.id.tvGuideSend;
      FontTextView tvGuideSend = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGuideSend == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new BusinessGuideRoomGift3Binding((ConstraintLayout) rootView, btnGuideStep3,
          clGuideStep3, ivGuideArrow, ivGuideStepIcon, tvGuideGift, tvGuideSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
