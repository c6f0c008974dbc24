/*
 * Gives typed access to the three child views of the notice-end layout: a rounded image, a
 * medium-weight text button and a text view, all under a ConstraintLayout root. inflate builds the
 * tree and passes its root to bind. bind checks each child in order and creates the binding only
 * when all three are found, so no field is ever null.
 */
package com.cynevel.android.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.main.R;
import com.cynevel.android.middleware.view.CustomRoundImageView;
import com.cynevel.android.middleware.view.MediumTextView;

import androidx.viewbinding.ViewBindings;

public final class MainNoticeEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomRoundImageView ivNoticeEndImage;

  @NonNull
  public final MediumTextView tvNoticeEndButton;

  @NonNull
  public final TextView tvNoticeEndText;

  /**
   * Private; only bind calls it, after each of the three views has been found.
   */
  private MainNoticeEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomRoundImageView ivNoticeEndImage, @NonNull MediumTextView tvNoticeEndButton,
      @NonNull TextView tvNoticeEndText) {
    this.rootView = rootView;
    this.ivNoticeEndImage = ivNoticeEndImage;
    this.tvNoticeEndButton = tvNoticeEndButton;
    this.tvNoticeEndText = tvNoticeEndText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainNoticeEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainNoticeEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself; the parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.main_notice_end, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNoticeEndBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // After a failed lookup the break skips the constructor, and id still holds the id that was
    // not found.
    missingId: {
      id = R.id.iv_notice_end_image;
      // A view with this id of the wrong class fails the cast with ClassCastException instead of
      // the missing-view message.
      CustomRoundImageView ivNoticeEndImage = (CustomRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNoticeEndImage == null) {
        break missingId;
      }

      id = R.id.tv_notice_end_button;
      MediumTextView tvNoticeEndButton = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeEndButton == null) {
        break missingId;
      }

      id = R.id.tv_notice_end_text;
      TextView tvNoticeEndText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeEndText == null) {
        break missingId;
      }

      // The root cast runs last, so a wrong root type shows up only after all children are found.
      return new MainNoticeEndBinding((ConstraintLayout) rootView, ivNoticeEndImage,
          tvNoticeEndButton, tvNoticeEndText);
    }
    // getResourceName turns the int id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
