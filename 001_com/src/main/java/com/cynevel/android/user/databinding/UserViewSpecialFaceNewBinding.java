/*
 * Wraps the special-face layout so callers get its root and its tips row as typed fields instead
 * of repeated id lookups. Callers either inflate the layout through inflate, which hands the new
 * view to bind, or pass an already inflated view straight to bind. Both paths end in the private
 * constructor, so an instance exists only once the required child has been found.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

public final class UserViewSpecialFaceNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself instead of searching for a child, so this
   * field always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout clSpecialFaceNew;

  @NonNull
  public final LinearLayout llSpecialFaceNewTips;

  private UserViewSpecialFaceNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSpecialFaceNew, @NonNull LinearLayout llSpecialFaceNewTips) {
    this.rootView = rootView;
    this.clSpecialFaceNew = clSpecialFaceNew;
    this.llSpecialFaceNewTips = llSpecialFaceNewTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserViewSpecialFaceNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserViewSpecialFaceNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent, and that root is what bind expects. Passing attachToParent true with a null parent
    // fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.user_view_special_face_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserViewSpecialFaceNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout clSpecialFaceNew = (ConstraintLayout) rootView;

      // id is set before the lookup so that after a break it still names the view that was
      // missing, and the exception message ends in id/ll_special_face_new_tips.
      id = R.id.ll_special_face_new_tips;
      LinearLayout llSpecialFaceNewTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSpecialFaceNewTips == null) {
        break missingId;
      }

      return new UserViewSpecialFaceNewBinding((ConstraintLayout) rootView, clSpecialFaceNew,
          llSpecialFaceNewTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
