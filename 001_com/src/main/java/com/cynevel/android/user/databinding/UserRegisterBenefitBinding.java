/*
 * Wraps the user_register_benefit layout, which holds a container, a close image, a top background
 * image, a Space and four text views under a ConstraintLayout root. Either inflate overload builds
 * the view tree and passes its root to bind, which walks eight ids in a fixed order through c_2.a.
 * All eight must resolve for a binding to be returned. The first null ends the walk and becomes a
 * NullPointerException naming that id's resource.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

public final class UserRegisterBenefitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView imgBgTop;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewVipDetails;

  @NonNull
  public final TextView tvVipPeriod;

  private UserRegisterBenefitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView close,
      @NonNull ImageView imgBgTop, @NonNull Space space, @NonNull TextView subTitle,
      @NonNull TextView tvTitle, @NonNull TextView tvViewVipDetails,
      @NonNull TextView tvVipPeriod) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.close = close;
    this.imgBgTop = imgBgTop;
    this.space = space;
    this.subTitle = subTitle;
    this.tvTitle = tvTitle;
    this.tvViewVipDetails = tvViewVipDetails;
    this.tvVipPeriod = tvVipPeriod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRegisterBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRegisterBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. Attaching is done by addView
    // afterwards, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.user_register_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRegisterBenefitBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // All eight checks share one exit, and whichever breaks leaves its own id in id. For example,
    // a layout lacking only tvVipPeriod passes seven checks and then reports R.id.tvVipPeriod.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.imgBgTop;
      ImageView imgBgTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBgTop == null) {
        break missingId;
      }

      id = R.id.space;
      // The Space is required like the other views; if it is absent, bind fails just the same.
      Space space = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvViewVipDetails;
      TextView tvViewVipDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvViewVipDetails == null) {
        break missingId;
      }

      id = R.id.tvVipPeriod;
      TextView tvVipPeriod = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVipPeriod == null) {
        break missingId;
      }

      // Reached only if all eight lookups were non-null; the root cast needs a ConstraintLayout
      // root.
      return new UserRegisterBenefitBinding((ConstraintLayout) rootView, clContainer, close,
          imgBgTop, space, subTitle, tvTitle, tvViewVipDetails, tvVipPeriod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
