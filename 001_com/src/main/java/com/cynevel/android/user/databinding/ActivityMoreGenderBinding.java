/*
 * Binds the extra-gender picker screen: a Material ChipGroup for the options, a toolbar container
 * with back icon, a confirm button, and tip and title texts, all under a ConstraintLayout root.
 * inflate builds R.layout.activity_more_gender and passes the root to bind. bind resolves six
 * snake_case IDs in order and builds the holder only when every one is found, otherwise throwing
 * with the first missing ID's name.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;
import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityMoreGenderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind only checks that this group exists and casts it. It adds, reads or clears no chips, so
   * its contents are whatever the layout or other callers put there.
   */
  @NonNull
  public final ChipGroup cgReflowMoreGender;

  @NonNull
  public final ConstraintLayout clToolbarMoreGender;

  @NonNull
  public final ImageView ivBackMoreGender;

  @NonNull
  public final TextView tvConfirmMoreGender;

  @NonNull
  public final TextView tvTipsMoreGender;

  @NonNull
  public final TextView tvTitleMoreGender;

  private ActivityMoreGenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup cgReflowMoreGender, @NonNull ConstraintLayout clToolbarMoreGender,
      @NonNull ImageView ivBackMoreGender, @NonNull TextView tvConfirmMoreGender,
      @NonNull TextView tvTipsMoreGender, @NonNull TextView tvTitleMoreGender) {
    this.rootView = rootView;
    this.cgReflowMoreGender = cgReflowMoreGender;
    this.clToolbarMoreGender = clToolbarMoreGender;
    this.ivBackMoreGender = ivBackMoreGender;
    this.tvConfirmMoreGender = tvConfirmMoreGender;
    this.tvTipsMoreGender = tvTipsMoreGender;
    this.tvTitleMoreGender = tvTitleMoreGender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false gives the layout root back even when a parent is passed.
    // The manual addView then attaches it, and that needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_more_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreGenderBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before every search, breaking out leaves it on the failing ID. For
    // example, if iv_back_more_gender is missing, the first two lookups succeed, the third breaks,
    // and the message names iv_back_more_gender.
    missingId: {
      id = R.id.cg_reflow_more_gender;
      // A view under this ID that is not a ChipGroup makes the cast throw ClassCastException,
      // which skips the missing-view message.
      ChipGroup cgReflowMoreGender = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (cgReflowMoreGender == null) {
        break missingId;
      }

      id = R.id.cl_toolbar_more_gender;
      ConstraintLayout clToolbarMoreGender = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clToolbarMoreGender == null) {
        break missingId;
      }

      id = R.id.iv_back_more_gender;
      ImageView ivBackMoreGender = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackMoreGender == null) {
        break missingId;
      }

      id = R.id.tv_confirm_more_gender;
      TextView tvConfirmMoreGender = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmMoreGender == null) {
        break missingId;
      }

      id = R.id.tv_tips_more_gender;
      TextView tvTipsMoreGender = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipsMoreGender == null) {
        break missingId;
      }

      id = R.id.tv_title_more_gender;
      TextView tvTitleMoreGender = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMoreGender == null) {
        break missingId;
      }

      // Reached only after all six lookups are non-null; the root cast requires a
      // ConstraintLayout.
      return new ActivityMoreGenderBinding((ConstraintLayout) rootView, cgReflowMoreGender,
          clToolbarMoreGender, ivBackMoreGender, tvConfirmMoreGender, tvTipsMoreGender,
          tvTitleMoreGender);
    }
    // getResourceName converts the integer ID into its package:type/entry name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
