/*
 * Wraps a list-row layout with an icon frame, two FontTextViews, a time TextView and a
 * SoulAvatarView under a ConstraintLayout root. Callers get a holder through inflate or bind.
 * Inflate always routes through bind, so both paths apply the same checks. Bind resolves the five
 * children in a fixed order and returns a holder only when all are present. Otherwise it throws a
 * NullPointerException naming the missing id. The fields are final and set once, so the holder
 * stays tied to one inflated row.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.middleware.view.FontTextView;
import com.cynevel.android.middleware.view.SoulAvatarView;
import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

public final class ItemSettingBlacklistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout itemBlacklistIcon;

  @NonNull
  public final FontTextView itemBlacklistName;

  @NonNull
  public final FontTextView itemBlacklistRemove;

  @NonNull
  public final TextView itemBlacklistTime;

  @NonNull
  public final SoulAvatarView ivUserhead;

  private ItemSettingBlacklistBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout itemBlacklistIcon, @NonNull FontTextView itemBlacklistName,
      @NonNull FontTextView itemBlacklistRemove, @NonNull TextView itemBlacklistTime,
      @NonNull SoulAvatarView ivUserhead) {
    this.rootView = rootView;
    this.itemBlacklistIcon = itemBlacklistIcon;
    this.itemBlacklistName = itemBlacklistName;
    this.itemBlacklistRemove = itemBlacklistRemove;
    this.itemBlacklistTime = itemBlacklistTime;
    this.ivUserhead = ivUserhead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated with parent only for layout params. It is attached afterwards, only on
    // request, so bind gets the row root. Requesting attachment with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_setting_blacklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingBlacklistBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups stop at the first miss. For example, if the icon and name are found but the remove
      // view is absent, id still holds item_blacklist_remove's id when the break runs. The
      // exception then names that view, and the time and avatar lookups never run.
      id = R.id.item_blacklist_icon;
      FrameLayout itemBlacklistIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemBlacklistIcon == null) {
        break missingId;
      }

      id = R.id.item_blacklist_name;
      FontTextView itemBlacklistName = ViewBindings.findChildViewById(rootView, id);
      if (itemBlacklistName == null) {
        break missingId;
      }

      id = R.id.item_blacklist_remove;
      FontTextView itemBlacklistRemove = ViewBindings.findChildViewById(rootView, id);
      if (itemBlacklistRemove == null) {
        break missingId;
      }

      id = R.id.item_blacklist_time;
      TextView itemBlacklistTime = ViewBindings.findChildViewById(rootView, id);
      if (itemBlacklistTime == null) {
        break missingId;
      }

      id = R.id.iv_userhead;
      SoulAvatarView ivUserhead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserhead == null) {
        break missingId;
      }

      // All five children were found non-null at this point. The cast assumes rootView is the
      // layout's ConstraintLayout root.
      return new ItemSettingBlacklistBinding((ConstraintLayout) rootView, itemBlacklistIcon,
          itemBlacklistName, itemBlacklistRemove, itemBlacklistTime, ivUserhead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
