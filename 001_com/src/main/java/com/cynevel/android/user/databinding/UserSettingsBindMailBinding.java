/*
 * Wraps the user_settings_bind_mail layout, exposing a close image, an inner content
 * ConstraintLayout, a goBindMail text, a title image and a subtitle. inflate builds the tree, and
 * bind resolves the five ids in order through c_2.a. bind returns a filled binding or throws a
 * NullPointerException naming the first id whose result was null.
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

import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

public final class UserSettingsBindMailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * content is a child ConstraintLayout found by id, separate from rootView, which is the layout's
   * own root.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView goBindMail;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView subTitle;

  private UserSettingsBindMailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull ConstraintLayout content, @NonNull TextView goBindMail, @NonNull ImageView ivTitle,
      @NonNull TextView subTitle) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.goBindMail = goBindMail;
    this.ivTitle = ivTitle;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSettingsBindMailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSettingsBindMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so parent can be null when called from inflate(inflater). With
    // attachToParent true, addView attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.user_settings_bind_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSettingsBindMailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // The labeled block gives all five checks one failure exit. close is checked first, so a
    // layout missing both close and subTitle names close.
    missingId: {
      id = R.id.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.goBindMail;
      TextView goBindMail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (goBindMail == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      return new UserSettingsBindMailBinding((ConstraintLayout) rootView, close, content, goBindMail,
          ivTitle, subTitle);
    }
    // Only reached through a break, so id always holds the failing view's id when its name is
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
