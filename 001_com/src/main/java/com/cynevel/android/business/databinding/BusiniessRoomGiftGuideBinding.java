/*
 * Binds the room gift guide layout, which has a FrameLayout root and no child references. inflate
 * builds the tree, attaches it only on request, and passes it to bind, which checks and casts the
 * root.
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

public final class BusiniessRoomGiftGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BusiniessRoomGiftGuideBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiniessRoomGiftGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiniessRoomGiftGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.businiess_room_gift_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiniessRoomGiftGuideBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, and a cast of null succeeds, so without this check the
    // binding would hold a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no children to look up, any view with a FrameLayout root passes; any other type throws
    // ClassCastException.
    return new BusiniessRoomGiftGuideBinding((FrameLayout) rootView);
  }
}
