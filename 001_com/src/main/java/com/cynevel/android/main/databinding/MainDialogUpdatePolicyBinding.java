/*
 * Gives typed access to the five child views of the update-policy dialog layout and exposes its
 * ConstraintLayout root through ViewBinding. Both inflate overloads create the view tree and pass
 * it to bind. bind looks up each child by id in a fixed order and builds an instance only when
 * every one is found. The fields are final and set once, so a binding always points at the same
 * views.
 */
package com.cynevel.android.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.main.R;

import androidx.viewbinding.ViewBindings;

public final class MainDialogUpdatePolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconPolicyUpdate;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind is the only way to get an instance, which means every stored view has
   * already been checked for null.
   */
  private MainDialogUpdatePolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconPolicyUpdate, @NonNull ImageView ivCancel,
      @NonNull TextView tvAccept, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iconPolicyUpdate = iconPolicyUpdate;
    this.ivCancel = ivCancel;
    this.tvAccept = tvAccept;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogUpdatePolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the new root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogUpdatePolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build fitting layout params for the root,
    // while attachToRoot stays false; attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.main_dialog_update_policy, parent, false);
    // With attachToParent true the caller must supply a non-null parent, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogUpdatePolicyBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each lookup sets id before it searches, so after a break id still names the view that
    // failed. The code after this block runs only through a break, because success returns from
    // inside it.
    missingId: {
      id = R.id.iconPolicyUpdate;
      ImageView iconPolicyUpdate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconPolicyUpdate == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.tvAccept;
      TextView tvAccept = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException, not the missing-view error, if the layout root
      // is not a ConstraintLayout.
      return new MainDialogUpdatePolicyBinding((ConstraintLayout) rootView, iconPolicyUpdate,
          ivCancel, tvAccept, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
