/*
 * Wraps the inflated view_block_function_area layout in an object that holds its ConstraintLayout
 * root and five FrameLayout children as final fields. Callers can inflate the layout through
 * either inflate overload or pass an already inflated view to bind. Both paths end in bind, which
 * resolves every child id and builds the instance through the private constructor. A binding is
 * only ever returned complete, because any child that cannot be resolved makes bind throw instead.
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

public final class ViewBlockFunctionAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root view, since bind casts the root itself rather than
   * resolving a child id for it.
   */
  @NonNull
  public final ConstraintLayout clRoomRoot;

  @NonNull
  public final FrameLayout flRoomBg;

  @NonNull
  public final FrameLayout flRoomBottom;

  @NonNull
  public final FrameLayout flRoomChange;

  @NonNull
  public final FrameLayout flRoomMiddle;

  @NonNull
  public final FrameLayout flRoomTop;

  private ViewBlockFunctionAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoomRoot, @NonNull FrameLayout flRoomBg,
      @NonNull FrameLayout flRoomBottom, @NonNull FrameLayout flRoomChange,
      @NonNull FrameLayout flRoomMiddle, @NonNull FrameLayout flRoomTop) {
    this.rootView = rootView;
    this.clRoomRoot = clRoomRoot;
    this.flRoomBg = flRoomBg;
    this.flRoomBottom = flRoomBottom;
    this.flRoomChange = flRoomChange;
    this.flRoomMiddle = flRoomMiddle;
    this.flRoomTop = flRoomTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBlockFunctionAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root takes no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBlockFunctionAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be generated from it. Attaching is
    // left to the explicit addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_block_function_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBlockFunctionAreaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast throws ClassCastException when the layout's top view is not a ConstraintLayout.
      ConstraintLayout clRoomRoot = (ConstraintLayout) rootView;

      id = R.id.flRoomBg;
      FrameLayout flRoomBg = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flRoomBg == null) {
        break missingId;
      }

      id = R.id.flRoomBottom;
      FrameLayout flRoomBottom = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flRoomBottom == null) {
        break missingId;
      }

      id = R.id.flRoomChange;
      FrameLayout flRoomChange = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flRoomChange == null) {
        break missingId;
      }

      id = R.id.flRoomMiddle;
      FrameLayout flRoomMiddle = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flRoomMiddle == null) {
        break missingId;
      }

      id = R.id.flRoomTop;
      FrameLayout flRoomTop = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flRoomTop == null) {
        break missingId;
      }

      return new ViewBlockFunctionAreaBinding((ConstraintLayout) rootView, clRoomRoot, flRoomBg,
          flRoomBottom, flRoomChange, flRoomMiddle, flRoomTop);
    }
    // This line is reached only by a break, so id holds the first id whose view came back null.
    // For example, with flRoomBg found but flRoomBottom not, the message names flRoomBottom and
    // the later ids are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
