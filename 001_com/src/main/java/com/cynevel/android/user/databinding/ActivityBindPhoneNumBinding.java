/*
 * Binds the thirteen child views of the activity_bind_phone_num layout to final fields, among them
 * a CommonTitleView, an LtrEditText, a CommonSendButton, and several ImageViews, TextViews and
 * plain Views. Both inflate overloads produce the root and pass it to bind, which resolves each id
 * in alphabetical field order. A binding exists only when all thirteen views were found. Otherwise
 * bind throws a NullPointerException naming the first id that resolved to null.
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

public final class ActivityBindPhoneNumBinding implements ViewBinding {
  /**
   * The root ConstraintLayout; clPhoneContainer is a separate ConstraintLayout that is looked up
   * by its own id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonSendButton btnLoginSend;

  @NonNull
  public final ConstraintLayout clPhoneContainer;

  @NonNull
  public final CommonTitleView commonTitle;

  @NonNull
  public final LtrEditText etLoginPhone;

  @NonNull
  public final ImageView imgBindPhoneBg;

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
   * viewLoginArea and viewPhoneLine are typed only as View, so callers get no widget-specific
   * methods without a cast.
   */
  @NonNull
  public final View viewLoginArea;

  @NonNull
  public final View viewPhoneLine;

  /**
   * Takes the root first and then the thirteen views in the same alphabetical order bind uses;
   * since several parameters share a type, the argument order must match the field names exactly.
   */
  private ActivityBindPhoneNumBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonSendButton btnLoginSend, @NonNull ConstraintLayout clPhoneContainer,
      @NonNull CommonTitleView commonTitle, @NonNull LtrEditText etLoginPhone,
      @NonNull ImageView imgBindPhoneBg, @NonNull ImageView ivLoginArea,
      @NonNull ImageView ivPhoneClear, @NonNull TextView tvBindSubtitle,
      @NonNull TextView tvBindTitle, @NonNull TextView tvLoginArea,
      @NonNull TextView tvLoginRegion, @NonNull View viewLoginArea, @NonNull View viewPhoneLine) {
    this.rootView = rootView;
    this.btnLoginSend = btnLoginSend;
    this.clPhoneContainer = clPhoneContainer;
    this.commonTitle = commonTitle;
    this.etLoginPhone = etLoginPhone;
    this.imgBindPhoneBg = imgBindPhoneBg;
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
  public static ActivityBindPhoneNumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params from the XML are not generated, and the
    // caller attaches the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachment is left to the addView call, so
    // it happens once and only when requested.
    View root = inflater.inflate(R.layout.activity_bind_phone_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneNumBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw after the labeled block can report which view was
    // absent.
    int id;
    missingId: {
      id = R.id.btnLoginSend;
      CommonSendButton btnLoginSend = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginSend == null) {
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

      id = R.id.imgBindPhoneBg;
      ImageView imgBindPhoneBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBindPhoneBg == null) {
        break missingId;
      }

      id = R.id.ivLoginArea;
      ImageView ivLoginArea = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginArea == null) {
        break missingId;
      }

      // ivPhoneClear and ivLoginArea are both ImageViews; only their ids decide which field
      // receives which view.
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

      // The last lookup; once it passes, the whole layout has matched and the block reaches its
      // return.
      id = R.id.viewPhoneLine;
      View viewPhoneLine = ViewBindings.findChildViewById(rootView, id);
      if (viewPhoneLine == null) {
        break missingId;
      }

      // Every one of the thirteen views is non-null at this point; the cast requires the layout's
      // root element to be a ConstraintLayout.
      return new ActivityBindPhoneNumBinding((ConstraintLayout) rootView, btnLoginSend,
          clPhoneContainer, commonTitle, etLoginPhone, imgBindPhoneBg, ivLoginArea, ivPhoneClear,
          tvBindSubtitle, tvBindTitle, tvLoginArea, tvLoginRegion, viewLoginArea, viewPhoneLine);
    }
    // If getResourceName cannot resolve the id, it throws its own Resources.NotFoundException
    // instead of this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
