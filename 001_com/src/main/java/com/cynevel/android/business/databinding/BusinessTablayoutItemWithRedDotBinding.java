/*
 * Binds a tab item that shows a title with a red-dot badge, keeping typed references to its
 * ConstraintLayout root, a Space and two TextViews. Every inflate path ends in bind. bind looks up
 * space, tvRedDot and tvTitle in that order and creates the instance only when all three resolve.
 * A missing child aborts with a NullPointerException naming its resource, so a finished binding
 * never holds a null field.
 */
package com.cynevel.android.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.business.R;

import androidx.viewbinding.ViewBindings;

public final class BusinessTablayoutItemWithRedDotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvRedDot;

  @NonNull
  public final TextView tvTitle;

  private BusinessTablayoutItemWithRedDotBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space space, @NonNull TextView tvRedDot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.space = space;
    this.tvRedDot = tvRedDot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessTablayoutItemWithRedDotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessTablayoutItemWithRedDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the item's own root rather than the parent, so bind always
    // receives the layout root. addView below requires a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.business_tablayout_item_with_red_dot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessTablayoutItemWithRedDotBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.space;
      // The cast assumes the view with this id is a Space; a view of another type here throws
      // ClassCastException instead of being reported as missing.
      Space space = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvRedDot;
      TextView tvRedDot = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRedDot == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast accepts only a ConstraintLayout root; any other root type fails here, after
      // all three children were already found.
      return new BusinessTablayoutItemWithRedDotBinding((ConstraintLayout) rootView, space,
          tvRedDot, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
