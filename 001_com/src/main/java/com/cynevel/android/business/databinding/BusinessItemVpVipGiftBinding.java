/*
 * Binds the business_item_vp_vip_gift layout, whose root is a ConstraintLayout, to three final
 * fields: an icon view and two text views. Both inflate overloads lead to bind, which looks up the
 * children in order and builds the binding only when all three exist.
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

public final class BusinessItemVpVipGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final TextView tvVipName;

  @NonNull
  public final TextView tvVipPrice;

  private BusinessItemVpVipGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVipIcon, @NonNull TextView tvVipName, @NonNull TextView tvVipPrice) {
    this.rootView = rootView;
    this.ivVipIcon = ivVipIcon;
    this.tvVipName = tvVipName;
    this.tvVipPrice = tvVipPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessItemVpVipGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessItemVpVipGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent, if any, is used only for layout params. Attaching is left to the step below, so
    // the returned view stays the layout root.
    View root = inflater.inflate(R.layout.business_item_vp_vip_gift, parent, false);
    // A true flag with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessItemVpVipGiftBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends in the exception below.
    int id;
    // Lookups run icon, then name, then price. A layout lacking more than one of them is reported
    // by the first missing one in that order.
    missingId: {
      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.tv_vip_name;
      TextView tvVipName = ViewBindings.findChildViewById(rootView, id);
      if (tvVipName == null) {
        break missingId;
      }

      id = R.id.tv_vip_price;
      TextView tvVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPrice == null) {
        break missingId;
      }

      // The root cast means a root of any type other than ConstraintLayout fails here, even with
      // all three children present.
      return new BusinessItemVpVipGiftBinding((ConstraintLayout) rootView, ivVipIcon, tvVipName,
          tvVipPrice);
    }
    // Resolves the failing numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
