/*
 * Maps the business_dialog_soul_emoji_pay layout onto seven typed fields below a ConstraintLayout
 * root. Both inflate overloads build the tree and delegate to bind, and bind is also the entry
 * point for a tree inflated elsewhere. bind finds each child by id in a fixed order, casts it to
 * the declared type and passes them all to the private constructor only when every one was found.
 * Any gap stops bind with an exception, so an instance never holds a null view.
 */
package com.cynevel.android.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.business.R;
import com.cynevel.android.middleware.skin.widget.SkinRecyclerView;
import com.cynevel.android.middleware.view.StrikeTextView;

import androidx.viewbinding.ViewBindings;

public final class BusinessDialogSoulEmojiPayBinding implements ViewBinding {
  /**
   * Kept private; getRoot is the only way out, returning it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flPayTitle;

  @NonNull
  public final ImageView ivPayCancel;

  /**
   * Must be a LinearLayout in the layout, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final RelativeLayout rlPayAmount;

  /**
   * Typed as SkinRecyclerView, so a plain RecyclerView under this id fails the cast in bind.
   */
  @NonNull
  public final SkinRecyclerView rvSoulEmoji;

  @NonNull
  public final StrikeTextView tvPayOriginal;

  @NonNull
  public final TextView tvPayPresent;

  /**
   * Private, so instances come only from bind after every child has been found.
   */
  private BusinessDialogSoulEmojiPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flPayTitle, @NonNull ImageView ivPayCancel,
      @NonNull LinearLayout llPay, @NonNull RelativeLayout rlPayAmount,
      @NonNull SkinRecyclerView rvSoulEmoji, @NonNull StrikeTextView tvPayOriginal,
      @NonNull TextView tvPayPresent) {
    this.rootView = rootView;
    this.flPayTitle = flPayTitle;
    this.ivPayCancel = ivPayCancel;
    this.llPay = llPay;
    this.rlPayAmount = rlPayAmount;
    this.rvSoulEmoji = rvSoulEmoji;
    this.tvPayOriginal = tvPayOriginal;
    this.tvPayPresent = tvPayPresent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessDialogSoulEmojiPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller places getRoot() into its own hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessDialogSoulEmojiPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens below, and a null
    // parent with attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.business_dialog_soul_emoji_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessDialogSoulEmojiPayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of lookups decides which id is reported: with rlPayAmount and tvPayOriginal both
      // missing, the message names rlPayAmount.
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

      id = R.id.llPay;
      LinearLayout llPay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.rlPayAmount;
      RelativeLayout rlPayAmount = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPayAmount == null) {
        break missingId;
      }

      id = R.id.rvSoulEmoji;
      SkinRecyclerView rvSoulEmoji = (SkinRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSoulEmoji == null) {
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

      // Reached only when all seven lookups succeeded, so no argument here is null.
      return new BusinessDialogSoulEmojiPayBinding((ConstraintLayout) rootView, flPayTitle,
          ivPayCancel, llPay, rlPayAmount, rvSoulEmoji, tvPayOriginal, tvPayPresent);
    }
    // Converts the stored id to its resource name so the failure says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
