/*
 * Gives typed access to the views of layout user_act_modify_introduce, whose root is a
 * LinearLayout. inflate creates the tree and calls bind. bind resolves the back image, title
 * container, count text, FontEditText, title and save text by id, in field order, and throws with
 * the id of the first one absent. modifyBirthFrame is not looked up: bind takes it as the root
 * itself, so it and getRoot() return the same object.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.middleware.view.FontEditText;
import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

public final class UserActModifyIntroduceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout clTitleContainer;

  @NonNull
  public final TextView count;

  @NonNull
  public final FontEditText introduceEdit;

  /**
   * Same instance as rootView, so visibility, padding or listeners set on it apply to the whole
   * layout.
   */
  @NonNull
  public final LinearLayout modifyBirthFrame;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvSaveChange;

  private UserActModifyIntroduceBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ConstraintLayout clTitleContainer, @NonNull TextView count,
      @NonNull FontEditText introduceEdit, @NonNull LinearLayout modifyBirthFrame,
      @NonNull TextView title, @NonNull TextView tvSaveChange) {
    this.rootView = rootView;
    this.back = back;
    this.clTitleContainer = clTitleContainer;
    this.count = count;
    this.introduceEdit = introduceEdit;
    this.modifyBirthFrame = modifyBirthFrame;
    this.title = title;
    this.tvSaveChange = tvSaveChange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActModifyIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller places getRoot() into a window or container
    // afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActModifyIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps the parent's layout params while
    // attaching only when asked. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.user_act_modify_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActModifyIntroduceBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Each step sets id before its lookup, so a break leaves the exact missing view's id in place
    // for the message after the block.
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.clTitleContainer;
      ConstraintLayout clTitleContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTitleContainer == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.introduceEdit;
      FontEditText introduceEdit = (FontEditText) ViewBindings.findChildViewById(rootView, id);
      if (introduceEdit == null) {
        break missingId;
      }

      // Has no id check. The root is cast directly, so a root that is not a LinearLayout throws
      // ClassCastException here, before title and tvSaveChange are looked up.
      LinearLayout modifyBirthFrame = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvSaveChange;
      TextView tvSaveChange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSaveChange == null) {
        break missingId;
      }

      // Only a complete set of children reaches this return. rootView and modifyBirthFrame are
      // passed as the same object.
      return new UserActModifyIntroduceBinding((LinearLayout) rootView, back, clTitleContainer,
          count, introduceEdit, modifyBirthFrame, title, tvSaveChange);
    }
    // Runs only after a break. With clTitleContainer missing but back present, the message carries
    // the clTitleContainer resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
