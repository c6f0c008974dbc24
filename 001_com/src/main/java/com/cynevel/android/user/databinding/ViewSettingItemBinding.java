/*
 * Holds typed references to the eight children of a settings row under a LinearLayout root: icon,
 * red dot and its count, right icon, subtitle, title, arrow and avatar. inflate builds the view
 * and passes it to bind. bind resolves every child in a fixed order and only then calls the
 * private constructor, so every public field is non-null once an instance exists. Nothing is
 * cached, and each bind call searches the view tree again.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.middleware.view.MediumTextView;
import com.cynevel.android.middleware.view.SoulAvatarView;
import com.cynevel.android.user.R;

import skin.support.widget.SkinCompatImageView;
import skin.support.widget.SkinCompatTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewSettingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SkinCompatImageView itemIcon;

  /**
   * Kept as a plain View: bind does no cast for it, so a view of any class with this id is
   * accepted.
   */
  @NonNull
  public final View itemRedDot;

  @NonNull
  public final SkinCompatTextView itemRedDotNum;

  @NonNull
  public final SkinCompatImageView itemRightIcon;

  @NonNull
  public final SkinCompatTextView itemSubTitle;

  @NonNull
  public final MediumTextView itemTitle;

  @NonNull
  public final SkinCompatImageView ivRightArrow;

  @NonNull
  public final SoulAvatarView settingUserAvatar;

  /**
   * Private: instances come only from bind, which has already null-checked every argument.
   */
  private ViewSettingItemBinding(@NonNull LinearLayout rootView,
      @NonNull SkinCompatImageView itemIcon, @NonNull View itemRedDot,
      @NonNull SkinCompatTextView itemRedDotNum, @NonNull SkinCompatImageView itemRightIcon,
      @NonNull SkinCompatTextView itemSubTitle, @NonNull MediumTextView itemTitle,
      @NonNull SkinCompatImageView ivRightArrow, @NonNull SoulAvatarView settingUserAvatar) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.itemRedDot = itemRedDot;
    this.itemRedDotNum = itemRedDotNum;
    this.itemRightIcon = itemRightIcon;
    this.itemSubTitle = itemSubTitle;
    this.itemTitle = itemTitle;
    this.ivRightArrow = ivRightArrow;
    this.settingUserAvatar = settingUserAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached, and addView below attaches it only on request. A null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.view_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for every failed lookup. Each break skips the return and
    // falls through to the shared error code below, with id still holding the last id tried.
    missingId: {
      // Lookups run in this order and stop at the first miss. Example: if itemIcon and itemRedDot
      // exist but itemRedDotNum does not, id is R.id.itemRedDotNum at the break. The two views
      // already found are dropped, and the exception names only itemRedDotNum, even if later views
      // are missing too.
      id = R.id.itemIcon;
      // A view that has this id but another class throws ClassCastException here rather than the
      // missing-view error.
      SkinCompatImageView itemIcon = (SkinCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.itemRedDot;
      View itemRedDot = ViewBindings.findChildViewById(rootView, id);
      if (itemRedDot == null) {
        break missingId;
      }

      id = R.id.itemRedDotNum;
      SkinCompatTextView itemRedDotNum = (SkinCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemRedDotNum == null) {
        break missingId;
      }

      id = R.id.itemRightIcon;
      SkinCompatImageView itemRightIcon = (SkinCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemRightIcon == null) {
        break missingId;
      }

      id = R.id.itemSubTitle;
      SkinCompatTextView itemSubTitle = (SkinCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemSubTitle == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      MediumTextView itemTitle = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      SkinCompatImageView ivRightArrow = (SkinCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.settingUserAvatar;
      SoulAvatarView settingUserAvatar = (SoulAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (settingUserAvatar == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root that is not a LinearLayout
      // fails with ClassCastException at this point.
      return new ViewSettingItemBinding((LinearLayout) rootView, itemIcon, itemRedDot,
          itemRedDotNum, itemRightIcon, itemSubTitle, itemTitle, ivRightArrow, settingUserAvatar);
    }
    // getResourceName turns the int id into a package:id/name string for the message. The local
    // variable reuses the label's name, which Java allows because labels and variables are
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
