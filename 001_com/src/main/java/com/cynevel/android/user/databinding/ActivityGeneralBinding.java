/*
 * Binds the general-settings layout, whose ScrollView root holds two SettingItemView rows. The
 * inflate overloads build the tree from R.layout.activity_general and hand the root to bind. bind
 * looks up itemDeleteArchive, then itemMode, and creates the binding only if both exist.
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

public final class ActivityGeneralBinding implements ViewBinding {
  /**
   * Set from the root passed to bind after a cast, so that root must be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SettingItemView itemDeleteArchive;

  @NonNull
  public final SettingItemView itemMode;

  private ActivityGeneralBinding(@NonNull ScrollView rootView,
      @NonNull SettingItemView itemDeleteArchive, @NonNull SettingItemView itemMode) {
    this.rootView = rootView;
    this.itemDeleteArchive = itemDeleteArchive;
    this.itemMode = itemMode;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching is left to the explicit addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeneralBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.itemDeleteArchive;
      SettingItemView itemDeleteArchive = ViewBindings.findChildViewById(rootView, id);
      if (itemDeleteArchive == null) {
        break missingId;
      }

      id = R.id.itemMode;
      SettingItemView itemMode = ViewBindings.findChildViewById(rootView, id);
      if (itemMode == null) {
        break missingId;
      }

      // If both rows are missing, the error names itemDeleteArchive, since it is checked first and
      // the break skips the itemMode lookup.
      return new ActivityGeneralBinding((ScrollView) rootView, itemDeleteArchive, itemMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
