/*
 * Holds the two child views of the business_item_extra layout under a ConstraintLayout root.
 * inflate creates the tree and passes it to bind, which finds both children by ID and throws if
 * either is missing; the binding keeps no other state.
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

public final class BusinessItemExtraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView itemImage;

  private BusinessItemExtraBinding(@NonNull ConstraintLayout rootView, @NonNull TextView count,
      @NonNull ImageView itemImage) {
    this.rootView = rootView;
    this.count = count;
    this.itemImage = itemImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessItemExtraBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form with no parent and no attaching. Layout attributes on the root are not
    // applied, because the inflater has no container to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessItemExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.business_item_extra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessItemExtraBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view; the error names its ID.
    int id;
    missingId: {
      id = R.id.count;
      // If a found view is not a TextView, this cast throws ClassCastException, which escapes bind
      // instead of the missing-view error.
      TextView count = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.itemImage;
      ImageView itemImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      // The root cast means bind accepts only a ConstraintLayout; any other root type throws
      // ClassCastException here, after both children were found.
      return new BusinessItemExtraBinding((ConstraintLayout) rootView, count, itemImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
