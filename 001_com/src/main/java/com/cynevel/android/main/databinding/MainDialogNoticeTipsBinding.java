/*
 * Binds R.layout.main_dialog_notice_tips, whose root is a ConstraintLayout, to five typed fields:
 * one ImageView, one CustomRoundImageView and three TextViews. Inflate produces the root and calls
 * bind. Bind finds the five required children by ID and throws, naming the first one absent, if
 * any is missing; otherwise it builds the instance through the private constructor.
 */
package com.cynevel.android.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.main.R;
import com.cynevel.android.middleware.view.CustomRoundImageView;

import androidx.viewbinding.ViewBindings;

/**
 * 通知提示弹窗
 */
public final class MainDialogNoticeTipsBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout, matching the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCloseNoticeTipsDialog;

  @NonNull
  public final CustomRoundImageView ivTopNoticeTipsDialog;

  @NonNull
  public final TextView tvIgnoreNoticeTipsDialog;

  @NonNull
  public final TextView tvTitleNoticeTipsDialog;

  @NonNull
  public final TextView tvToSettingsNoticeTipsDialog;

  private MainDialogNoticeTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCloseNoticeTipsDialog,
      @NonNull CustomRoundImageView ivTopNoticeTipsDialog,
      @NonNull TextView tvIgnoreNoticeTipsDialog, @NonNull TextView tvTitleNoticeTipsDialog,
      @NonNull TextView tvToSettingsNoticeTipsDialog) {
    this.rootView = rootView;
    this.ivCloseNoticeTipsDialog = ivCloseNoticeTipsDialog;
    this.ivTopNoticeTipsDialog = ivTopNoticeTipsDialog;
    this.tvIgnoreNoticeTipsDialog = tvIgnoreNoticeTipsDialog;
    this.tvTitleNoticeTipsDialog = tvTitleNoticeTipsDialog;
    this.tvToSettingsNoticeTipsDialog = tvToSettingsNoticeTipsDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogNoticeTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogNoticeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root instead of the parent; attaching, when asked, is
    // done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.main_dialog_notice_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogNoticeTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so a break out of the labeled block leaves the failing ID
      // for the message below.
      id = R.id.iv_close_notice_tips_dialog;
      ImageView ivCloseNoticeTipsDialog = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCloseNoticeTipsDialog == null) {
        break missingId;
      }

      id = R.id.iv_top_notice_tips_dialog;
      // Cast to CustomRoundImageView; a view of another class under this ID throws
      // ClassCastException rather than the missing-view error.
      CustomRoundImageView ivTopNoticeTipsDialog = (CustomRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTopNoticeTipsDialog == null) {
        break missingId;
      }

      id = R.id.tv_ignore_notice_tips_dialog;
      TextView tvIgnoreNoticeTipsDialog = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIgnoreNoticeTipsDialog == null) {
        break missingId;
      }

      id = R.id.tv_title_notice_tips_dialog;
      TextView tvTitleNoticeTipsDialog = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNoticeTipsDialog == null) {
        break missingId;
      }

      id = R.id.tv_to_settings_notice_tips_dialog;
      TextView tvToSettingsNoticeTipsDialog = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToSettingsNoticeTipsDialog == null) {
        break missingId;
      }

      // Reached only when all five lookups return non-null; the root must be a ConstraintLayout or
      // this cast fails.
      return new MainDialogNoticeTipsBinding((ConstraintLayout) rootView, ivCloseNoticeTipsDialog,
          ivTopNoticeTipsDialog, tvIgnoreNoticeTipsDialog, tvTitleNoticeTipsDialog,
          tvToSettingsNoticeTipsDialog);
    }
    // Example: if only tv_title_notice_tips_dialog is absent, the first three lookups succeed, the
    // fourth breaks with id set to that ID, and the message ends with a name of the form
    // package:id/tv_title_notice_tips_dialog.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
