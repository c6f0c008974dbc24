/*
 * Gives typed access to the views of layout user_dialog_user_certification, whose root is a
 * ConstraintLayout. inflate builds the tree and calls bind. bind finds two ImageViews, one
 * TextView and two MediumTextViews by id and returns a binding holding them. The first one not
 * found aborts the whole bind with a NullPointerException naming its resource. Callers reach the
 * children through the public final fields and the tree through getRoot().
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
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.middleware.view.MediumTextView;
import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

public final class UserDialogUserCertificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCertificationClose;

  @NonNull
  public final ImageView ivCertificationLogo;

  @NonNull
  public final TextView tvCertificationDesc;

  /**
   * Declared as MediumTextView, so bind casts to that class. A plain TextView with this id in the
   * layout would throw ClassCastException.
   */
  @NonNull
  public final MediumTextView tvCertificationKnew;

  @NonNull
  public final MediumTextView tvCertificationTitle;

  private UserDialogUserCertificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCertificationClose, @NonNull ImageView ivCertificationLogo,
      @NonNull TextView tvCertificationDesc, @NonNull MediumTextView tvCertificationKnew,
      @NonNull MediumTextView tvCertificationTitle) {
    this.rootView = rootView;
    this.ivCertificationClose = ivCertificationClose;
    this.ivCertificationLogo = ivCertificationLogo;
    this.tvCertificationDesc = tvCertificationDesc;
    this.tvCertificationKnew = tvCertificationKnew;
    this.tvCertificationTitle = tvCertificationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogUserCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: nothing is added to any container, and the root's XML layout params are
    // not resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogUserCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that attaching stays under the explicit check below.
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.user_dialog_user_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogUserCertificationBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // A break from any step skips the return at the end of the block and lands on the exception
    // code with id still naming that step's view.
    missingId: {
      id = R.id.ivCertificationClose;
      ImageView ivCertificationClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCertificationClose == null) {
        break missingId;
      }

      id = R.id.ivCertificationLogo;
      ImageView ivCertificationLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCertificationLogo == null) {
        break missingId;
      }

      id = R.id.tvCertificationDesc;
      TextView tvCertificationDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCertificationDesc == null) {
        break missingId;
      }

      id = R.id.tvCertificationKnew;
      // The MediumTextView cast happens only after findChildView. A null result is still caught by
      // the check below rather than by the cast.
      MediumTextView tvCertificationKnew = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCertificationKnew == null) {
        break missingId;
      }

      id = R.id.tvCertificationTitle;
      MediumTextView tvCertificationTitle =
          (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCertificationTitle == null) {
        break missingId;
      }

      // All five children are non-null here. The root must be a ConstraintLayout, or this cast
      // throws.
      return new UserDialogUserCertificationBinding((ConstraintLayout) rootView,
          ivCertificationClose, ivCertificationLogo, tvCertificationDesc, tvCertificationKnew,
          tvCertificationTitle);
    }
    // id always matches the view that broke out. For example, with ivCertificationLogo absent, the
    // message reports ivCertificationLogo, and tvCertificationDesc is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
