/*
 * Wraps the disband-room layout, whose root is also its only bound view: one FrameLayout exposed
 * both through getRoot and as flDisbandRoot. inflate builds the layout off-parent, attaches it by
 * hand if asked, and passes it to bind.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

public final class ActivityDisbandRoomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flDisbandRoot;

  private ActivityDisbandRoomBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flDisbandRoot) {
    this.rootView = rootView;
    this.flDisbandRoot = flDisbandRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisbandRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisbandRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_disband_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisbandRoomBinding bind(@NonNull View rootView) {
    // The explicit check turns a null argument into a NullPointerException named rootView; a root
    // that is not a FrameLayout throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens, so unlike the other bindings this bind never fails for a missing
    // id.
    FrameLayout flDisbandRoot = (FrameLayout) rootView;

    return new ActivityDisbandRoomBinding((FrameLayout) rootView, flDisbandRoot);
  }
}
