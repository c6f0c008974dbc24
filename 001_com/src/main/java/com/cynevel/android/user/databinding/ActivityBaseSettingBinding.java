/*
 * Binds the activity_base_setting layout, whose LinearLayout root holds a CommonTitleView child.
 * bind reuses the root as llSettingContainer and looks up only settingTitle, so that title is the
 * one view whose absence throws.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.middleware.view.CommonTitleView;
import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityBaseSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView and as the value of getRoot(), not a separate child; views added
   * to it go straight into the root.
   */
  @NonNull
  public final LinearLayout llSettingContainer;

  @NonNull
  public final CommonTitleView settingTitle;

  private ActivityBaseSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSettingContainer, @NonNull CommonTitleView settingTitle) {
    this.rootView = rootView;
    this.llSettingContainer = llSettingContainer;
    this.settingTitle = settingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself is the setting container.
      LinearLayout llSettingContainer = (LinearLayout) rootView;

      // This is the only lookup, so id is always assigned before any break, and the exception can
      // only name settingTitle.
      id = R.id.settingTitle;
      CommonTitleView settingTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as the container.
      return new ActivityBaseSettingBinding((LinearLayout) rootView, llSettingContainer, settingTitle);
    }
    // A root that is not a LinearLayout fails with a ClassCastException at the container cast,
    // before any lookup, so it never reaches this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
