/*
 * Binds business_item_soul_emoji_footer, a layout that exposes no child views, so the binding only
 * carries its FrameLayout root. inflate and bind share one path, and the only checks are a
 * non-null root and its type.
 */
package com.cynevel.android.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.business.R;

public final class BusinessItemSoulEmojiFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BusinessItemSoulEmojiFooterBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessItemSoulEmojiFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessItemSoulEmojiFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, which keeps the returned view the layout root; a non-null
    // parent still provides layout params, and a true flag requires that parent.
    View root = inflater.inflate(R.layout.business_item_soul_emoji_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessItemSoulEmojiFooterBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at run time, so this check is the only guard against
    // a null root before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only type check and throws ClassCastException if the root is not a
    // FrameLayout.
    return new BusinessItemSoulEmojiFooterBinding((FrameLayout) rootView);
  }
}
