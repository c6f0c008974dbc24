/*
 * Gives typed access to the business_dialog_soul_emoji_paying layout, whose root is a FrameLayout
 * rather than a ConstraintLayout. inflate builds the tree and always ends in bind. bind fetches
 * the five required children by id, casts each one and constructs the instance only when all are
 * present. A missing view aborts with an exception naming it. The fields are final, so one
 * instance stays tied to the tree it was bound from.
 */
package com.cynevel.android.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.cynevel.android.business.R;

import androidx.viewbinding.ViewBindings;

public final class BusinessDialogSoulEmojiPayingBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as LottieAnimationView even though the id starts with iv, so the view under this id
   * must be that class or bind's cast fails.
   */
  @NonNull
  public final LottieAnimationView ivFlagImage;

  @NonNull
  public final ImageView ivPayingCancel;

  /**
   * Bound as a ProgressBar; this binding does not set its range or value.
   */
  @NonNull
  public final ProgressBar pbDownloadProgress;

  @NonNull
  public final TextView tvDownloadTips;

  @NonNull
  public final TextView tvFlagMessage;

  private BusinessDialogSoulEmojiPayingBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView ivFlagImage, @NonNull ImageView ivPayingCancel,
      @NonNull ProgressBar pbDownloadProgress, @NonNull TextView tvDownloadTips,
      @NonNull TextView tvFlagMessage) {
    this.rootView = rootView;
    this.ivFlagImage = ivFlagImage;
    this.ivPayingCancel = ivPayingCancel;
    this.pbDownloadProgress = pbDownloadProgress;
    this.tvDownloadTips = tvDownloadTips;
    this.tvFlagMessage = tvFlagMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessDialogSoulEmojiPayingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the returned root is detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessDialogSoulEmojiPayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws in addView, because attaching is done by hand
    // after inflation.
    View root = inflater.inflate(R.layout.business_dialog_soul_emoji_paying, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessDialogSoulEmojiPayingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in declaration order; if both ivFlagImage and tvFlagMessage are absent, only
      // ivFlagImage is reported.
      id = R.id.ivFlagImage;
      LottieAnimationView ivFlagImage = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (ivFlagImage == null) {
        break missingId;
      }

      id = R.id.ivPayingCancel;
      ImageView ivPayingCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPayingCancel == null) {
        break missingId;
      }

      id = R.id.pbDownloadProgress;
      ProgressBar pbDownloadProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbDownloadProgress == null) {
        break missingId;
      }

      id = R.id.tvDownloadTips;
      TextView tvDownloadTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadTips == null) {
        break missingId;
      }

      id = R.id.tvFlagMessage;
      TextView tvFlagMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFlagMessage == null) {
        break missingId;
      }

      return new BusinessDialogSoulEmojiPayingBinding((FrameLayout) rootView, ivFlagImage,
          ivPayingCancel, pbDownloadProgress, tvDownloadTips, tvFlagMessage);
    }
    // Resolves the failing id to a resource name and throws, so bind never returns a partly filled
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
