/*
 * Binds a tab item from the virtual_party_tab_item_view layout, a ConstraintLayout root with a
 * TextView and two plain views, which bind looks up in that order. A missing id throws at once
 * with its resource name, so an instance exists only when all three views are present.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import androidx.viewbinding.ViewBindings;

public final class RenroRoTabItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTab;

  /**
   * vRedDot and viewLine are plain View fields with no cast, so any widget under those ids
   * satisfies bind.
   */
  @NonNull
  public final View vRedDot;

  @NonNull
  public final View viewLine;

  private RenroRoTabItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTab,
      @NonNull View vRedDot, @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvTab = tvTab;
    this.vRedDot = vRedDot;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenroRoTabItemViewBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_tab;
      // A view under tv_tab that is not a TextView throws ClassCastException here instead of the
      // missing-view error.
      TextView tvTab = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      id = R.id.v_red_dot;
      View vRedDot = ViewBindings.findChildViewById(rootView, id);
      if (vRedDot == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root must be the ConstraintLayout itself; bind casts the view it is given and never
      // searches upward from a child.
      return new RenroRoTabItemViewBinding((ConstraintLayout) rootView, tvTab, vRedDot,
          viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RenroRoTabItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenroRoTabItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.virtual_party_tab_item_view, parent, false);
    // attachToParent true with a null parent fails on this addView, so the one-argument inflate
    // never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
