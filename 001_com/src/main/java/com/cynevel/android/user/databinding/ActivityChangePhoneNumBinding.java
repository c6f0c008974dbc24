/*
 * Gives the change-phone-number screen typed access to its twelve child views, which are resolved
 * once by id when the binding is created. Either inflate overload builds the tree from
 * R.layout.activity_change_phone_num and delegates to bind; bind is also the entry point for a
 * root that was inflated elsewhere. bind checks each view in a fixed order and only reaches the
 * private constructor when all of them are present. As a result, every public field is non-null
 * and final for the binding's whole lifetime, and getRoot hands back the ConstraintLayout root to
 * use as the screen's content.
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

import com.cynevel.android.middleware.rtl.LtrEditText;
import com.cynevel.android.middleware.view.CommonSendButton;
import com.cynevel.android.middleware.view.CommonTitleView;
import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityChangePhoneNumBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout because bind casts the root to that type before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonSendButton btnChangePhoneSend;

  @NonNull
  public final ConstraintLayout clPhoneContainer;

  @NonNull
  public final CommonTitleView commonTitle;

  @NonNull
  public final LtrEditText etLoginPhone;

  @NonNull
  public final ImageView ivLoginArea;

  @NonNull
  public final ImageView ivPhoneClear;

  @NonNull
  public final TextView tvBindSubtitle;

  @NonNull
  public final TextView tvBindTitle;

  @NonNull
  public final TextView tvLoginArea;

  @NonNull
  public final TextView tvLoginRegion;

  /**
   * Typed as plain View, as viewPhoneLine is too, so the layout may use any view class under this
   * id.
   */
  @NonNull
  public final View viewLoginArea;

  @NonNull
  public final View viewPhoneLine;

  private ActivityChangePhoneNumBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonSendButton btnChangePhoneSend,
      @NonNull ConstraintLayout clPhoneContainer, @NonNull CommonTitleView commonTitle,
      @NonNull LtrEditText etLoginPhone, @NonNull ImageView ivLoginArea,
      @NonNull ImageView ivPhoneClear, @NonNull TextView tvBindSubtitle,
      @NonNull TextView tvBindTitle, @NonNull TextView tvLoginArea,
      @NonNull TextView tvLoginRegion, @NonNull View viewLoginArea, @NonNull View viewPhoneLine) {
    this.rootView = rootView;
    this.btnChangePhoneSend = btnChangePhoneSend;
    this.clPhoneContainer = clPhoneContainer;
    this.commonTitle = commonTitle;
    this.etLoginPhone = etLoginPhone;
    this.ivLoginArea = ivLoginArea;
    this.ivPhoneClear = ivPhoneClear;
    this.tvBindSubtitle = tvBindSubtitle;
    this.tvBindTitle = tvBindTitle;
    this.tvLoginArea = tvLoginArea;
    this.tvLoginRegion = tvLoginRegion;
    this.viewLoginArea = viewLoginArea;
    this.viewPhoneLine = viewPhoneLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneNumBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form leaves the root without a parent, so no parent-derived layout params
    // are applied to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attach stays
    // false so the inflater returns the inflated root itself, not the parent.
    View root = inflater.inflate(R.layout.activity_change_phone_num, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, so callers that
      // attach must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneNumBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The checks run in field-declaration order, from btnChangePhoneSend through viewPhoneLine. If
    // several views are missing, only the first in that order is reported; for example, a layout
    // lacking both etLoginPhone and tvBindTitle reports etLoginPhone.
    missingId: {
      id = R.id.btnChangePhoneSend;
      CommonSendButton btnChangePhoneSend = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePhoneSend == null) {
        break missingId;
      }

      id = R.id.clPhoneContainer;
      ConstraintLayout clPhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (clPhoneContainer == null) {
        break missingId;
      }

      id = R.id.commonTitle;
      CommonTitleView commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.etLoginPhone;
      LtrEditText etLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPhone == null) {
        break missingId;
      }

      id = R.id.ivLoginArea;
      ImageView ivLoginArea = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginArea == null) {
        break missingId;
      }

      id = R.id.ivPhoneClear;
      ImageView ivPhoneClear = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneClear == null) {
        break missingId;
      }

      id = R.id.tvBindSubtitle;
      TextView tvBindSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBindSubtitle == null) {
        break missingId;
      }

      id = R.id.tvBindTitle;
      TextView tvBindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTitle == null) {
        break missingId;
      }

      id = R.id.tvLoginArea;
      TextView tvLoginArea = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginArea == null) {
        break missingId;
      }

      id = R.id.tvLoginRegion;
      TextView tvLoginRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginRegion == null) {
        break missingId;
      }

      id = R.id.viewLoginArea;
      View viewLoginArea = ViewBindings.findChildViewById(rootView, id);
      if (viewLoginArea == null) {
        break missingId;
      }

      id = R.id.viewPhoneLine;
      View viewPhoneLine = ViewBindings.findChildViewById(rootView, id);
      if (viewPhoneLine == null) {
        break missingId;
      }

      // Only reached when all twelve lookups succeeded, which keeps the constructor's non-null
      // fields true; a root that is not a ConstraintLayout fails with ClassCastException on this
      // cast.
      return new ActivityChangePhoneNumBinding((ConstraintLayout) rootView, btnChangePhoneSend,
          clPhoneContainer, commonTitle, etLoginPhone, ivLoginArea, ivPhoneClear, tvBindSubtitle,
          tvBindTitle, tvLoginArea, tvLoginRegion, viewLoginArea, viewPhoneLine);
    }
    // Converts the id left by the break into its resource name, such as one ending in
    // id/etLoginPhone, so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding exists, so callers never receive an object with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
