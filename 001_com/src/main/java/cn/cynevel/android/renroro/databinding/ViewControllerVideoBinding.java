/*
 * Inflates or wraps the view_controller_video layout and keeps typed references to its FrameLayout
 * root and five children: cl_controller_container, the three FrameLayouts fl_controller_top,
 * fl_controller_middle and fl_controller_bottom, and the plain View v_panel. Both inflate
 * overloads go through bind, the only constructor path. bind looks up each child in a fixed order
 * and builds the binding only if all five are present. Otherwise it stops at the first one missing
 * and throws naming it.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import androidx.viewbinding.ViewBindings;

public final class ViewControllerVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clControllerContainer;

  @NonNull
  public final FrameLayout flControllerBottom;

  @NonNull
  public final FrameLayout flControllerMiddle;

  @NonNull
  public final FrameLayout flControllerTop;

  /**
   * Typed only as View, so callers get no subclass-specific methods on v_panel without a cast.
   */
  @NonNull
  public final View vPanel;

  private ViewControllerVideoBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clControllerContainer, @NonNull FrameLayout flControllerBottom,
      @NonNull FrameLayout flControllerMiddle, @NonNull FrameLayout flControllerTop,
      @NonNull View vPanel) {
    this.rootView = rootView;
    this.clControllerContainer = clControllerContainer;
    this.flControllerBottom = flControllerBottom;
    this.flControllerMiddle = flControllerMiddle;
    this.flControllerTop = flControllerTop;
    this.vPanel = vPanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewControllerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewControllerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. With attachToParent true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_controller_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewControllerVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run container first, then bottom, middle, top and panel. With several views
      // missing, the error names the earliest one in this order, because id holds its resource
      // when the block is left.
      id = R.id.cl_controller_container;
      ConstraintLayout clControllerContainer = ViewBindings.findChildViewById(rootView, id);
      if (clControllerContainer == null) {
        break missingId;
      }

      id = R.id.fl_controller_bottom;
      FrameLayout flControllerBottom = ViewBindings.findChildViewById(rootView, id);
      if (flControllerBottom == null) {
        break missingId;
      }

      id = R.id.fl_controller_middle;
      FrameLayout flControllerMiddle = ViewBindings.findChildViewById(rootView, id);
      if (flControllerMiddle == null) {
        break missingId;
      }

      id = R.id.fl_controller_top;
      FrameLayout flControllerTop = ViewBindings.findChildViewById(rootView, id);
      if (flControllerTop == null) {
        break missingId;
      }

      // v_panel is checked last. A missing panel is reported only when the other four children
      // were all found.
      id = R.id.v_panel;
      View vPanel = ViewBindings.findChildViewById(rootView, id);
      if (vPanel == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, so a layout with a different root type throws
      // ClassCastException even when every child is present.
      return new ViewControllerVideoBinding((FrameLayout) rootView, clControllerContainer,
          flControllerBottom, flControllerMiddle, flControllerTop, vPanel);
    }
    // Reached only by break. The resource name of the failed lookup becomes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
