/*
 * Binds a notice option row: a selection image, an option title and a divider line under a
 * LinearLayout root. Callers inflate it or pass an existing view to bind, which resolves the three
 * children in order. bind throws on the first one absent and otherwise returns an instance whose
 * fields are all non-null.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.middleware.view.FontTextView;
import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

public final class ViewSettingNoticeSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final FontTextView tvOptionTitle;

  /**
   * Held as a plain View with no cast in bind, so any view class with this id satisfies the
   * lookup.
   */
  @NonNull
  public final View viewLine;

  private ViewSettingNoticeSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelected, @NonNull FontTextView tvOptionTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.tvOptionTitle = tvOptionTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingNoticeSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingNoticeSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives the row root itself. addView is then
    // called only when requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.view_setting_notice_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingNoticeSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for the error: if both ivSelected and tvOptionTitle are absent, id is still
      // R.id.ivSelected at the break, so only that one is reported.
      id = R.id.ivSelected;
      ImageView ivSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tvOptionTitle;
      FontTextView tvOptionTitle = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOptionTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children were found, so a root of
      // another type throws ClassCastException here.
      return new ViewSettingNoticeSwitchBinding((LinearLayout) rootView, ivSelected, tvOptionTitle,
          viewLine);
    }
    // Builds the exception message from the resource name of whichever id was set last before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
