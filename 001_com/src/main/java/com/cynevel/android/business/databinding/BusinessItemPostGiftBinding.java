/*
 * Holds the views of one business_item_post_gift row: an animated gift image, its name, an icon,
 * and a price container with its text. inflate creates the tree and hands it to bind, which looks
 * up the five children in a fixed order and fails on the first one that is absent. The resulting
 * object only keeps references into that one tree.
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

import com.airbnb.lottie.LottieAnimationView;
import com.cynevel.android.business.R;

import androidx.viewbinding.ViewBindings;

public final class BusinessItemPostGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView giftImage;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout price;

  @NonNull
  public final TextView priceOrBalance;

  private BusinessItemPostGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView giftImage, @NonNull TextView giftName, @NonNull ImageView icon,
      @NonNull ConstraintLayout price, @NonNull TextView priceOrBalance) {
    this.rootView = rootView;
    this.giftImage = giftImage;
    this.giftName = giftName;
    this.icon = icon;
    this.price = price;
    this.priceOrBalance = priceOrBalance;
  }

  /**
   * The returned root is the view passed to bind, not any parent it was later added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessItemPostGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessItemPostGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call so the value returned is the inflated root
    // itself; a non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.business_item_post_gift, parent, false);
    // Requires a non-null parent when true; addView is called on it unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessItemPostGiftBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // id is written before every lookup, so after a break it holds the first missing view;
    // giftImage is checked first, so its absence hides any later ones.
    missingId: {
      id = R.id.giftImage;
      LottieAnimationView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.giftName;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.price;
      // price is itself a ConstraintLayout inside the root, and the typed assignment throws
      // ClassCastException if that id belongs to a view of another class.
      ConstraintLayout price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.priceOrBalance;
      TextView priceOrBalance = ViewBindings.findChildViewById(rootView, id);
      if (priceOrBalance == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root cast fails if the layout's top
      // element is not a ConstraintLayout.
      return new BusinessItemPostGiftBinding((ConstraintLayout) rootView, giftImage, giftName, icon,
          price, priceOrBalance);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
