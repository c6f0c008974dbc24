/*
 * Exposes the interest-label edit screen's title container, close icon, label list, divider view
 * and save button as non-null fields under a ConstraintLayout root. inflate builds
 * R.layout.activity_interest_label_edit and delegates to bind. bind looks up five child IDs in
 * order and builds the holder only if all are present; otherwise it throws with the name of the
 * first missing ID.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityInterestLabelEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleContainer;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RecyclerView recyclerEditLabel;

  /**
   * Typed as a plain View, so bind takes it without a cast and accepts whatever widget class the
   * layout declares under shadow_line.
   */
  @NonNull
  public final View shadowLine;

  @NonNull
  public final TextView tvSaveChange;

  private ActivityInterestLabelEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleContainer, @NonNull ImageView imgClose,
      @NonNull RecyclerView recyclerEditLabel, @NonNull View shadowLine,
      @NonNull TextView tvSaveChange) {
    this.rootView = rootView;
    this.clTitleContainer = clTitleContainer;
    this.imgClose = imgClose;
    this.recyclerEditLabel = recyclerEditLabel;
    this.shadowLine = shadowLine;
    this.tvSaveChange = tvSaveChange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInterestLabelEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInterestLabelEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is the layout root, not the parent. When
    // attachToParent is set, the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_interest_label_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInterestLabelEditBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so after a break it still holds the failing ID. For
    // example, with recyclerEditLabel absent, the block exits at the third check and the error
    // names recyclerEditLabel.
    missingId: {
      id = R.id.cl_title_container;
      ConstraintLayout clTitleContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTitleContainer == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.recyclerEditLabel;
      RecyclerView recyclerEditLabel = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerEditLabel == null) {
        break missingId;
      }

      id = R.id.shadow_line;
      View shadowLine = ViewBindings.findChildViewById(rootView, id);
      if (shadowLine == null) {
        break missingId;
      }

      id = R.id.tvSaveChange;
      TextView tvSaveChange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSaveChange == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another class throws ClassCastException
      // here even when all five children exist.
      return new ActivityInterestLabelEditBinding((ConstraintLayout) rootView, clTitleContainer,
          imgClose, recyclerEditLabel, shadowLine, tvSaveChange);
    }
    // The NullPointerException carries the resolved resource name, not the integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
