/*
 * Binds the set-password screen layout, giving typed access to its title bar, password input
 * field, clear icon, title texts, send button and the plain View with id viewPwdInput. inflate
 * inflates the layout detached and hands the root to bind; bind looks up all seven children by id
 * in a fixed order and returns a binding only when all are present, otherwise it throws with the
 * resource name of the first absent one. The root must be a ConstraintLayout.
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
import com.cynevel.android.middleware.view.MediumTextView;
import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

public final class ActivitySettingPhoneSetPwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonSendButton btnPwdSend;

  @NonNull
  public final CommonTitleView commonTitle;

  @NonNull
  public final LtrEditText etPwdLogin;

  @NonNull
  public final ImageView ivPwdClear;

  @NonNull
  public final TextView tvPwdSubTitle;

  @NonNull
  public final MediumTextView tvPwdTitle;

  /**
   * Typed as plain View, so callers get no subtype-specific methods for this element without
   * casting.
   */
  @NonNull
  public final View viewPwdInput;

  private ActivitySettingPhoneSetPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonSendButton btnPwdSend, @NonNull CommonTitleView commonTitle,
      @NonNull LtrEditText etPwdLogin, @NonNull ImageView ivPwdClear,
      @NonNull TextView tvPwdSubTitle, @NonNull MediumTextView tvPwdTitle,
      @NonNull View viewPwdInput) {
    this.rootView = rootView;
    this.btnPwdSend = btnPwdSend;
    this.commonTitle = commonTitle;
    this.etPwdLogin = etPwdLogin;
    this.ivPwdClear = ivPwdClear;
    this.tvPwdSubTitle = tvPwdSubTitle;
    this.tvPwdTitle = tvPwdTitle;
    this.viewPwdInput = viewPwdInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingPhoneSetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingPhoneSetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root, which bind requires;
    // the parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_setting_phone_set_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingPhoneSetPwdBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so after a break id identifies the first missing child;
    // for instance an absent etPwdLogin stops here with id equal to R.id.etPwdLogin, leaving
    // ivPwdClear and later ids unchecked.
    missingId: {
      id = R.id.btnPwdSend;
      CommonSendButton btnPwdSend = ViewBindings.findChildViewById(rootView, id);
      if (btnPwdSend == null) {
        break missingId;
      }

      id = R.id.commonTitle;
      CommonTitleView commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.etPwdLogin;
      LtrEditText etPwdLogin = ViewBindings.findChildViewById(rootView, id);
      if (etPwdLogin == null) {
        break missingId;
      }

      id = R.id.ivPwdClear;
      ImageView ivPwdClear = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdClear == null) {
        break missingId;
      }

      id = R.id.tvPwdSubTitle;
      TextView tvPwdSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdSubTitle == null) {
        break missingId;
      }

      id = R.id.tvPwdTitle;
      MediumTextView tvPwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdTitle == null) {
        break missingId;
      }

      id = R.id.viewPwdInput;
      View viewPwdInput = ViewBindings.findChildViewById(rootView, id);
      if (viewPwdInput == null) {
        break missingId;
      }

      // Cast without a check: a root that is not a ConstraintLayout throws ClassCastException once
      // all seven children have been found.
      return new ActivitySettingPhoneSetPwdBinding((ConstraintLayout) rootView, btnPwdSend,
          commonTitle, etPwdLogin, ivPwdClear, tvPwdSubTitle, tvPwdTitle, viewPwdInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
