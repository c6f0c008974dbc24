/*
 * Wraps the user_view_party_room_owner layout. inflate builds the tree, and bind returns a binding
 * whose clRoomOwner is the root view itself, so it and getRoot() are one object. tvRoomOwner is
 * resolved through c_2.a, and a null result makes bind throw a NullPointerException naming that
 * id.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.middleware.view.FontTextView;
import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

public final class UserViewPartyRoomOwnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoomOwner;

  @NonNull
  public final FontTextView tvRoomOwner;

  private UserViewPartyRoomOwnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoomOwner, @NonNull FontTextView tvRoomOwner) {
    this.rootView = rootView;
    this.clRoomOwner = clRoomOwner;
    this.tvRoomOwner = tvRoomOwner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserViewPartyRoomOwnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserViewPartyRoomOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. When attachToParent is true, addView
    // attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.user_view_party_room_owner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserViewPartyRoomOwnerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    missingId: {
      // The root is reused instead of looked up, so this step cannot fail. tvRoomOwner is the only
      // check that can reach the exception, and its id is set before that break.
      ConstraintLayout clRoomOwner = (ConstraintLayout) rootView;

      id = R.id.tvRoomOwner;
      FontTextView tvRoomOwner = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRoomOwner == null) {
        break missingId;
      }

      return new UserViewPartyRoomOwnerBinding((ConstraintLayout) rootView, clRoomOwner,
          tvRoomOwner);
    }
    // Since only one break exists, this always names R.id.tvRoomOwner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
