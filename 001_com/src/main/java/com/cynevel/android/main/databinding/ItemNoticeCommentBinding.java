/*
 * Holds typed references to the nineteen child views of the item_notice_comment layout, under a
 * FrameLayout root. Instances come only from bind, reached directly or through the inflate
 * overloads. bind passes each view id with the root to c_2.a and builds the object only when every
 * result is non-null. If any result is null, bind throws a NullPointerException naming that id's
 * resource, so a built binding never holds a null child.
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
import com.cynevel.android.main.notice.NoticeNormalLayout;
import com.cynevel.android.middleware.view.SoulAvatarView;
import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for {@code R.layout.item_notice_comment}
 */
public final class ItemNoticeCommentBinding implements ViewBinding {
  /**
   * Private; callers reach the root through getRoot, which returns it typed as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so no cast is applied to it in bind and any view class under this id is
   * accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final SoulAvatarView doubleLeftAvatar;

  @NonNull
  public final SoulAvatarView doubleRightAvatar;

  @NonNull
  public final LinearLayout llNoticeSpecial;

  @NonNull
  public final LinearLayout llNoticeTitle;

  @NonNull
  public final NoticeNormalLayout nlNoticeNormal;

  @NonNull
  public final FrameLayout noticeCommentAttachment;

  @NonNull
  public final EmojiTextView noticeCommentContent;

  @NonNull
  public final ImageView noticeCommentCover;

  @NonNull
  public final ImageView noticeCommentPlay;

  @NonNull
  public final EmojiTextView noticeCommentTitle;

  @NonNull
  public final LinearLayout noticeCommentWithTitle;

  @NonNull
  public final ImageView noticeMore;

  @NonNull
  public final ConstraintLayout rlDouble;

  @NonNull
  public final SoulAvatarView singleAvatar;

  @NonNull
  public final TextView timeTitle;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFollowAndChat;

  @NonNull
  public final TextView tvLevelTip;

  /**
   * Private, so an instance exists only after bind has checked every child; the arguments are
   * stored exactly as passed.
   */
  private ItemNoticeCommentBinding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull SoulAvatarView doubleLeftAvatar, @NonNull SoulAvatarView doubleRightAvatar,
      @NonNull LinearLayout llNoticeSpecial, @NonNull LinearLayout llNoticeTitle,
      @NonNull NoticeNormalLayout nlNoticeNormal, @NonNull FrameLayout noticeCommentAttachment,
      @NonNull EmojiTextView noticeCommentContent, @NonNull ImageView noticeCommentCover,
      @NonNull ImageView noticeCommentPlay, @NonNull EmojiTextView noticeCommentTitle,
      @NonNull LinearLayout noticeCommentWithTitle, @NonNull ImageView noticeMore,
      @NonNull ConstraintLayout rlDouble, @NonNull SoulAvatarView singleAvatar,
      @NonNull TextView timeTitle, @NonNull TextView tvDuration, @NonNull TextView tvFollowAndChat,
      @NonNull TextView tvLevelTip) {
    this.rootView = rootView;
    this.divider = divider;
    this.doubleLeftAvatar = doubleLeftAvatar;
    this.doubleRightAvatar = doubleRightAvatar;
    this.llNoticeSpecial = llNoticeSpecial;
    this.llNoticeTitle = llNoticeTitle;
    this.nlNoticeNormal = nlNoticeNormal;
    this.noticeCommentAttachment = noticeCommentAttachment;
    this.noticeCommentContent = noticeCommentContent;
    this.noticeCommentCover = noticeCommentCover;
    this.noticeCommentPlay = noticeCommentPlay;
    this.noticeCommentTitle = noticeCommentTitle;
    this.noticeCommentWithTitle = noticeCommentWithTitle;
    this.noticeMore = noticeMore;
    this.rlDouble = rlDouble;
    this.singleAvatar = singleAvatar;
    this.timeTitle = timeTitle;
    this.tvDuration = tvDuration;
    this.tvFollowAndChat = tvFollowAndChat;
    this.tvLevelTip = tvLevelTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticeCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView below, so a null parent with attachToParent true throws
    // there.
    View root = inflater.inflate(R.layout.item_notice_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Labelled block: a null result for any id breaks out to the throw after the block, with id
    // still holding the failing id. If all nineteen checks pass, the method returns from inside
    // the block, so the code after it runs only on failure.
    missingId: {
      // The lookup order decides which id is reported. If both divider and timeTitle were absent,
      // the message would name divider, because its check runs first.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.doubleLeftAvatar;
      // The cast runs before the null check. A null result passes the cast, but a view of the
      // wrong class throws ClassCastException rather than the missing-view error.
      SoulAvatarView doubleLeftAvatar = (SoulAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (doubleLeftAvatar == null) {
        break missingId;
      }

      id = R.id.doubleRightAvatar;
      SoulAvatarView doubleRightAvatar = (SoulAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (doubleRightAvatar == null) {
        break missingId;
      }

      id = R.id.ll_notice_special;
      LinearLayout llNoticeSpecial = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNoticeSpecial == null) {
        break missingId;
      }

      id = R.id.ll_notice_title;
      LinearLayout llNoticeTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNoticeTitle == null) {
        break missingId;
      }

      id = R.id.nl_notice_normal;
      NoticeNormalLayout nlNoticeNormal = (NoticeNormalLayout) ViewBindings.findChildViewById(rootView, id);
      if (nlNoticeNormal == null) {
        break missingId;
      }

      id = R.id.notice_comment_attachment;
      FrameLayout noticeCommentAttachment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (noticeCommentAttachment == null) {
        break missingId;
      }

      id = R.id.notice_comment_content;
      EmojiTextView noticeCommentContent = (EmojiTextView) ViewBindings.findChildViewById(rootView, id);
      if (noticeCommentContent == null) {
        break missingId;
      }

      id = R.id.notice_comment_cover;
      ImageView noticeCommentCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noticeCommentCover == null) {
        break missingId;
      }

      id = R.id.notice_comment_play;
      ImageView noticeCommentPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noticeCommentPlay == null) {
        break missingId;
      }

      id = R.id.notice_comment_title;
      EmojiTextView noticeCommentTitle = (EmojiTextView) ViewBindings.findChildViewById(rootView, id);
      if (noticeCommentTitle == null) {
        break missingId;
      }

      id = R.id.notice_comment_with_title;
      LinearLayout noticeCommentWithTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noticeCommentWithTitle == null) {
        break missingId;
      }

      id = R.id.notice_more;
      ImageView noticeMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noticeMore == null) {
        break missingId;
      }

      id = R.id.rl_double;
      ConstraintLayout rlDouble = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlDouble == null) {
        break missingId;
      }

      id = R.id.singleAvatar;
      SoulAvatarView singleAvatar = (SoulAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (singleAvatar == null) {
        break missingId;
      }

      id = R.id.timeTitle;
      TextView timeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_follow_and_chat;
      TextView tvFollowAndChat = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFollowAndChat == null) {
        break missingId;
      }

      id = R.id.tv_level_tip;
      TextView tvLevelTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLevelTip == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every child is found, so a root of
      // another class throws ClassCastException at this point.
      return new ItemNoticeCommentBinding((FrameLayout) rootView, divider, doubleLeftAvatar,
          doubleRightAvatar, llNoticeSpecial, llNoticeTitle, nlNoticeNormal, noticeCommentAttachment,
          noticeCommentContent, noticeCommentCover, noticeCommentPlay, noticeCommentTitle,
          noticeCommentWithTitle, noticeMore, rlDouble, singleAvatar, timeTitle, tvDuration,
          tvFollowAndChat, tvLevelTip);
    }
    // getResourceName turns the failing int id into its resource name for the message. It reads
    // the id set just before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
