/*
 * Binds the business_item_soul_coin layout: an image, a LinearLayout holding the count, a
 * DINCondensedTextView count, two MediumTextViews, a remark, and two Space views. inflate creates
 * the tree from the layout resource and always goes through bind. bind requires every one of the
 * eight ids and a ConstraintLayout root, and throws before constructing anything if either
 * requirement fails. Callers then read or update the views through the final fields, which all
 * point into the single tree returned by getRoot.
 */
package com.cynevel.android.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.business.R;
import com.cynevel.android.middleware.view.DINCondensedTextView;
import com.cynevel.android.middleware.view.MediumTextView;

import androidx.viewbinding.ViewBindings;

public final class BusinessItemSoulCoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCoinsImage;

  @NonNull
  public final LinearLayout llCoinsNumber;

  @NonNull
  public final DINCondensedTextView tvCoinsNumber;

  @NonNull
  public final MediumTextView tvCoinsOrigin;

  @NonNull
  public final MediumTextView tvCoinsPay;

  @NonNull
  public final TextView tvCoinsRemark;

  /**
   * The two Space views are required just like the visible ones, so removing either from the
   * layout makes bind throw even though they hold no content.
   */
  @NonNull
  public final Space vCoinsPlaceBottom;

  @NonNull
  public final Space vCoinsPlaceTop;

  private BusinessItemSoulCoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCoinsImage, @NonNull LinearLayout llCoinsNumber,
      @NonNull DINCondensedTextView tvCoinsNumber, @NonNull MediumTextView tvCoinsOrigin,
      @NonNull MediumTextView tvCoinsPay, @NonNull TextView tvCoinsRemark,
      @NonNull Space vCoinsPlaceBottom, @NonNull Space vCoinsPlaceTop) {
    this.rootView = rootView;
    this.ivCoinsImage = ivCoinsImage;
    this.llCoinsNumber = llCoinsNumber;
    this.tvCoinsNumber = tvCoinsNumber;
    this.tvCoinsOrigin = tvCoinsOrigin;
    this.tvCoinsPay = tvCoinsPay;
    this.tvCoinsRemark = tvCoinsRemark;
    this.vCoinsPlaceBottom = vCoinsPlaceBottom;
    this.vCoinsPlaceTop = vCoinsPlaceTop;
  }

  /**
   * Gives back the same ConstraintLayout the fields were resolved under.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessItemSoulCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessItemSoulCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so the result is the layout's own root and never the
    // parent; the parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.business_item_soul_coin, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessItemSoulCoinBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still set
    // to that view; with eight lookups in order, a layout lacking both tv_coins_pay and
    // v_coins_place_top reports only tv_coins_pay.
    missingId: {
      id = R.id.iv_coins_image;
      ImageView ivCoinsImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinsImage == null) {
        break missingId;
      }

      id = R.id.ll_coins_number;
      LinearLayout llCoinsNumber = ViewBindings.findChildViewById(rootView, id);
      if (llCoinsNumber == null) {
        break missingId;
      }

      id = R.id.tv_coins_number;
      // The typed assignment also checks the class: a plain TextView under this id would throw
      // ClassCastException instead of reaching the null check.
      DINCondensedTextView tvCoinsNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsNumber == null) {
        break missingId;
      }

      id = R.id.tv_coins_origin;
      MediumTextView tvCoinsOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsOrigin == null) {
        break missingId;
      }

      id = R.id.tv_coins_pay;
      MediumTextView tvCoinsPay = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsPay == null) {
        break missingId;
      }

      id = R.id.tv_coins_remark;
      TextView tvCoinsRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsRemark == null) {
        break missingId;
      }

      id = R.id.v_coins_place_bottom;
      Space vCoinsPlaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (vCoinsPlaceBottom == null) {
        break missingId;
      }

      id = R.id.v_coins_place_top;
      Space vCoinsPlaceTop = ViewBindings.findChildViewById(rootView, id);
      if (vCoinsPlaceTop == null) {
        break missingId;
      }

      // All eight children exist here; the root cast throws if the top element is not a
      // ConstraintLayout.
      return new BusinessItemSoulCoinBinding((ConstraintLayout) rootView, ivCoinsImage,
          llCoinsNumber, tvCoinsNumber, tvCoinsOrigin, tvCoinsPay, tvCoinsRemark, vCoinsPlaceBottom,
          vCoinsPlaceTop);
    }
    // Only a break reaches this point; the id becomes a resource name so the message names the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
