/*
 * Binds the activity_account_safe layout, which has a ScrollView root, so that a FontTextView and
 * four SettingItemView entries become final fields. inflate creates the layout and hands it to
 * bind. bind checks the five ids in order and either returns the binding or throws a
 * NullPointerException naming the first missing view.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.middleware.view.FontTextView;
import com.cynevel.android.user.R;
import com.cynevel.android.user.view.SettingItemView;

import androidx.viewbinding.ViewBindings;

public final class ActivityAccountSafeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FontTextView btnLogout;

  @NonNull
  public final SettingItemView itemAccount;

  @NonNull
  public final SettingItemView itemEmail;

  @NonNull
  public final SettingItemView itemPhoneNumber;

  @NonNull
  public final SettingItemView itemPwd;

  /**
   * Private; bind is the sole caller and passes only non-null views.
   */
  private ActivityAccountSafeBinding(@NonNull ScrollView rootView, @NonNull FontTextView btnLogout,
      @NonNull SettingItemView itemAccount, @NonNull SettingItemView itemEmail,
      @NonNull SettingItemView itemPhoneNumber, @NonNull SettingItemView itemPwd) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.itemAccount = itemAccount;
    this.itemEmail = itemEmail;
    this.itemPhoneNumber = itemPhoneNumber;
    this.itemPwd = itemPwd;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets the parent's layout params while
    // attachment depends on the flag below.
    View root = inflater.inflate(R.layout.activity_account_safe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSafeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These ids use camelCase resource names that match the field names, unlike the snake_case
      // ids of the voice layouts; renaming an id in the layout requires the same change here.
      id = R.id.btnLogout;
      FontTextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.itemAccount;
      SettingItemView itemAccount = ViewBindings.findChildViewById(rootView, id);
      if (itemAccount == null) {
        break missingId;
      }

      id = R.id.itemEmail;
      SettingItemView itemEmail = ViewBindings.findChildViewById(rootView, id);
      if (itemEmail == null) {
        break missingId;
      }

      id = R.id.itemPhoneNumber;
      SettingItemView itemPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemPhoneNumber == null) {
        break missingId;
      }

      id = R.id.itemPwd;
      SettingItemView itemPwd = ViewBindings.findChildViewById(rootView, id);
      if (itemPwd == null) {
        break missingId;
      }

      // The ScrollView cast assumes the layout's root element is a ScrollView; any other root type
      // fails here with a ClassCastException.
      return new ActivityAccountSafeBinding((ScrollView) rootView, btnLogout, itemAccount,
          itemEmail, itemPhoneNumber, itemPwd);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
