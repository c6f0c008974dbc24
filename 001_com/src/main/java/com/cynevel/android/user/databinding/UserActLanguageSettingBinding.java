/*
 * Gives typed access to the views of layout user_act_language_setting, whose root is a
 * ConstraintLayout. inflate builds the view tree and hands it to bind. bind looks up the switch,
 * title view and update text by id and passes them, with the root, to the private constructor,
 * which keeps them as final fields. bind also accepts a tree inflated elsewhere, as long as its
 * root is a ConstraintLayout and all three children are present.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.middleware.view.CommonTitleView;
import com.cynevel.android.user.R;
import com.cynevel.android.user.view.SettingNoticeSwitchView;

import androidx.viewbinding.ViewBindings;

public final class UserActLanguageSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SettingNoticeSwitchView languageSwitch;

  @NonNull
  public final CommonTitleView languageTitle;

  @NonNull
  public final TextView languageUpdate;

  private UserActLanguageSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SettingNoticeSwitchView languageSwitch, @NonNull CommonTitleView languageTitle,
      @NonNull TextView languageUpdate) {
    this.rootView = rootView;
    this.languageSwitch = languageSwitch;
    this.languageTitle = languageTitle;
    this.languageUpdate = languageUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActLanguageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not resolved against any
    // container; callers attach getRoot() themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActLanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and uses parent only for layout params, so the view is added at
    // most once, below. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.user_act_language_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActLanguageSettingBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.languageSwitch;
      SettingNoticeSwitchView languageSwitch =
          (SettingNoticeSwitchView) ViewBindings.findChildViewById(rootView, id);
      if (languageSwitch == null) {
        break missingId;
      }

      id = R.id.languageTitle;
      CommonTitleView languageTitle = (CommonTitleView) ViewBindings.findChildViewById(rootView, id);
      if (languageTitle == null) {
        break missingId;
      }

      id = R.id.languageUpdate;
      TextView languageUpdate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (languageUpdate == null) {
        break missingId;
      }

      // Reached only when all three lookups return non-null. If the root is not a
      // ConstraintLayout, this cast throws ClassCastException even though every child was found.
      return new UserActLanguageSettingBinding((ConstraintLayout) rootView, languageSwitch,
          languageTitle, languageUpdate);
    }
    // id still holds the lookup that failed. For example, if languageTitle is absent, this names
    // the languageTitle resource, not languageSwitch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
