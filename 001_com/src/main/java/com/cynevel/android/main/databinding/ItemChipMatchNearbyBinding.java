/*
 * Wraps the item_chip_match_nearby layout, whose root view is itself a SkinChip, so getRoot hands
 * callers the chip directly with no child lookups. Both inflate overloads end in bind, which only
 * checks for null and casts.
 */
package com.cynevel.android.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.main.R;
import com.cynevel.android.middleware.skin.widget.SkinChip;

/**
 * ViewBinding for {@code R.layout.item_chip_match_nearby}
 */
public final class ItemChipMatchNearbyBinding implements ViewBinding {
  @NonNull
  private final SkinChip rootView;

  private ItemChipMatchNearbyBinding(@NonNull SkinChip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkinChip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChipMatchNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChipMatchNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below. The parent,
    // when given, still supplies layout params. If attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.item_chip_match_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChipMatchNearbyBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the cast and be stored as the root. A non-null root
    // that is not a SkinChip throws ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemChipMatchNearbyBinding((SkinChip) rootView);
  }
}
