/*
 * Binds the change-gender layout's child views to typed final fields, so callers look each view up
 * by id only once. Both inflate overloads build the view tree from R.layout.activity_change_gender
 * and pass its root to bind. Callers that already hold an inflated root can call bind directly.
 * bind resolves all eight child views in a fixed order and calls the private constructor only when
 * every one is found. A binding therefore either holds every view or is never created, and its
 * fields never change afterwards.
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

import com.cynevel.android.middleware.rtl.LtrCheckedTextView;
import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityChangeGenderBinding implements ViewBinding {
  /**
   * The layout's top view, returned unchanged by getRoot; bind casts the root it receives to
   * ConstraintLayout, so the layout's root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clToolbarChangeGender;

  @NonNull
  public final ImageView ivBackChangeGender;

  @NonNull
  public final TextView tvConfirmChangeGender;

  @NonNull
  public final LtrCheckedTextView tvMenChangeGender;

  @NonNull
  public final LtrCheckedTextView tvMoreChangeGender;

  @NonNull
  public final TextView tvTipsChangeGender;

  @NonNull
  public final TextView tvTitleChangeGender;

  @NonNull
  public final LtrCheckedTextView tvWomenChangeGender;

  private ActivityChangeGenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clToolbarChangeGender, @NonNull ImageView ivBackChangeGender,
      @NonNull TextView tvConfirmChangeGender, @NonNull LtrCheckedTextView tvMenChangeGender,
      @NonNull LtrCheckedTextView tvMoreChangeGender, @NonNull TextView tvTipsChangeGender,
      @NonNull TextView tvTitleChangeGender, @NonNull LtrCheckedTextView tvWomenChangeGender) {
    this.rootView = rootView;
    this.clToolbarChangeGender = clToolbarChangeGender;
    this.ivBackChangeGender = ivBackChangeGender;
    this.tvConfirmChangeGender = tvConfirmChangeGender;
    this.tvMenChangeGender = tvMenChangeGender;
    this.tvMoreChangeGender = tvMoreChangeGender;
    this.tvTipsChangeGender = tvTipsChangeGender;
    this.tvTitleChangeGender = tvTitleChangeGender;
    this.tvWomenChangeGender = tvWomenChangeGender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the inflated root gets no layout params from a
    // parent and stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true: the parent still
    // lets the inflater build the root's layout params, and attaching by hand below keeps the
    // returned view the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_change_gender, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null, because a null
      // parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeGenderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was not
    // found. For example, if the first three views exist but tv_men_change_gender does not, the
    // fourth check breaks, the exception names that id, and the remaining views are never looked
    // up.
    missingId: {
      id = R.id.cl_toolbar_change_gender;
      ConstraintLayout clToolbarChangeGender = ViewBindings.findChildViewById(rootView, id);
      if (clToolbarChangeGender == null) {
        break missingId;
      }

      id = R.id.iv_back_change_gender;
      ImageView ivBackChangeGender = ViewBindings.findChildViewById(rootView, id);
      if (ivBackChangeGender == null) {
        break missingId;
      }

      id = R.id.tv_confirm_change_gender;
      TextView tvConfirmChangeGender = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmChangeGender == null) {
        break missingId;
      }

      id = R.id.tv_men_change_gender;
      LtrCheckedTextView tvMenChangeGender = ViewBindings.findChildViewById(rootView, id);
      if (tvMenChangeGender == null) {
        break missingId;
      }

      id = R.id.tv_more_change_gender;
      LtrCheckedTextView tvMoreChangeGender = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreChangeGender == null) {
        break missingId;
      }

      id = R.id.tv_tips_change_gender;
      TextView tvTipsChangeGender = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsChangeGender == null) {
        break missingId;
      }

      id = R.id.tv_title_change_gender;
      TextView tvTitleChangeGender = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleChangeGender == null) {
        break missingId;
      }

      id = R.id.tv_women_change_gender;
      LtrCheckedTextView tvWomenChangeGender = ViewBindings.findChildViewById(rootView, id);
      if (tvWomenChangeGender == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null. The cast needs the root to be a
      // ConstraintLayout; any other root type throws ClassCastException instead of the
      // missing-view error.
      return new ActivityChangeGenderBinding((ConstraintLayout) rootView, clToolbarChangeGender,
          ivBackChangeGender, tvConfirmChangeGender, tvMenChangeGender, tvMoreChangeGender,
          tvTipsChangeGender, tvTitleChangeGender, tvWomenChangeGender);
    }
    // getResourceName turns the numeric id into its full name in the form package:id/entry, which
    // makes the message readable; an id unknown to the resources would throw
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails at once with an unchecked exception, so no partly filled binding ever
    // reaches the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
