/*
 * Gives typed access to the two text views of layout user_item_customer_service, whose root is a
 * ConstraintLayout. inflate builds the tree and passes it to bind. bind looks up content and time
 * by id and returns a binding holding them with the root, or throws naming the first one missing.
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

public final class UserItemCustomerServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView time;

  private UserItemCustomerServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content, @NonNull TextView time) {
    this.rootView = rootView;
    this.content = content;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and addView below does so only on request. A null parent is
    // fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.user_item_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemCustomerServiceBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Content is searched first, so if both views are missing, the content id is the one reported.
    missingId: {
      id = R.id.content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // both children were found.
      return new UserItemCustomerServiceBinding((ConstraintLayout) rootView, content, time);
    }
    // Reached only through a break. getResourceName turns the integer id left by the failed lookup
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
