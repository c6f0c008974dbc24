/*
 * Holds typed references to the ten required children of the business_layout_gift_soul layout,
 * including a TabLayout, a ViewPager, a coin row and two FontTextView buttons. inflate builds the
 * layout from its resource and passes the root to bind, which can also be called on a root
 * inflated elsewhere. bind resolves the children in declaration order and exits to a single throw
 * on the first one not found. Otherwise it passes all ten to the private constructor. Every field
 * is final and non-null, and getRoot returns the root under which they were found.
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

public final class BusinessLayoutGiftSoulBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomContainer;

  @NonNull
  public final ImageView ivAttention;

  @NonNull
  public final ImageView ivRanking;

  @NonNull
  public final LinearLayout llCoin;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed only as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View tabLayoutLine;

  @NonNull
  public final DINCondensedTextView tvCoin;

  @NonNull
  public final FontTextView tvFrameBuy;

  @NonNull
  public final FontTextView tvSend;

  @NonNull
  public final ViewPager viewPager;

  private BusinessLayoutGiftSoulBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomContainer, @NonNull ImageView ivAttention,
      @NonNull ImageView ivRanking, @NonNull LinearLayout llCoin, @NonNull TabLayout tabLayout,
      @NonNull View tabLayoutLine, @NonNull DINCondensedTextView tvCoin,
      @NonNull FontTextView tvFrameBuy, @NonNull FontTextView tvSend,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.clBottomContainer = clBottomContainer;
    this.ivAttention = ivAttention;
    this.ivRanking = ivRanking;
    this.llCoin = llCoin;
    this.tabLayout = tabLayout;
    this.tabLayoutLine = tabLayoutLine;
    this.tvCoin = tvCoin;
    this.tvFrameBuy = tvFrameBuy;
    this.tvSend = tvSend;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessLayoutGiftSoulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessLayoutGiftSoulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself, which is what bind needs.
    // Attaching to parent happens afterwards.
    View root = inflater.inflate(R.layout.business_layout_gift_soul, parent, false);
    // Needs a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessLayoutGiftSoulBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends in the exception below.
    int id;
    // All ten lookups share one id variable, and whichever lookup breaks out leaves its ID there
    // for the message below. For example, if tvCoin is absent, the earlier six succeed and the
    // exception names tvCoin's resource, even if tvSend or viewPager are also missing.
    missingId: {
      id = R.id.clBottomContainer;
      ConstraintLayout clBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBottomContainer == null) {
        break missingId;
      }

      id = R.id.ivAttention;
      ImageView ivAttention = ViewBindings.findChildViewById(rootView, id);
      if (ivAttention == null) {
        break missingId;
      }

      id = R.id.ivRanking;
      ImageView ivRanking = ViewBindings.findChildViewById(rootView, id);
      if (ivRanking == null) {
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

      id = R.id.tvFrameBuy;
      FontTextView tvFrameBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvFrameBuy == null) {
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

      // The root cast requires a ConstraintLayout. A root of another type fails here, after all
      // ten lookups have succeeded.
      return new BusinessLayoutGiftSoulBinding((ConstraintLayout) rootView, clBottomContainer,
          ivAttention, ivRanking, llCoin, tabLayout, tabLayoutLine, tvCoin, tvFrameBuy, tvSend,
          viewPager);
    }
    // The numeric ID is turned into its full resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
