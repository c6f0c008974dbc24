/*
 * Binds R.layout.activity_virtual_party: two FrameLayouts, an ImageView and a ViewStub under a
 * ConstraintLayout root. inflate creates the tree and passes it to bind, which resolves each child
 * by ID and builds the binding through the private constructor; any missing child stops it with an
 * exception.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityRenroRoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flFloat;

  @NonNull
  public final FrameLayout flFunction;

  @NonNull
  public final ImageView ivShrinkRenroRo;

  /**
   * Holds the ViewStub object found at bind time; once the stub is inflated Android replaces it in
   * the hierarchy, so this field keeps pointing at the detached stub rather than the inflated
   * layout.
   */
  @NonNull
  public final ViewStub vsLoading;

  private ActivityRenroRoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flFloat, @NonNull FrameLayout flFunction,
      @NonNull ImageView ivShrinkRenroRo, @NonNull ViewStub vsLoading) {
    this.rootView = rootView;
    this.flFloat = flFloat;
    this.flFunction = flFunction;
    this.ivShrinkRenroRo = ivShrinkRenroRo;
    this.vsLoading = vsLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRenroRoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRenroRoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; the addView below attaches it and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_virtual_party, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRenroRoBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup so that a break leaves id on the missing child,
    // which the error path names.
    missingId: {
      id = R.id.flFloat;
      FrameLayout flFloat = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flFloat == null) {
        break missingId;
      }

      id = R.id.flFunction;
      FrameLayout flFunction = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flFunction == null) {
        break missingId;
      }

      id = R.id.iv_shrink_virtual_party;
      ImageView ivShrinkRenroRo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShrinkRenroRo == null) {
        break missingId;
      }

      id = R.id.vsLoading;
      ViewStub vsLoading = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsLoading == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new ActivityRenroRoBinding((ConstraintLayout) rootView, flFloat, flFunction,
          ivShrinkRenroRo, vsLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
