/*
 * Binds the view_block_function_bg layout, whose FrameLayout root holds a single ImageView,
 * ivRoomBg. Both inflate overloads inflate the layout and hand the root to bind. bind checks for
 * ivRoomBg and either returns a binding holding both views or throws, naming the missing id.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import androidx.viewbinding.ViewBindings;

public final class ViewBlockFunctionBgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivRoomBg;

  private ViewBlockFunctionBgBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivRoomBg) {
    this.rootView = rootView;
    this.ivRoomBg = ivRoomBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBlockFunctionBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBlockFunctionBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches the root itself. When attachToParent is true, the parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.view_block_function_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBlockFunctionBgBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The assignment inside the argument sets id before the call, so the throw below reports
      // R.id.ivRoomBg.
      ImageView ivRoomBg = (ImageView) ViewBindings.findChildViewById(rootView, id = R.id.ivRoomBg);
      if (ivRoomBg == null) {
        break missingId;
      }

      return new ViewBlockFunctionBgBinding((FrameLayout) rootView, ivRoomBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
