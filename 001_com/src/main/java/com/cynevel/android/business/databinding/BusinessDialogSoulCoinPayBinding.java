/*
 * Gives typed access to the eight required views of the business_dialog_soul_coin_pay layout, the
 * root included. inflate builds the tree from that layout and always finishes in bind. bind looks
 * up every child under the given root, casts each one to its field type and builds the instance
 * only when none is missing. Any missing child makes bind throw and no instance is built. After
 * construction the fields are final and never reassigned, so the binding is a fixed snapshot of
 * one inflated tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.business.R;
import com.cynevel.android.middleware.view.DINCondensedTextView;
import com.cynevel.android.middleware.view.MediumTextView;

import androidx.viewbinding.ViewBindings;

public final class BusinessDialogSoulCoinPayBinding implements ViewBinding {
  /**
   * Stays private so callers reach the root only through getRoot, which keeps the ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCoinAttention;

  @NonNull
  public final ImageView ivCoinClose;

  /**
   * The list container itself; this binding does not set an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvCoinPackages;

  @NonNull
  public final TextView tvCoinAttentionTips;

  /**
   * Needs the view with this id to be a DINCondensedTextView, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final DINCondensedTextView tvCoinBalance;

  @NonNull
  public final TextView tvCoinBalanceTitle;

  @NonNull
  public final MediumTextView tvCoinTitle;

  /**
   * Declared as plain View, so bind accepts any widget type under this id and performs no cast.
   */
  @NonNull
  public final View vCoinBalanceBg;

  private BusinessDialogSoulCoinPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCoinAttention, @NonNull ImageView ivCoinClose,
      @NonNull RecyclerView rvCoinPackages, @NonNull TextView tvCoinAttentionTips,
      @NonNull DINCondensedTextView tvCoinBalance, @NonNull TextView tvCoinBalanceTitle,
      @NonNull MediumTextView tvCoinTitle, @NonNull View vCoinBalanceBg) {
    this.rootView = rootView;
    this.ivCoinAttention = ivCoinAttention;
    this.ivCoinClose = ivCoinClose;
    this.rvCoinPackages = rvCoinPackages;
    this.tvCoinAttentionTips = tvCoinAttentionTips;
    this.tvCoinBalance = tvCoinBalance;
    this.tvCoinBalanceTitle = tvCoinBalanceTitle;
    this.tvCoinTitle = tvCoinTitle;
    this.vCoinBalanceBg = vCoinBalanceBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessDialogSoulCoinPayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and must be added to a container by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessDialogSoulCoinPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and attaches by hand afterwards, so attachToParent true
    // needs a non-null parent; otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.business_dialog_soul_coin_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessDialogSoulCoinPayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break it still holds the id that failed;
      // for example, a tree lacking only rv_coin_packages reports that one.
      id = R.id.iv_coin_attention;
      ImageView ivCoinAttention = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCoinAttention == null) {
        break missingId;
      }

      id = R.id.iv_coin_close;
      ImageView ivCoinClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCoinClose == null) {
        break missingId;
      }

      id = R.id.rv_coin_packages;
      RecyclerView rvCoinPackages = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCoinPackages == null) {
        break missingId;
      }

      id = R.id.tv_coin_attention_tips;
      TextView tvCoinAttentionTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoinAttentionTips == null) {
        break missingId;
      }

      id = R.id.tv_coin_balance;
      DINCondensedTextView tvCoinBalance = (DINCondensedTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoinBalance == null) {
        break missingId;
      }

      id = R.id.tv_coin_balance_title;
      TextView tvCoinBalanceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoinBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_coin_title;
      MediumTextView tvCoinTitle = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoinTitle == null) {
        break missingId;
      }

      id = R.id.v_coin_balance_bg;
      // Unlike the other lookups, this result needs no cast because the field type is View.
      View vCoinBalanceBg = ViewBindings.findChildViewById(rootView, id);
      if (vCoinBalanceBg == null) {
        break missingId;
      }

      return new BusinessDialogSoulCoinPayBinding((ConstraintLayout) rootView, ivCoinAttention,
          ivCoinClose, rvCoinPackages, tvCoinAttentionTips, tvCoinBalance, tvCoinBalanceTitle,
          tvCoinTitle, vCoinBalanceBg);
    }
    // Resolves the failing id to its resource name and reports it through a NullPointerException
    // instead of returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
