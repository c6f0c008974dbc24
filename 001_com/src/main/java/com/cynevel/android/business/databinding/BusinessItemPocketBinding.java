/*
 * Wraps one inflated business_item_pocket layout and exposes its six required child views as final
 * public fields. Both inflate overloads end in bind, so every instance passes the same check: the
 * root must be a ConstraintLayout and every child id must be present under it. bind looks the
 * children up once, and the constructor stores the results, so callers reach each view without
 * searching again. An instance never changes after construction.
 */
package com.cynevel.android.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.business.R;
import com.cynevel.android.middleware.view.SoulAvatarView;
import com.cynevel.android.middleware.view.SoulRoundImageView;

import androidx.viewbinding.ViewBindings;

public final class BusinessItemPocketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deadline;

  @NonNull
  public final SoulRoundImageView imgCornerContent;

  @NonNull
  public final TextView tvCountItemPocket;

  @NonNull
  public final TextView tvRightCornerContent;

  @NonNull
  public final SoulAvatarView wreath;

  @NonNull
  public final TextView wreathName;

  private BusinessItemPocketBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deadline, @NonNull SoulRoundImageView imgCornerContent,
      @NonNull TextView tvCountItemPocket, @NonNull TextView tvRightCornerContent,
      @NonNull SoulAvatarView wreath, @NonNull TextView wreathName) {
    this.rootView = rootView;
    this.deadline = deadline;
    this.imgCornerContent = imgCornerContent;
    this.tvCountItemPocket = tvCountItemPocket;
    this.tvRightCornerContent = tvRightCornerContent;
    this.wreath = wreath;
    this.wreathName = wreathName;
  }

  /**
   * Returns the exact view that bind received, so the fields always refer to children of this
   * root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessItemPocketBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root element's XML layout params are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessItemPocketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching through it would return the
    // parent rather than the inflated root, and bind needs the root; the parent is still passed so
    // it can supply layout params.
    View root = inflater.inflate(R.layout.business_item_pocket, parent, false);
    // Passing true here requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessItemPocketBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was absent;
    // lookups stop at the first null, so if both deadline and wreath are missing, only deadline is
    // reported.
    missingId: {
      id = R.id.deadline;
      TextView deadline = ViewBindings.findChildViewById(rootView, id);
      if (deadline == null) {
        break missingId;
      }

      id = R.id.imgCornerContent;
      SoulRoundImageView imgCornerContent = ViewBindings.findChildViewById(rootView, id);
      if (imgCornerContent == null) {
        break missingId;
      }

      id = R.id.tv_count_item_pocket;
      TextView tvCountItemPocket = ViewBindings.findChildViewById(rootView, id);
      if (tvCountItemPocket == null) {
        break missingId;
      }

      id = R.id.tvRightCornerContent;
      TextView tvRightCornerContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRightCornerContent == null) {
        break missingId;
      }

      id = R.id.wreath;
      SoulAvatarView wreath = ViewBindings.findChildViewById(rootView, id);
      if (wreath == null) {
        break missingId;
      }

      id = R.id.wreathName;
      TextView wreathName = ViewBindings.findChildViewById(rootView, id);
      if (wreathName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root that is not a
      // ConstraintLayout, for example a view inflated from another layout.
      return new BusinessItemPocketBinding((ConstraintLayout) rootView, deadline, imgCornerContent,
          tvCountItemPocket, tvRightCornerContent, wreath, wreathName);
    }
    // Reached only through a break; the numeric id is turned into its resource name so the
    // exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
