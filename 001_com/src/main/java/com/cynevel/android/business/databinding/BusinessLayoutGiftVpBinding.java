/*
 * Exposes the seven required children of the business_layout_gift_vp layout through final typed
 * fields. These are an attention icon, a coin row and count, a send button, and a TabLayout with
 * its divider line and a ViewPager. inflate creates the layout and delegates to bind, and bind is
 * also usable on an existing root. Children are resolved in a fixed order, and the instance is
 * built only when none is missing.
 */
package com.cynevel.android.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cynevel.android.business.R;
import com.cynevel.android.middleware.view.DINCondensedTextView;
import com.cynevel.android.middleware.view.FontTextView;

import androidx.viewbinding.ViewBindings;

public final class BusinessLayoutGiftVpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAttention;

  @NonNull
  public final LinearLayout llCoin;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View tabLayoutLine;

  @NonNull
  public final DINCondensedTextView tvCoin;

  @NonNull
  public final FontTextView tvSend;

  @NonNull
  public final ViewPager viewPager;

  private BusinessLayoutGiftVpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAttention, @NonNull LinearLayout llCoin, @NonNull TabLayout tabLayout,
      @NonNull View tabLayoutLine, @NonNull DINCondensedTextView tvCoin,
      @NonNull FontTextView tvSend, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivAttention = ivAttention;
    this.llCoin = llCoin;
    this.tabLayout = tabLayout;
    this.tabLayoutLine = tabLayoutLine;
    this.tvCoin = tvCoin;
    this.tvSend = tvSend;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessLayoutGiftVpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessLayoutGiftVpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to inflate keeps the returned view as the layout root for bind. The parent
    // supplies layout params only.
    View root = inflater.inflate(R.layout.business_layout_gift_vp, parent, false);
    if (attachToParent) {
      // addView is called on parent directly, so true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessLayoutGiftVpBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends in the exception below.
    int id;
    // On the first null lookup, control jumps past the return with id set to that child's ID. For
    // example, a layout lacking llCoin fails on the second step and reports llCoin, while
    // tabLayout and the later views are never checked.
    missingId: {
      id = R.id.ivAttention;
      ImageView ivAttention = ViewBindings.findChildViewById(rootView, id);
      if (ivAttention == null) {
        break missingId;
      }

      id = R.id.llCoin;
      LinearLayout llCoin = ViewBindings.findChildViewById(rootView, id);
      if (llCoin == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabLayoutLine;
      View tabLayoutLine = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutLine == null) {
        break missingId;
      }

      id = R.id.tvCoin;
      DINCondensedTextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tvSend;
      FontTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Only reached when all seven children exist. The root must be a ConstraintLayout for the
      // cast to succeed.
      return new BusinessLayoutGiftVpBinding((ConstraintLayout) rootView, ivAttention, llCoin,
          tabLayout, tabLayoutLine, tvCoin, tvSend, viewPager);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
