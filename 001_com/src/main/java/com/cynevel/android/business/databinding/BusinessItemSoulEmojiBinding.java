/*
 * Binds the business_item_soul_emoji layout, whose FrameLayout root must contain one ImageView.
 * inflate produces the tree and always passes it to bind. bind returns a holder for the image, or
 * throws when the image is missing.
 */
package com.cynevel.android.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.business.R;

import androidx.viewbinding.ViewBindings;

public final class BusinessItemSoulEmojiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSoulEmoji;

  private BusinessItemSoulEmojiBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivSoulEmoji) {
    this.rootView = rootView;
    this.ivSoulEmoji = ivSoulEmoji;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessItemSoulEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static BusinessItemSoulEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater so that the inflated root, not the parent, is what bind
    // receives.
    View root = inflater.inflate(R.layout.business_item_soul_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessItemSoulEmojiBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // With a single lookup, a break can only mean the emoji image is absent, and id already holds
    // its value.
    missingId: {
      id = R.id.ivSoulEmoji;
      ImageView ivSoulEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivSoulEmoji == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new BusinessItemSoulEmojiBinding((FrameLayout) rootView, ivSoulEmoji);
    }
    // Converts the id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
