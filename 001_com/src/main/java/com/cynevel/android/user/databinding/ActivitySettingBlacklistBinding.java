/*
 * Binds the blacklist screen's layout: a ConstraintLayout root holding a SkinSuperRecyclerView
 * list, a FrameLayout search bar and a CommonTitleView title bar. inflate creates the view tree
 * and passes it to bind, which finds the three children by id and returns a binding with none of
 * them null, or throws naming the first child it could not find.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.middleware.skin.widget.SkinSuperRecyclerView;
import com.cynevel.android.middleware.view.CommonTitleView;
import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

public final class ActivitySettingBlacklistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkinSuperRecyclerView list;

  @NonNull
  public final FrameLayout searchBar;

  @NonNull
  public final CommonTitleView titleBar;

  private ActivitySettingBlacklistBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkinSuperRecyclerView list, @NonNull FrameLayout searchBar,
      @NonNull CommonTitleView titleBar) {
    this.rootView = rootView;
    this.list = list;
    this.searchBar = searchBar;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent only supplying layout params; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_setting_blacklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBlacklistBinding bind(@NonNull View rootView) {
    int id;
    // Checks run list, search_bar, title_bar in that order; id keeps the last id tried, so after a
    // break it names the missing child.
    missingId: {
      id = R.id.list;
      SkinSuperRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.search_bar;
      FrameLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTitleView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here
      // instead of the missing-view exception.
      return new ActivitySettingBlacklistBinding((ConstraintLayout) rootView, list, searchBar,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
