/*
 * Holds the three views of a business_item_vip_gift row: an icon, a name and a price. inflate
 * creates the tree and passes it to bind, which requires all three ids under a ConstraintLayout
 * root and throws otherwise. The fields are final and point into the tree that getRoot returns.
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

public final class BusinessItemVipGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final TextView tvVipName;

  @NonNull
  public final TextView tvVipPrice;

  /**
   * Private, so an instance is only ever built by bind after every view has been found.
   */
  private BusinessItemVipGiftBinding(@NonNull ConstraintLayout rootView,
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
  public static BusinessItemVipGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessItemVipGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the code below so that the inflated root, not the parent, is returned
    // and bound.
    View root = inflater.inflate(R.layout.business_item_vip_gift, parent, false);
    // Requires a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessItemVipGiftBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // The lookups run icon, name, then price, and the first null breaks out with id naming that
    // view; a layout missing both name and price reports the name.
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

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new BusinessItemVipGiftBinding((ConstraintLayout) rootView, ivVipIcon, tvVipName,
          tvVipPrice);
    }
    // Resolves the id to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
