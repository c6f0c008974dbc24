/*
 * Gives typed access to the normal notice layout: an avatar, a title, a content text and a
 * NoticeEndLayout, under a ConstraintLayout root. The root is exposed twice, as getRoot and as the
 * clNoticeNormal field, and both refer to the same object. inflate builds the tree and passes its
 * root to bind. bind casts the root first, then looks up the four children in order, and creates
 * the binding only when all are found.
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
import com.cynevel.android.main.notice.NoticeEndLayout;
import com.cynevel.android.middleware.view.MediumTextView;
import com.cynevel.android.middleware.view.SoulAvatarView;

import androidx.viewbinding.ViewBindings;

public final class MainNoticeNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, not a separate child; bind stores the root in both fields.
   */
  @NonNull
  public final ConstraintLayout clNoticeNormal;

  @NonNull
  public final SoulAvatarView ivNormalAvatar;

  /**
   * Bound as NoticeEndLayout, so a view with this id of another class fails the cast in bind.
   */
  @NonNull
  public final NoticeEndLayout nlNormalEnd;

  @NonNull
  public final TextView tvNormalContent;

  @NonNull
  public final MediumTextView tvNormalTitle;

  /**
   * Private; bind passes the root twice, once as rootView and once as clNoticeNormal.
   */
  private MainNoticeNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoticeNormal, @NonNull SoulAvatarView ivNormalAvatar,
      @NonNull NoticeEndLayout nlNormalEnd, @NonNull TextView tvNormalContent,
      @NonNull MediumTextView tvNormalTitle) {
    this.rootView = rootView;
    this.clNoticeNormal = clNoticeNormal;
    this.ivNormalAvatar = ivNormalAvatar;
    this.nlNormalEnd = nlNormalEnd;
    this.tvNormalContent = tvNormalContent;
    this.tvNormalTitle = tvNormalTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainNoticeNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainNoticeNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false; attaching happens
    // below.
    View root = inflater.inflate(R.layout.main_notice_normal, parent, false);
    // With attachToParent true the parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNoticeNormalBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The root cast comes before any id is assigned, so a root that is not a ConstraintLayout
    // throws ClassCastException before any child is looked up. Failed child lookups break out with
    // id set to the failing id.
    missingId: {
      // No lookup is needed: the root view itself is this layout, so only the cast can fail.
      ConstraintLayout clNoticeNormal = (ConstraintLayout) rootView;

      id = R.id.iv_normal_avatar;
      SoulAvatarView ivNormalAvatar = (SoulAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (ivNormalAvatar == null) {
        break missingId;
      }

      id = R.id.nl_normal_end;
      NoticeEndLayout nlNormalEnd = (NoticeEndLayout) ViewBindings.findChildViewById(rootView, id);
      if (nlNormalEnd == null) {
        break missingId;
      }

      id = R.id.tv_normal_content;
      TextView tvNormalContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNormalContent == null) {
        break missingId;
      }

      id = R.id.tv_normal_title;
      MediumTextView tvNormalTitle = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNormalTitle == null) {
        break missingId;
      }

      // The root is cast a second time here; it cannot fail, since the same cast already succeeded
      // at the top of the block.
      return new MainNoticeNormalBinding((ConstraintLayout) rootView, clNoticeNormal, ivNormalAvatar,
          nlNormalEnd, tvNormalContent, tvNormalTitle);
    }
    // Reached only through a break from one of the four child lookups, never from the root cast.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
