/*
 * Holds typed references to the help-and-support screen's views, all checked to exist under a
 * ScrollView root. Callers use inflate, which builds R.layout.activity_help_and_support and hands
 * the root to bind, or call bind directly on a view already inflated from that layout. bind looks
 * up ten child IDs in a fixed order. It either passes every one to the private constructor or
 * throws on the first one that is absent, so a built instance never holds a null field.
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
import com.cynevel.android.middleware.view.MediumTextView;
import com.cynevel.android.user.R;
import com.cynevel.android.user.view.SettingItemView;

import androidx.viewbinding.ViewBindings;

public final class ActivityHelpAndSupportBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts whatever view it receives to ScrollView, so the layout's
   * top-level element must be one or binding fails with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SettingItemView itemAboutSoul;

  @NonNull
  public final SettingItemView itemAppUpdate;

  @NonNull
  public final SettingItemView itemFaq;

  @NonNull
  public final SettingItemView itemFeedback;

  /**
   * This field and itemUse are MediumTextView rather than SettingItemView, and bind finds them
   * under the snake_case IDs item_policy and item_use, unlike the camelCase IDs of the other rows.
   */
  @NonNull
  public final MediumTextView itemPolicy;

  @NonNull
  public final SettingItemView itemRateSoul;

  @NonNull
  public final SettingItemView itemShareSoul;

  @NonNull
  public final MediumTextView itemUse;

  @NonNull
  public final SettingItemView itemUserGuide;

  @NonNull
  public final FontTextView tvVersionName;

  private ActivityHelpAndSupportBinding(@NonNull ScrollView rootView,
      @NonNull SettingItemView itemAboutSoul, @NonNull SettingItemView itemAppUpdate,
      @NonNull SettingItemView itemFaq, @NonNull SettingItemView itemFeedback,
      @NonNull MediumTextView itemPolicy, @NonNull SettingItemView itemRateSoul,
      @NonNull SettingItemView itemShareSoul, @NonNull MediumTextView itemUse,
      @NonNull SettingItemView itemUserGuide, @NonNull FontTextView tvVersionName) {
    this.rootView = rootView;
    this.itemAboutSoul = itemAboutSoul;
    this.itemAppUpdate = itemAppUpdate;
    this.itemFaq = itemFaq;
    this.itemFeedback = itemFeedback;
    this.itemPolicy = itemPolicy;
    this.itemRateSoul = itemRateSoul;
    this.itemShareSoul = itemShareSoul;
    this.itemUse = itemUse;
    this.itemUserGuide = itemUserGuide;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpAndSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no layout params from a parent and is
    // returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpAndSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, and bind receives
    // the layout's own root rather than the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.activity_help_and_support, parent, false);
    // Attaching is done by hand after inflation. attachToParent true with a null parent makes
    // addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpAndSupportBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so breaking out of this labelled block leaves id naming
    // the first view not found, and later IDs are never searched. For example, if itemFaq is
    // absent, itemAboutSoul and itemAppUpdate are found, the third check breaks, and the error
    // names itemFaq.
    missingId: {
      id = R.id.itemAboutSoul;
      // A view found under this ID but of another class makes the cast throw ClassCastException
      // instead of taking the missing-view path.
      SettingItemView itemAboutSoul = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (itemAboutSoul == null) {
        break missingId;
      }

      id = R.id.itemAppUpdate;
      SettingItemView itemAppUpdate = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (itemAppUpdate == null) {
        break missingId;
      }

      id = R.id.itemFaq;
      SettingItemView itemFaq = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (itemFaq == null) {
        break missingId;
      }

      id = R.id.itemFeedback;
      SettingItemView itemFeedback = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (itemFeedback == null) {
        break missingId;
      }

      id = R.id.item_policy;
      MediumTextView itemPolicy = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemPolicy == null) {
        break missingId;
      }

      id = R.id.itemRateSoul;
      SettingItemView itemRateSoul = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (itemRateSoul == null) {
        break missingId;
      }

      id = R.id.itemShareSoul;
      SettingItemView itemShareSoul = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (itemShareSoul == null) {
        break missingId;
      }

      id = R.id.item_use;
      MediumTextView itemUse = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemUse == null) {
        break missingId;
      }

      id = R.id.itemUserGuide;
      SettingItemView itemUserGuide = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (itemUserGuide == null) {
        break missingId;
      }

      id = R.id.tvVersionName;
      FontTextView tvVersionName = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null.
      return new ActivityHelpAndSupportBinding((ScrollView) rootView, itemAboutSoul, itemAppUpdate,
          itemFaq, itemFeedback, itemPolicy, itemRateSoul, itemShareSoul, itemUse, itemUserGuide,
          tvVersionName);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message reads
    // like "…:id/itemFaq" rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
