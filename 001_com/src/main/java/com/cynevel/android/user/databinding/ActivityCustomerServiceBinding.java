/*
 * Wraps the customer-service layout, whose FrameLayout root holds a single SuperRecyclerView.
 * Inflating goes through either inflate overload into bind. bind returns a binding only when that
 * view is present; otherwise it throws an exception that names the missing id.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lufficc.lightadapter.view.SuperRecyclerView;
import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityCustomerServiceBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so the layout's root element must be a FrameLayout or bind
   * throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SuperRecyclerView srvMessages;

  private ActivityCustomerServiceBinding(@NonNull FrameLayout rootView,
      @NonNull SuperRecyclerView srvMessages) {
    this.rootView = rootView;
    this.srvMessages = srvMessages;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerServiceBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // With a single lookup, the label only serves to share the error path below.
    missingId: {
      id = R.id.srvMessages;
      SuperRecyclerView srvMessages = ViewBindings.findChildViewById(rootView, id);
      if (srvMessages == null) {
        break missingId;
      }

      // Reached only when srvMessages was found, so the field is never null.
      return new ActivityCustomerServiceBinding((FrameLayout) rootView, srvMessages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
