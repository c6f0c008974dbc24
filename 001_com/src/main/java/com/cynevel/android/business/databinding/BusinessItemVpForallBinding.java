/*
 * Binds the business_item_vp_forall layout: an image, a MarqueeTextView description, a name, and
 * two separate price TextViews. inflate always builds through bind, which checks the five ids in a
 * fixed order under a ConstraintLayout root. Any missing view or wrong root type stops
 * construction, so a returned instance always has all five fields set to views of the declared
 * classes.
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
import com.cynevel.android.middleware.view.MarqueeTextView;

import androidx.viewbinding.ViewBindings;

public final class BusinessItemVpForallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGiftItemForall;

  @NonNull
  public final MarqueeTextView tvDescGiftItemForall;

  @NonNull
  public final TextView tvNameGiftForall;

  /**
   * tvPrice2GiftForall and tvPriceGiftForall are distinct views with distinct ids; both are
   * required, so neither can be dropped from the layout without bind throwing.
   */
  @NonNull
  public final TextView tvPrice2GiftForall;

  @NonNull
  public final TextView tvPriceGiftForall;

  private BusinessItemVpForallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGiftItemForall, @NonNull MarqueeTextView tvDescGiftItemForall,
      @NonNull TextView tvNameGiftForall, @NonNull TextView tvPrice2GiftForall,
      @NonNull TextView tvPriceGiftForall) {
    this.rootView = rootView;
    this.ivGiftItemForall = ivGiftItemForall;
    this.tvDescGiftItemForall = tvDescGiftItemForall;
    this.tvNameGiftForall = tvNameGiftForall;
    this.tvPrice2GiftForall = tvPrice2GiftForall;
    this.tvPriceGiftForall = tvPriceGiftForall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessItemVpForallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessItemVpForallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; attaching is done by hand after
    // inflation.
    View root = inflater.inflate(R.layout.business_item_vp_forall, parent, false);
    // A true flag with a null parent fails at addView, so attaching callers must supply the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessItemVpForallBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Each lookup records its id first; a break therefore reports the earliest absent view in this
    // order: image, description, name, second price, price.
    missingId: {
      id = R.id.iv_gift_item_forall;
      ImageView ivGiftItemForall = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftItemForall == null) {
        break missingId;
      }

      id = R.id.tv_desc_gift_item_forall;
      // The MarqueeTextView type is checked on assignment, so a plain TextView under this id
      // throws ClassCastException before the null check.
      MarqueeTextView tvDescGiftItemForall = ViewBindings.findChildViewById(rootView, id);
      if (tvDescGiftItemForall == null) {
        break missingId;
      }

      id = R.id.tv_name_gift_forall;
      TextView tvNameGiftForall = ViewBindings.findChildViewById(rootView, id);
      if (tvNameGiftForall == null) {
        break missingId;
      }

      id = R.id.tv_price2_gift_forall;
      TextView tvPrice2GiftForall = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice2GiftForall == null) {
        break missingId;
      }

      id = R.id.tv_price_gift_forall;
      TextView tvPriceGiftForall = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceGiftForall == null) {
        break missingId;
      }

      // All five were found; only a root that is not a ConstraintLayout can still fail, at the
      // cast.
      return new BusinessItemVpForallBinding((ConstraintLayout) rootView, ivGiftItemForall,
          tvDescGiftItemForall, tvNameGiftForall, tvPrice2GiftForall, tvPriceGiftForall);
    }
    // Only reached via break; the resource name of id replaces the raw number in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
