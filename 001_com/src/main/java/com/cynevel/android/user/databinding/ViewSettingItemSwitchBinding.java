/*
 * Binds the switch-row layout. Its ConstraintLayout root is exposed both through getRoot() and as
 * clContainer, alongside the switch image, subtitle and title. Use follows one path: inflate, or
 * an existing view, goes into bind. bind resolves ivSwitch, tvSubTitle and tvTitle in that order,
 * throws on the first one absent, then builds the instance through the private constructor.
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

import com.cynevel.android.middleware.view.FontTextView;
import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

public final class ViewSettingItemSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, cast in bind, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final FontTextView tvTitle;

  private ViewSettingItemSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivSwitch,
      @NonNull TextView tvSubTitle, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivSwitch = ivSwitch;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingItemSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, and the optional addView
    // attaches it afterwards.
    View root = inflater.inflate(R.layout.view_setting_item_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingItemSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException before a missing child could be reported.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      // Example: if ivSwitch is found but tvSubTitle is absent, the break leaves id at
      // R.id.tvSubTitle, tvTitle is never searched, and the exception names tvSubTitle.
      id = R.id.ivSwitch;
      ImageView ivSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      FontTextView tvTitle = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewSettingItemSwitchBinding((ConstraintLayout) rootView, clContainer, ivSwitch,
          tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
