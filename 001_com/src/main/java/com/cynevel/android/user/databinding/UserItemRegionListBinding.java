/*
 * Wraps the user_item_region_list layout, which holds two image views, two MediumTextViews and a
 * plain View under a ConstraintLayout root. inflate builds the tree and always finishes in bind,
 * which checks the five ids in declaration order through c_2.a. bind either returns a binding
 * holding every result or throws a NullPointerException naming the first id that produced null.
 * The binding keeps no other state, so each call yields an independent holder.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.middleware.view.MediumTextView;
import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

public final class UserItemRegionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCountryFlag;

  @NonNull
  public final ImageView ivCountrySelected;

  @NonNull
  public final MediumTextView tvCountryArea;

  @NonNull
  public final MediumTextView tvCountryName;

  @NonNull
  public final View vCountrySplit;

  private UserItemRegionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCountryFlag, @NonNull ImageView ivCountrySelected,
      @NonNull MediumTextView tvCountryArea, @NonNull MediumTextView tvCountryName,
      @NonNull View vCountrySplit) {
    this.rootView = rootView;
    this.ivCountryFlag = ivCountryFlag;
    this.ivCountrySelected = ivCountrySelected;
    this.tvCountryArea = tvCountryArea;
    this.tvCountryName = tvCountryName;
    this.vCountrySplit = vCountrySplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemRegionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemRegionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView takes the root's layout params from
    // parent while deciding attachment separately. A true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.user_item_region_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemRegionListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // Checks run in the listed order, so when both ivCountrySelected and tvCountryName are absent,
    // only ivCountrySelected is named in the exception.
    missingId: {
      id = R.id.ivCountryFlag;
      ImageView ivCountryFlag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCountryFlag == null) {
        break missingId;
      }

      id = R.id.ivCountrySelected;
      ImageView ivCountrySelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCountrySelected == null) {
        break missingId;
      }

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

      id = R.id.vCountrySplit;
      // No cast is applied because the field is typed as View, so any view type carrying this id
      // is accepted.
      View vCountrySplit = ViewBindings.findChildViewById(rootView, id);
      if (vCountrySplit == null) {
        break missingId;
      }

      return new UserItemRegionListBinding((ConstraintLayout) rootView, ivCountryFlag,
          ivCountrySelected, tvCountryArea, tvCountryName, vCountrySplit);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name
    // for the message and throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
