/*
 * Wraps the user_item_region_search layout, exposing its area and name MediumTextViews beside the
 * ConstraintLayout root. inflate always ends in bind, which resolves both ids through c_2.a. bind
 * either builds the binding or throws a NullPointerException naming the id whose lookup gave null.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.middleware.view.MediumTextView;
import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

public final class UserItemRegionSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MediumTextView tvCountryArea;

  @NonNull
  public final MediumTextView tvCountryName;

  private UserItemRegionSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediumTextView tvCountryArea, @NonNull MediumTextView tvCountryName) {
    this.rootView = rootView;
    this.tvCountryArea = tvCountryArea;
    this.tvCountryName = tvCountryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemRegionSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemRegionSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Since attach is false here, parent, when given, only informs layout params. The explicit
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.user_item_region_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemRegionSearchBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // Area is checked before name, so if both are absent the message names tvCountryArea.
    missingId: {
      id = R.id.tvCountryArea;
      MediumTextView tvCountryArea = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountryArea == null) {
        break missingId;
      }

      id = R.id.tvCountryName;
      MediumTextView tvCountryName = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; any other root type throws ClassCastException
      // instead of the missing-view error.
      return new UserItemRegionSearchBinding((ConstraintLayout) rootView, tvCountryArea,
          tvCountryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
