/*
 * Wraps the item_chip_more_gender_flags layout, whose root is a SkinChip with no child fields
 * bound. The inflate overloads inflate it and bind only validates and casts the root.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.middleware.skin.widget.SkinChip;
import com.cynevel.android.user.R;

public final class ItemChipMoreGenderFlagsBinding implements ViewBinding {
  @NonNull
  private final SkinChip rootView;

  private ItemChipMoreGenderFlagsBinding(@NonNull SkinChip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkinChip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChipMoreGenderFlagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChipMoreGenderFlagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the SkinChip itself, which bind needs for its cast.
    View root = inflater.inflate(R.layout.item_chip_more_gender_flags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChipMoreGenderFlagsBinding bind(@NonNull View rootView) {
    // The explicit check turns a null rootView into a NullPointerException with the message
    // rootView, despite the NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than SkinChip fails here with ClassCastException.
    return new ItemChipMoreGenderFlagsBinding((SkinChip) rootView);
  }
}
