/*
 * Binds the three image views of the personal_post_img layout, whose root is a FrameLayout. The
 * inflate overloads create the layout and pass its root to bind. bind resolves gif_mark, img_bg
 * and post_video_btn in that order and builds an instance only when all three are present.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

public final class PersonalPostImgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView gifMark;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView postVideoBtn;

  private PersonalPostImgBinding(@NonNull FrameLayout rootView, @NonNull ImageView gifMark,
      @NonNull ImageView imgBg, @NonNull ImageView postVideoBtn) {
    this.rootView = rootView;
    this.gifMark = gifMark;
    this.imgBg = imgBg;
    this.postVideoBtn = postVideoBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalPostImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is returned detached and gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalPostImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.personal_post_img, parent, false);
    // The root is attached here rather than by the inflater, so bind receives this layout's root;
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id always holds the id of the current lookup, so if img_bg is missing the error names img_bg
   * even though gif_mark was already found.
   */
  @NonNull
  public static PersonalPostImgBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.gif_mark;
      ImageView gifMark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gifMark == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.post_video_btn;
      ImageView postVideoBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (postVideoBtn == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another class throws ClassCastException
      // after all three children were found.
      return new PersonalPostImgBinding((FrameLayout) rootView, gifMark, imgBg, postVideoBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
