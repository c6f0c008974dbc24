/*
 * Binds a single-child layout: a ConstraintLayout root holding one label TextView, exposed as a
 * final field. Inflation always goes through bind, which fails fast with the resource name of the
 * label's id if the view is absent. Nothing else is held, so the binding simply mirrors the
 * inflated view.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

public final class ItemLabelEditItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAttractLabel;

  private ItemLabelEditItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAttractLabel) {
    this.rootView = rootView;
    this.tvAttractLabel = tvAttractLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLabelEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached by the inflater. Adding it by hand
    // keeps the returned view as the item root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_label_edit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelEditItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tv_attract_label;
      TextView tvAttractLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAttractLabel == null) {
        break missingId;
      }

      // Reached only after the label was found. The root must really be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new ItemLabelEditItemBinding((ConstraintLayout) rootView, tvAttractLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
