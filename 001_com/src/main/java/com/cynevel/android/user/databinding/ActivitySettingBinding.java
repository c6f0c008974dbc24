/*
 * Wraps the settings-screen layout, whose root is a ScrollView, and exposes eleven SettingItemView
 * rows as public final fields. inflate builds the view tree and passes the root to bind; bind
 * finds each row by id in a fixed order and either returns a fully populated binding or throws
 * naming the first row it could not find. The fields are assigned once in the private constructor
 * and never change, so a binding stays tied to the one view tree it was built from.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.user.R;
import com.cynevel.android.user.view.SettingItemView;

import androidx.viewbinding.ViewBindings;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Kept private and returned typed as ScrollView by getRoot, which satisfies the ViewBinding
   * contract.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SettingItemView itemAccountSafe;

  @NonNull
  public final SettingItemView itemAdditional;

  @NonNull
  public final SettingItemView itemBubble;

  @NonNull
  public final SettingItemView itemHelp;

  @NonNull
  public final SettingItemView itemLanguage;

  @NonNull
  public final SettingItemView itemMemberShip;

  @NonNull
  public final SettingItemView itemNotifications;

  @NonNull
  public final SettingItemView itemPersonalInfo;

  @NonNull
  public final SettingItemView itemPortraits;

  @NonNull
  public final SettingItemView itemPrivacy;

  @NonNull
  public final SettingItemView itemSoulBill;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private ActivitySettingBinding(@NonNull ScrollView rootView,
      @NonNull SettingItemView itemAccountSafe, @NonNull SettingItemView itemAdditional,
      @NonNull SettingItemView itemBubble, @NonNull SettingItemView itemHelp,
      @NonNull SettingItemView itemLanguage, @NonNull SettingItemView itemMemberShip,
      @NonNull SettingItemView itemNotifications, @NonNull SettingItemView itemPersonalInfo,
      @NonNull SettingItemView itemPortraits, @NonNull SettingItemView itemPrivacy,
      @NonNull SettingItemView itemSoulBill) {
    this.rootView = rootView;
    this.itemAccountSafe = itemAccountSafe;
    this.itemAdditional = itemAdditional;
    this.itemBubble = itemBubble;
    this.itemHelp = itemHelp;
    this.itemLanguage = itemLanguage;
    this.itemMemberShip = itemMemberShip;
    this.itemNotifications = itemNotifications;
    this.itemPersonalInfo = itemPersonalInfo;
    this.itemPortraits = itemPortraits;
    this.itemPrivacy = itemPrivacy;
    this.itemSoulBill = itemSoulBill;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent layout params and stays unattached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; attaching is done explicitly below so bind still
    // receives the layout's own root instead of the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // With attachToParent true, a null parent causes a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so when a check breaks out of this block it still
    // holds the id of the row that failed; for example a missing itemHelp leaves id equal to
    // R.id.itemHelp and the rows after it are never searched.
    missingId: {
      id = R.id.itemAccountSafe;
      SettingItemView itemAccountSafe = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountSafe == null) {
        break missingId;
      }

      id = R.id.itemAdditional;
      SettingItemView itemAdditional = ViewBindings.findChildViewById(rootView, id);
      if (itemAdditional == null) {
        break missingId;
      }

      id = R.id.itemBubble;
      SettingItemView itemBubble = ViewBindings.findChildViewById(rootView, id);
      if (itemBubble == null) {
        break missingId;
      }

      id = R.id.itemHelp;
      SettingItemView itemHelp = ViewBindings.findChildViewById(rootView, id);
      if (itemHelp == null) {
        break missingId;
      }

      id = R.id.itemLanguage;
      SettingItemView itemLanguage = ViewBindings.findChildViewById(rootView, id);
      if (itemLanguage == null) {
        break missingId;
      }

      id = R.id.itemMemberShip;
      SettingItemView itemMemberShip = ViewBindings.findChildViewById(rootView, id);
      if (itemMemberShip == null) {
        break missingId;
      }

      id = R.id.itemNotifications;
      SettingItemView itemNotifications = ViewBindings.findChildViewById(rootView, id);
      if (itemNotifications == null) {
        break missingId;
      }

      id = R.id.itemPersonalInfo;
      SettingItemView itemPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemPersonalInfo == null) {
        break missingId;
      }

      id = R.id.itemPortraits;
      SettingItemView itemPortraits = ViewBindings.findChildViewById(rootView, id);
      if (itemPortraits == null) {
        break missingId;
      }

      id = R.id.itemPrivacy;
      SettingItemView itemPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacy == null) {
        break missingId;
      }

      id = R.id.itemSoulBill;
      SettingItemView itemSoulBill = ViewBindings.findChildViewById(rootView, id);
      if (itemSoulBill == null) {
        break missingId;
      }

      // The root is cast without a type check, so a root that is not a ScrollView throws
      // ClassCastException here, after all eleven rows were found.
      return new ActivitySettingBinding((ScrollView) rootView, itemAccountSafe, itemAdditional,
          itemBubble, itemHelp, itemLanguage, itemMemberShip, itemNotifications, itemPersonalInfo,
          itemPortraits, itemPrivacy, itemSoulBill);
    }
    // Turns the failing integer id into its readable resource name so the message shows which
    // layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
