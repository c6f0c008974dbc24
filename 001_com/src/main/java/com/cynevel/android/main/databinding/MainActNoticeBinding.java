/*
 * Wraps the views of R.layout.main_act_notice in one object, so callers read typed fields instead
 * of looking each view up by ID. Either inflate overload inflates the layout and hands the root to
 * bind. Bind finds all fifteen child views, checks that none is missing, and passes them with the
 * root to the private constructor. The instance holds only final references to those views and
 * keeps no other state, so getRoot and the public fields are usable as soon as inflate or bind
 * returns.
 */
package com.cynevel.android.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.main.R;
import com.cynevel.android.middleware.skin.widget.SkinSuperRecyclerView;
import com.cynevel.android.middleware.view.FontTextView;

import androidx.viewbinding.ViewBindings;

public final class MainActNoticeBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, which returns it as a ConstraintLayout;
   * bind casts the given root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView ivCommentAvatar;

  @NonNull
  public final ImageView ivCommentAvatarSec;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivLikeAvatar;

  @NonNull
  public final ImageView ivLikeAvatarSec;

  /**
   * Declared as a plain View, so bind accepts whatever view class the layout uses for this ID;
   * lineMycommented is handled the same way.
   */
  @NonNull
  public final View lineLike;

  @NonNull
  public final View lineMycommented;

  @NonNull
  public final ConstraintLayout rlMycommented;

  @NonNull
  public final ConstraintLayout rlMyliked;

  @NonNull
  public final SkinSuperRecyclerView rvDeal;

  @NonNull
  public final FontTextView tvCommentNum;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final FontTextView tvLikeNum;

  /**
   * Private, with bind as the only caller; bind passes only non-null views, which backs the
   * NonNull marks on every child field.
   */
  private MainActNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull LinearLayout emptyLayout,
      @NonNull ImageView ivCommentAvatar, @NonNull ImageView ivCommentAvatarSec,
      @NonNull ImageView ivEmpty, @NonNull ImageView ivLikeAvatar,
      @NonNull ImageView ivLikeAvatarSec, @NonNull View lineLike, @NonNull View lineMycommented,
      @NonNull ConstraintLayout rlMycommented, @NonNull ConstraintLayout rlMyliked,
      @NonNull SkinSuperRecyclerView rvDeal, @NonNull FontTextView tvCommentNum,
      @NonNull TextView tvEmpty, @NonNull FontTextView tvLikeNum) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.ivCommentAvatar = ivCommentAvatar;
    this.ivCommentAvatarSec = ivCommentAvatarSec;
    this.ivEmpty = ivEmpty;
    this.ivLikeAvatar = ivLikeAvatar;
    this.ivLikeAvatarSec = ivLikeAvatarSec;
    this.lineLike = lineLike;
    this.lineMycommented = lineMycommented;
    this.rlMycommented = rlMycommented;
    this.rlMyliked = rlMyliked;
    this.rvDeal = rvDeal;
    this.tvCommentNum = tvCommentNum;
    this.tvEmpty = tvEmpty;
    this.tvLikeNum = tvLikeNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attaching, so the root
    // gets no parent layout params from this call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout root itself rather
    // than the parent; a non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.main_act_notice, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it directly
    // after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break out of this labeled block leaves id
    // holding the ID that failed, which the code after the block turns into the error message.
    missingId: {
      // Lookups run in alphabetical order of ID name and stop at the first null, so only the first
      // missing view is reported even when several are absent.
      id = R.id.contentLayout;
      FrameLayout contentLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.iv_comment_avatar;
      ImageView ivCommentAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCommentAvatar == null) {
        break missingId;
      }

      id = R.id.iv_comment_avatar_sec;
      ImageView ivCommentAvatarSec = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCommentAvatarSec == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_like_avatar;
      ImageView ivLikeAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLikeAvatar == null) {
        break missingId;
      }

      id = R.id.iv_like_avatar_sec;
      ImageView ivLikeAvatarSec = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLikeAvatarSec == null) {
        break missingId;
      }

      id = R.id.line_like;
      View lineLike = ViewBindings.findChildViewById(rootView, id);
      if (lineLike == null) {
        break missingId;
      }

      id = R.id.line_mycommented;
      View lineMycommented = ViewBindings.findChildViewById(rootView, id);
      if (lineMycommented == null) {
        break missingId;
      }

      id = R.id.rl_mycommented;
      ConstraintLayout rlMycommented = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlMycommented == null) {
        break missingId;
      }

      id = R.id.rl_myliked;
      ConstraintLayout rlMyliked = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlMyliked == null) {
        break missingId;
      }

      id = R.id.rvDeal;
      SkinSuperRecyclerView rvDeal = (SkinSuperRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDeal == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      FontTextView tvCommentNum = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      FontTextView tvLikeNum = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the root cast throws ClassCastException if
      // the given view is not a ConstraintLayout.
      return new MainActNoticeBinding((ConstraintLayout) rootView, contentLayout, emptyLayout,
          ivCommentAvatar, ivCommentAvatarSec, ivEmpty, ivLikeAvatar, ivLikeAvatarSec, lineLike,
          lineMycommented, rlMycommented, rlMyliked, rvDeal, tvCommentNum, tvEmpty, tvLikeNum);
    }
    // Example: if emptyLayout is missing, id still equals R.id.emptyLayout, getResourceName yields
    // a name of the form package:id/emptyLayout, and the exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
