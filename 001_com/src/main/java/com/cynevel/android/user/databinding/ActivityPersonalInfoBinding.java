/*
 * Wraps the inflated personal-info layout and holds typed references to its avatar, title, setting
 * rows and label containers. A caller gets an instance from inflate, which inflates the layout and
 * hands its root to bind, or calls bind directly on a view already inflated from that layout. bind
 * looks up every required child by id and throws as soon as one is absent, so a returned binding
 * never holds a null field. The root must be a ScrollView, and scvContainer is that same root
 * object rather than a separate child.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.middleware.view.FontTextView;
import com.cynevel.android.middleware.view.SoulAvatarView;
import com.cynevel.android.user.R;
import com.cynevel.android.user.view.SettingItemLongTextView;
import com.cynevel.android.user.view.SettingItemView;

import skin.support.widget.SkinCompatImageView;

import androidx.viewbinding.ViewBindings;

public final class ActivityPersonalInfoBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; it is the same object as scvContainer.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout clAttractLabelContainer;

  @NonNull
  public final SettingItemView itemBirth;

  @NonNull
  public final SettingItemView itemGender;

  @NonNull
  public final SettingItemLongTextView itemIntroduction;

  @NonNull
  public final SettingItemLongTextView itemRegion;

  @NonNull
  public final SettingItemLongTextView itemSignature;

  @NonNull
  public final FontTextView itemTitle;

  @NonNull
  public final SettingItemView itemUserAvatar;

  @NonNull
  public final LinearLayout labelFlowLayout;

  @NonNull
  public final LinearLayout llItemContainer;

  @NonNull
  public final SkinCompatImageView rightArrow;

  /**
   * Not looked up by id: bind assigns the root view itself here, so anything done through this
   * field acts on the view returned by getRoot().
   */
  @NonNull
  public final ScrollView scvContainer;

  @NonNull
  public final SoulAvatarView titleUserAvatar;

  /**
   * Private so instances only come from bind, which has already checked every argument for null.
   */
  private ActivityPersonalInfoBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout clAttractLabelContainer, @NonNull SettingItemView itemBirth,
      @NonNull SettingItemView itemGender, @NonNull SettingItemLongTextView itemIntroduction,
      @NonNull SettingItemLongTextView itemRegion, @NonNull SettingItemLongTextView itemSignature,
      @NonNull FontTextView itemTitle, @NonNull SettingItemView itemUserAvatar,
      @NonNull LinearLayout labelFlowLayout, @NonNull LinearLayout llItemContainer,
      @NonNull SkinCompatImageView rightArrow, @NonNull ScrollView scvContainer,
      @NonNull SoulAvatarView titleUserAvatar) {
    this.rootView = rootView;
    this.clAttractLabelContainer = clAttractLabelContainer;
    this.itemBirth = itemBirth;
    this.itemGender = itemGender;
    this.itemIntroduction = itemIntroduction;
    this.itemRegion = itemRegion;
    this.itemSignature = itemSignature;
    this.itemTitle = itemTitle;
    this.itemUserAvatar = itemUserAvatar;
    this.labelFlowLayout = labelFlowLayout;
    this.llItemContainer = llItemContainer;
    this.rightArrow = rightArrow;
    this.scvContainer = scvContainer;
    this.titleUserAvatar = titleUserAvatar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it
    // detached so the next line decides about attaching and bind receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_personal_info, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labeled block leaves id
    // naming the first view that was not found; the checks run in this fixed order and later views
    // are not inspected after a failure.
    missingId: {
      id = R.id.clAttractLabelContainer;
      ConstraintLayout clAttractLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (clAttractLabelContainer == null) {
        break missingId;
      }

      id = R.id.itemBirth;
      SettingItemView itemBirth = ViewBindings.findChildViewById(rootView, id);
      if (itemBirth == null) {
        break missingId;
      }

      id = R.id.itemGender;
      SettingItemView itemGender = ViewBindings.findChildViewById(rootView, id);
      if (itemGender == null) {
        break missingId;
      }

      id = R.id.itemIntroduction;
      SettingItemLongTextView itemIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (itemIntroduction == null) {
        break missingId;
      }

      id = R.id.itemRegion;
      SettingItemLongTextView itemRegion = ViewBindings.findChildViewById(rootView, id);
      if (itemRegion == null) {
        break missingId;
      }

      id = R.id.itemSignature;
      SettingItemLongTextView itemSignature = ViewBindings.findChildViewById(rootView, id);
      if (itemSignature == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      FontTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.itemUserAvatar;
      SettingItemView itemUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemUserAvatar == null) {
        break missingId;
      }

      id = R.id.labelFlowLayout;
      LinearLayout labelFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelFlowLayout == null) {
        break missingId;
      }

      id = R.id.ll_item_container;
      LinearLayout llItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (llItemContainer == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      SkinCompatImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails here with ClassCastException once the eleven earlier
      // children are found, before titleUserAvatar is even checked.
      ScrollView scvContainer = (ScrollView) rootView;

      id = R.id.titleUserAvatar;
      SoulAvatarView titleUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (titleUserAvatar == null) {
        break missingId;
      }

      return new ActivityPersonalInfoBinding((ScrollView) rootView, clAttractLabelContainer,
          itemBirth, itemGender, itemIntroduction, itemRegion, itemSignature, itemTitle,
          itemUserAvatar, labelFlowLayout, llItemContainer, rightArrow, scvContainer,
          titleUserAvatar);
    }
    // Reached only through a break. For example, if itemBirth is missing, id still holds
    // R.id.itemBirth and the message ends with that id's full resource name in the usual
    // package:id/itemBirth form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
