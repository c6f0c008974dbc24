/*
 * Binds the main_act_like_post_list layout, a ConstraintLayout root with five required children,
 * including a SkinSuperRecyclerView and a nested ConstraintLayout named title. bind checks the
 * children one by one. It either returns a binding with all five set, or throws a
 * NullPointerException naming the first id whose lookup came back null.
 */
package com.cynevel.android.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.main.R;
import com.cynevel.android.middleware.skin.widget.SkinSuperRecyclerView;
import com.cynevel.android.middleware.view.FontTextView;

import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for {@code R.layout.main_act_like_post_list}
 */
public final class MainActLikePostListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ImageView detailBack;

  @NonNull
  public final FontTextView detailTitle;

  @NonNull
  public final SkinSuperRecyclerView rvDeal;

  @NonNull
  public final ConstraintLayout title;

  /**
   * Private, and bind is its only caller, so every field is non-null once the object exists.
   */
  private MainActLikePostListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull ImageView detailBack,
      @NonNull FontTextView detailTitle, @NonNull SkinSuperRecyclerView rvDeal,
      @NonNull ConstraintLayout title) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.detailBack = detailBack;
    this.detailTitle = detailTitle;
    this.rvDeal = rvDeal;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActLikePostListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActLikePostListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the new root rather than the
    // parent. With true, the root is added by hand and parent must be non-null.
    View root = inflater.inflate(R.layout.main_act_like_post_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActLikePostListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any null result jumps past the return to the throw after this block, and id then holds the
    // id that failed.
    missingId: {
      // Ids are checked in field order, contentLayout first and title last. With contentLayout and
      // rvDeal both absent, the error names contentLayout.
      id = R.id.contentLayout;
      FrameLayout contentLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.detail_back;
      ImageView detailBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailBack == null) {
        break missingId;
      }

      id = R.id.detail_title;
      FontTextView detailTitle = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.rvDeal;
      SkinSuperRecyclerView rvDeal = (SkinSuperRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDeal == null) {
        break missingId;
      }

      id = R.id.title;
      ConstraintLayout title = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes last, so a root of another class throws ClassCastException only after
      // every child has been found.
      return new MainActLikePostListBinding((ConstraintLayout) rootView, contentLayout, detailBack,
          detailTitle, rvDeal, title);
    }
    // Reached only through a break; the id's name comes from the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
