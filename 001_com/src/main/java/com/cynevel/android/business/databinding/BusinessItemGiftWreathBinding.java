/*
 * Gives typed access to the views of the business_item_gift_wreath layout. inflate creates the
 * tree, attaches it to a parent only when asked, and hands the root to bind, which collects seven
 * children by ID and builds the binding only when all are present. It has the same fields and
 * lookup order as BusinessItemGiftWreathVpBinding but reads a different layout, so an ID change in
 * one layout needs its own binding updated to match.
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

public final class BusinessItemGiftWreathBinding implements ViewBinding {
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

  private BusinessItemGiftWreathBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deadline, @NonNull SoulRoundImageView imgCornerContent,
      @NonNull TextView price, @NonNull StrikeTextView tvOriginalPrice,
      @NonNull TextView tvRightCornerContent, @NonNull SoulAvatarView wreath,
      @NonNull TextView wreathName) {
    // Stores the views as given without checks, since bind is the only caller and has already
    // rejected nulls.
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
  public static BusinessItemGiftWreathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessItemGiftWreathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Whatever attachToParent says, the inflater is told not to attach, so it returns the inflated
    // root rather than the parent, and bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.business_item_gift_wreath, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessItemGiftWreathBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view; the error names its ID.
    int id;
    missingId: {
      // Lookups run from deadline first to wreathName last; when several IDs are absent, only the
      // first in this order appears in the error.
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
      // wreath is typed as SoulAvatarView, so the layout element with this ID must be that class
      // or a subclass, or the cast throws ClassCastException.
      SoulAvatarView wreath = (SoulAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (wreath == null) {
        break missingId;
      }

      id = R.id.wreathName;
      TextView wreathName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wreathName == null) {
        break missingId;
      }

      return new BusinessItemGiftWreathBinding((ConstraintLayout) rootView, deadline,
          imgCornerContent, price, tvOriginalPrice, tvRightCornerContent, wreath, wreathName);
    }
    // Reached only through a break, when id holds the ID of the failed lookup. getResourceName
    // throws Resources.NotFoundException if these resources do not know that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
