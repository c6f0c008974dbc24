/*
 * Binds the signature-editing screen under a LinearLayout root: back and delete icons, a title
 * container, a counter, a title, a save button and a FontEditText holding the text. inflate builds
 * R.layout.activity_modify_sign and passes its root to bind. bind checks seven child IDs in order
 * and throws on the first one absent. modifyBirthFrame is never looked up; it is the root itself,
 * so it and getRoot always return the same object.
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

public final class ActivityModifySignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout clTitleContainer;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView ivDel;

  /**
   * Same instance as rootView, because bind assigns it from the root cast rather than from a child
   * search.
   */
  @NonNull
  public final LinearLayout modifyBirthFrame;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvSaveChange;

  @NonNull
  public final FontEditText userSignature;

  private ActivityModifySignBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ConstraintLayout clTitleContainer, @NonNull TextView count, @NonNull ImageView ivDel,
      @NonNull LinearLayout modifyBirthFrame, @NonNull TextView title,
      @NonNull TextView tvSaveChange, @NonNull FontEditText userSignature) {
    this.rootView = rootView;
    this.back = back;
    this.clTitleContainer = clTitleContainer;
    this.count = count;
    this.ivDel = ivDel;
    this.modifyBirthFrame = modifyBirthFrame;
    this.title = title;
    this.tvSaveChange = tvSaveChange;
    this.userSignature = userSignature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifySignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens by hand afterwards, so bind
    // always gets the layout root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_modify_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifySignBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the first missing view. For example,
    // if count is absent, the third check exits and the error names count; ivDel and later IDs are
    // not searched.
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

      id = R.id.iv_del;
      ImageView ivDel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      // Taken from the root rather than searched among its children, so there is no null check and
      // id is left holding iv_del's value. A root that is not a LinearLayout throws
      // ClassCastException here before title is looked up.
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

      id = R.id.userSignature;
      FontEditText userSignature = (FontEditText) ViewBindings.findChildViewById(rootView, id);
      if (userSignature == null) {
        break missingId;
      }

      // rootView goes in twice, once as the root and once as modifyBirthFrame.
      return new ActivityModifySignBinding((LinearLayout) rootView, back, clTitleContainer, count,
          ivDel, modifyBirthFrame, title, tvSaveChange, userSignature);
    }
    // getResourceName resolves the failing ID to its package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
