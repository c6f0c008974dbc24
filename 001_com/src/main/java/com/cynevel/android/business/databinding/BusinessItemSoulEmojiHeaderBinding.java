/*
 * Binds business_item_soul_emoji_header, which has no child views to expose, so the binding holds
 * just the FrameLayout root. bind checks for a null root and casts it, and both inflate overloads
 * go through bind.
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

public final class BusinessItemSoulEmojiHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BusinessItemSoulEmojiHeaderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessItemSoulEmojiHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessItemSoulEmojiHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind always gets the layout root and not a parent; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.business_item_soul_emoji_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessItemSoulEmojiHeaderBinding bind(@NonNull View rootView) {
    // Annotations do not stop a null argument at run time, so a null root is rejected here, with
    // the argument name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Nothing else is looked up, so a root of the wrong class is the only other failure, as a
    // ClassCastException.
    return new BusinessItemSoulEmojiHeaderBinding((FrameLayout) rootView);
  }
}
