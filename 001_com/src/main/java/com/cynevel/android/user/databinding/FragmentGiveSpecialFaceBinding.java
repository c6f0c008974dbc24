/*
 * Gives callers typed access to the fragment_give_special_face layout: its root ConstraintLayout
 * and the rvFriendsFace list. Both inflate overloads end in bind, which looks up the one child by
 * ID and builds the instance through the private constructor.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentGiveSpecialFaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvFriendsFace;

  private FragmentGiveSpecialFaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvFriendsFace) {
    this.rootView = rootView;
    this.rvFriendsFace = rvFriendsFace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiveSpecialFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiveSpecialFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false makes inflate return the layout's own root rather than the
    // parent, which is the view bind expects. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_give_special_face, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiveSpecialFaceBinding bind(@NonNull View rootView) {
    int id;
    // Falling out of this block through break skips the return, so the code after it runs only
    // when a required view was not found.
    missingId: {
      id = R.id.rv_friends_face;
      RecyclerView rvFriendsFace = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFriendsFace == null) {
        break missingId;
      }

      return new FragmentGiveSpecialFaceBinding((ConstraintLayout) rootView, rvFriendsFace);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
