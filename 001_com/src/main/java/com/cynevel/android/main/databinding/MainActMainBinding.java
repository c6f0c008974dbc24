/*
 * Binds the main_act_main layout, whose root is a CtrTouchDrawerLayout holding a
 * CtrScrollViewPager. The root is exposed both through getRoot and as rootLayout. Only the
 * viewpager needs a lookup, so the only missing-view error bind can raise names the viewpager id.
 */
package com.cynevel.android.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.talvafen.android.lib.common.view.CtrScrollViewPager;

import com.cynevel.android.main.R;
import com.cynevel.android.main.view.CtrTouchDrawerLayout;

import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for {@code R.layout.main_act_main}
 */
public final class MainActMainBinding implements ViewBinding {
  @NonNull
  private final CtrTouchDrawerLayout rootView;

  /**
   * Public, unlike rootView, so callers can read it as a field without getRoot. bind fills both
   * from one cast.
   */
  @NonNull
  public final CtrTouchDrawerLayout rootLayout;

  @NonNull
  public final CtrScrollViewPager viewpager;

  private MainActMainBinding(@NonNull CtrTouchDrawerLayout rootView,
      @NonNull CtrTouchDrawerLayout rootLayout, @NonNull CtrScrollViewPager viewpager) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CtrTouchDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens by hand afterwards, and a null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.main_act_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActMainBinding bind(@NonNull View rootView) {
    // The root view itself is also exposed as rootLayout.
    int id;
    missingId: {
      // No lookup is done here: the root is cast directly, so a root of another class throws
      // ClassCastException before the viewpager check runs.
      CtrTouchDrawerLayout rootLayout = (CtrTouchDrawerLayout) rootView;

      id = R.id.viewpager;
      CtrScrollViewPager viewpager = (CtrScrollViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new MainActMainBinding((CtrTouchDrawerLayout) rootView, rootLayout, viewpager);
    }
    // Reached only when the viewpager lookup returned null, since id is assigned just once.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
