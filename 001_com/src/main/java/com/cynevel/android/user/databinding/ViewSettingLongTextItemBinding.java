/*
 * Binds the long-text settings row: a location reminder image, subtitle, title and right arrow
 * under a ConstraintLayout root. inflate creates the view and delegates to bind, which looks up
 * the four children in a fixed order and builds the instance only when none is missing. No field
 * aliases the root, so the root is reached only through getRoot().
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.middleware.view.FontTextView;
import com.cynevel.android.user.R;

import skin.support.widget.SkinCompatImageView;
import skin.support.widget.SkinCompatTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewSettingLongTextItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ImageView, while rightArrow is a SkinCompatImageView. bind casts each view to
   * exactly its field type, so the layout's views must be those classes or their subclasses.
   */
  @NonNull
  public final ImageView imgLocationRemind;

  @NonNull
  public final SkinCompatTextView itemSubTitle;

  @NonNull
  public final FontTextView itemTitle;

  @NonNull
  public final SkinCompatImageView rightArrow;

  private ViewSettingLongTextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgLocationRemind, @NonNull SkinCompatTextView itemSubTitle,
      @NonNull FontTextView itemTitle, @NonNull SkinCompatImageView rightArrow) {
    this.rootView = rootView;
    this.imgLocationRemind = imgLocationRemind;
    this.itemSubTitle = itemSubTitle;
    this.itemTitle = itemTitle;
    this.rightArrow = rightArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingLongTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingLongTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and passed to bind. Any attaching is done explicitly below,
    // and it needs a non-null parent.
    View root = inflater.inflate(R.layout.view_setting_long_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingLongTextItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before every lookup so the failure path below can report which view was
      // absent. Example: without imgLocationRemind, the loop of checks stops immediately and the
      // other three are never searched.
      id = R.id.imgLocationRemind;
      ImageView imgLocationRemind = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgLocationRemind == null) {
        break missingId;
      }

      id = R.id.itemSubTitle;
      SkinCompatTextView itemSubTitle = (SkinCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemSubTitle == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      FontTextView itemTitle = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      SkinCompatImageView rightArrow = (SkinCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the children were found.
      return new ViewSettingLongTextItemBinding((ConstraintLayout) rootView, imgLocationRemind,
          itemSubTitle, itemTitle, rightArrow);
    }
    // Runs only after a break. It converts the id of the first missing view into its resource name
    // and throws NullPointerException with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
