/*
 * Binds the views of the business_dialog_planet_exposure_pay layout to typed fields so callers
 * reach them without their own lookups. Either inflate overload builds the view tree and hands it
 * to bind. bind looks up each required child by id, casts it and passes them all to the private
 * constructor. bind can also be called directly on a tree inflated elsewhere. A missing child ends
 * bind with an exception, so every returned instance holds all six views and keeps no other state.
 */
package com.cynevel.android.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.business.R;
import com.cynevel.android.middleware.view.StrikeTextView;

import androidx.viewbinding.ViewBindings;

public final class BusinessDialogPlanetExposurePayBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and reached only through getRoot, which returns it as a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flPayTitle;

  @NonNull
  public final ImageView ivPayCancel;

  @NonNull
  public final LinearLayout llPayAmount;

  @NonNull
  public final TextView tvIntroduce;

  /**
   * Typed as StrikeTextView, so bind throws ClassCastException if the view carrying this id has
   * another type.
   */
  @NonNull
  public final StrikeTextView tvPayOriginal;

  @NonNull
  public final TextView tvPayPresent;

  private BusinessDialogPlanetExposurePayBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flPayTitle, @NonNull ImageView ivPayCancel,
      @NonNull LinearLayout llPayAmount, @NonNull TextView tvIntroduce,
      @NonNull StrikeTextView tvPayOriginal, @NonNull TextView tvPayPresent) {
    this.rootView = rootView;
    this.flPayTitle = flPayTitle;
    this.ivPayCancel = ivPayCancel;
    this.llPayAmount = llPayAmount;
    this.tvIntroduce = tvIntroduce;
    this.tvPayOriginal = tvPayOriginal;
    this.tvPayPresent = tvPayPresent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessDialogPlanetExposurePayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessDialogPlanetExposurePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params made for it; attaching is done
    // separately below, and attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.business_dialog_planet_exposure_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of this layout: the final cast throws ClassCastException unless rootView is a
   * ConstraintLayout.
   */
  @NonNull
  public static BusinessDialogPlanetExposurePayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Children are checked in a fixed order, so with both llPayAmount and tvPayPresent missing
      // the message names llPayAmount.
      id = R.id.flPayTitle;
      FrameLayout flPayTitle = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flPayTitle == null) {
        break missingId;
      }

      id = R.id.ivPayCancel;
      ImageView ivPayCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPayCancel == null) {
        break missingId;
      }

      id = R.id.llPayAmount;
      LinearLayout llPayAmount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPayAmount == null) {
        break missingId;
      }

      id = R.id.tvIntroduce;
      TextView tvIntroduce = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tvPayOriginal;
      StrikeTextView tvPayOriginal = (StrikeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayOriginal == null) {
        break missingId;
      }

      id = R.id.tvPayPresent;
      TextView tvPayPresent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayPresent == null) {
        break missingId;
      }

      return new BusinessDialogPlanetExposurePayBinding((ConstraintLayout) rootView, flPayTitle,
          ivPayCancel, llPayAmount, tvIntroduce, tvPayOriginal, tvPayPresent);
    }
    // Turns the failing id into its resource name so the message names the view instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
