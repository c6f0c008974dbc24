/*
 * Binds the business_item_gift_wreath_vp layout to seven final view fields. These have the same
 * names and types as the non-vp wreath binding, so both are read the same way, although the two
 * classes share no type beyond ViewBinding. inflate produces the tree and passes its root to bind.
 * bind resolves the children by ID and either returns the finished binding or throws at the first
 * missing one.
 */
package com.cynevel.android.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.business.R;
import com.cynevel.android.middleware.view.SoulAvatarView;
import com.cynevel.android.middleware.view.SoulRoundImageView;
import com.cynevel.android.middleware.view.StrikeTextView;

import androidx.viewbinding.ViewBindings;

public final class BusinessItemGiftWreathVpBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts whatever root it receives, so getRoot() can return
   * that narrower type instead of a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deadline;

  @NonNull
  public final SoulRoundImageView imgCornerContent;

  @NonNull
  public final TextView price;

  @NonNull
  public final StrikeTextView tvOriginalPrice;

  @NonNull
  public final TextView tvRightCornerContent;

  @NonNull
  public final SoulAvatarView wreath;

  @NonNull
  public final TextView wreathName;

  private BusinessItemGiftWreathVpBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deadline, @NonNull SoulRoundImageView imgCornerContent,
      @NonNull TextView price, @NonNull StrikeTextView tvOriginalPrice,
      @NonNull TextView tvRightCornerContent, @NonNull SoulAvatarView wreath,
      @NonNull TextView wreathName) {
    this.rootView = rootView;
    this.deadline = deadline;
    this.imgCornerContent = imgCornerContent;
    this.price = price;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvRightCornerContent = tvRightCornerContent;
    this.wreath = wreath;
    this.wreathName = wreathName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessItemGiftWreathVpBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created unattached and without
    // LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessItemGiftWreathVpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.business_item_gift_wreath_vp, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this throws NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessItemGiftWreathVpBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view; the error names its ID.
    int id;
    // The labeled block replaces nested ifs. Every failure breaks to the same throw below, and
    // success returns from inside, so leaving the block always means a view was not found.
    missingId: {
      id = R.id.deadline;
      TextView deadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deadline == null) {
        break missingId;
      }

      id = R.id.imgCornerContent;
      SoulRoundImageView imgCornerContent =
          (SoulRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCornerContent == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      StrikeTextView tvOriginalPrice = (StrikeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvRightCornerContent;
      TextView tvRightCornerContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRightCornerContent == null) {
        break missingId;
      }

      id = R.id.wreath;
      SoulAvatarView wreath = (SoulAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (wreath == null) {
        break missingId;
      }

      id = R.id.wreathName;
      TextView wreathName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wreathName == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The argument order must match the
      // constructor's parameter order, because several parameters share the type TextView and a
      // swap would still compile.
      return new BusinessItemGiftWreathVpBinding((ConstraintLayout) rootView, deadline,
          imgCornerContent, price, tvOriginalPrice, tvRightCornerContent, wreath, wreathName);
    }
    // The message carries the resource name of the absent view; for a missing wreathName it ends
    // in id/wreathName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
