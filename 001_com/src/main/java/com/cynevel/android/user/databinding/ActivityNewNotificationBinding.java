/*
 * Binds the notification-settings screen: four SettingItemSwitchView rows and one
 * SettingNoticeSwitchView, inside a ScrollView root. inflate builds
 * R.layout.activity_new_notification and hands the root to bind. bind resolves five child IDs in
 * order and builds the holder only if all exist, otherwise throwing with the first missing ID's
 * name.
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
import com.cynevel.android.user.view.SettingItemSwitchView;
import com.cynevel.android.user.view.SettingNoticeSwitchView;

import androidx.viewbinding.ViewBindings;

public final class ActivityNewNotificationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SettingItemSwitchView itemInAppSound;

  /**
   * The only SettingNoticeSwitchView here; the other four rows share SettingItemSwitchView. The
   * layout must keep that class under itemMessages or the cast in bind fails.
   */
  @NonNull
  public final SettingNoticeSwitchView itemMessages;

  @NonNull
  public final SettingItemSwitchView itemSound;

  @NonNull
  public final SettingItemSwitchView itemSpeaker;

  @NonNull
  public final SettingItemSwitchView itemVibrate;

  private ActivityNewNotificationBinding(@NonNull ScrollView rootView,
      @NonNull SettingItemSwitchView itemInAppSound,
      @NonNull SettingNoticeSwitchView itemMessages, @NonNull SettingItemSwitchView itemSound,
      @NonNull SettingItemSwitchView itemSpeaker, @NonNull SettingItemSwitchView itemVibrate) {
    this.rootView = rootView;
    this.itemInAppSound = itemInAppSound;
    this.itemMessages = itemMessages;
    this.itemSound = itemSound;
    this.itemSpeaker = itemSpeaker;
    this.itemVibrate = itemVibrate;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, reaches bind. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_new_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewNotificationBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it on the failing ID. For example, with
    // itemSpeaker absent, the fourth check exits and the error names itemSpeaker while itemVibrate
    // is never searched.
    missingId: {
      id = R.id.itemInAppSound;
      SettingItemSwitchView itemInAppSound = (SettingItemSwitchView) ViewBindings.findChildViewById(rootView, id);
      if (itemInAppSound == null) {
        break missingId;
      }

      id = R.id.itemMessages;
      SettingNoticeSwitchView itemMessages = (SettingNoticeSwitchView) ViewBindings.findChildViewById(rootView, id);
      if (itemMessages == null) {
        break missingId;
      }

      id = R.id.itemSound;
      SettingItemSwitchView itemSound = (SettingItemSwitchView) ViewBindings.findChildViewById(rootView, id);
      if (itemSound == null) {
        break missingId;
      }

      id = R.id.itemSpeaker;
      SettingItemSwitchView itemSpeaker = (SettingItemSwitchView) ViewBindings.findChildViewById(rootView, id);
      if (itemSpeaker == null) {
        break missingId;
      }

      id = R.id.itemVibrate;
      SettingItemSwitchView itemVibrate = (SettingItemSwitchView) ViewBindings.findChildViewById(rootView, id);
      if (itemVibrate == null) {
        break missingId;
      }

      // Reached only when all five switches were found; the root must be a ScrollView or this cast
      // throws.
      return new ActivityNewNotificationBinding((ScrollView) rootView, itemInAppSound, itemMessages,
          itemSound, itemSpeaker, itemVibrate);
    }
    // getResourceName resolves the failing ID to its package:type/entry form for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
