/*
 * Gives typed, non-null access to the child views of the personal_item_post layout, so callers
 * avoid repeated lookups. Both inflate overloads build the layout and pass its root to bind, and a
 * caller that already holds an inflated root can call bind directly. bind resolves all 27 child
 * ids in a fixed order and calls the private constructor only after every one is found, so each
 * public field of a returned instance is set. The first absent id stops binding with a
 * NullPointerException that names that resource.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.cynevel.android.middleware.skin.widget.SkinLottieView;
import com.cynevel.android.middleware.view.ExpandTextView;
import com.cynevel.android.middleware.view.FontTextView;
import com.cynevel.android.middleware.view.VoteOperateView;
import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and assigned once in the constructor, so an instance stays tied to the
 * single view tree it was bound from.
 */
public final class PersonalItemPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llPosition;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llTopContainer;

  @NonNull
  public final SkinLottieView lotLike;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final FrameLayout postAttachment;

  @NonNull
  public final ExpandTextView postContent;

  @NonNull
  public final LinearLayout postInfo;

  @NonNull
  public final LinearLayout postPublic;

  @NonNull
  public final FontTextView squareItemComment;

  @NonNull
  public final FontTextView squareItemLike;

  @NonNull
  public final FontTextView squareItemShare;

  /**
   * Typed as plain View, so bind stores whatever the lookup returns for stub_view without a cast,
   * and a view of any class satisfies it.
   */
  @NonNull
  public final View stubView;

  @NonNull
  public final FlexboxLayout tagContainer;

  @NonNull
  public final FontTextView top;

  @NonNull
  public final FontTextView tvAnonymousFlag;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPostNum;

  @NonNull
  public final TextView tvTimeFirst;

  @NonNull
  public final TextView tvTimeSecond;

  @NonNull
  public final TextView tvTimeThird;

  @NonNull
  public final TextView tvVotedNumberOfPeople;

  /**
   * Like stubView, this field and viewSpaceOneDp are plain View, so no cast in bind can fail for
   * them.
   */
  @NonNull
  public final View viewSpace;

  @NonNull
  public final View viewSpaceOneDp;

  @NonNull
  public final VoteOperateView vovVote;

  /**
   * Private, so instances come only from bind once all lookups succeed; the parameters follow the
   * same order as the lookups there and are stored as given.
   */
  private PersonalItemPostBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMore,
      @NonNull LinearLayout llComment, @NonNull LinearLayout llPosition,
      @NonNull LinearLayout llShare, @NonNull LinearLayout llTopContainer,
      @NonNull SkinLottieView lotLike, @NonNull LinearLayout menuLayout,
      @NonNull FrameLayout postAttachment, @NonNull ExpandTextView postContent,
      @NonNull LinearLayout postInfo, @NonNull LinearLayout postPublic,
      @NonNull FontTextView squareItemComment, @NonNull FontTextView squareItemLike,
      @NonNull FontTextView squareItemShare, @NonNull View stubView,
      @NonNull FlexboxLayout tagContainer, @NonNull FontTextView top,
      @NonNull FontTextView tvAnonymousFlag, @NonNull TextView tvLocation,
      @NonNull TextView tvPostNum, @NonNull TextView tvTimeFirst, @NonNull TextView tvTimeSecond,
      @NonNull TextView tvTimeThird, @NonNull TextView tvVotedNumberOfPeople,
      @NonNull View viewSpace, @NonNull View viewSpaceOneDp, @NonNull VoteOperateView vovVote) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.llComment = llComment;
    this.llPosition = llPosition;
    this.llShare = llShare;
    this.llTopContainer = llTopContainer;
    this.lotLike = lotLike;
    this.menuLayout = menuLayout;
    this.postAttachment = postAttachment;
    this.postContent = postContent;
    this.postInfo = postInfo;
    this.postPublic = postPublic;
    this.squareItemComment = squareItemComment;
    this.squareItemLike = squareItemLike;
    this.squareItemShare = squareItemShare;
    this.stubView = stubView;
    this.tagContainer = tagContainer;
    this.top = top;
    this.tvAnonymousFlag = tvAnonymousFlag;
    this.tvLocation = tvLocation;
    this.tvPostNum = tvPostNum;
    this.tvTimeFirst = tvTimeFirst;
    this.tvTimeSecond = tvTimeSecond;
    this.tvTimeThird = tvTimeThird;
    this.tvVotedNumberOfPeople = tvVotedNumberOfPeople;
    this.viewSpace = viewSpace;
    this.viewSpaceOneDp = viewSpaceOneDp;
    this.vovVote = vovVote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalItemPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which is the only combination that
    // works without a parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalItemPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind receives the layout's own root rather than the parent;
    // a given parent still lets the inflater build matching layout params for the root.
    View root = inflater.inflate(R.layout.personal_item_post, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent was true, the root is already inside parent by the time bind runs, and
    // it stays there if bind throws.
    return bind(root);
  }

  /**
   * Each step assigns id before its lookup, so a null result breaks out of missingId with id
   * holding the failing resource. For example, if iv_more and ll_comment resolve but ll_position
   * does not, id ends as R.id.ll_position and only that name is reported, even when later
   * views are also absent.
   */
  @NonNull
  public static PersonalItemPostBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_more;
      // The cast is checked at run time, so a view of another class under this id throws
      // ClassCastException instead of taking the missing-view path; the same holds for every typed
      // lookup below.
      ImageView ivMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_position;
      LinearLayout llPosition = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPosition == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.llTopContainer;
      LinearLayout llTopContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTopContainer == null) {
        break missingId;
      }

      id = R.id.lotLike;
      SkinLottieView lotLike = (SkinLottieView) ViewBindings.findChildViewById(rootView, id);
      if (lotLike == null) {
        break missingId;
      }

      id = R.id.menuLayout;
      LinearLayout menuLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.post_attachment;
      FrameLayout postAttachment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (postAttachment == null) {
        break missingId;
      }

      id = R.id.post_content;
      // This step needs an ExpandTextView or a subclass of it; a plain TextView under post_content
      // fails the cast.
      ExpandTextView postContent = (ExpandTextView) ViewBindings.findChildViewById(rootView, id);
      if (postContent == null) {
        break missingId;
      }

      id = R.id.post_info;
      LinearLayout postInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (postInfo == null) {
        break missingId;
      }

      id = R.id.post_public;
      LinearLayout postPublic = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (postPublic == null) {
        break missingId;
      }

      id = R.id.square_item_comment;
      FontTextView squareItemComment = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (squareItemComment == null) {
        break missingId;
      }

      id = R.id.square_item_like;
      FontTextView squareItemLike = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (squareItemLike == null) {
        break missingId;
      }

      id = R.id.square_item_share;
      FontTextView squareItemShare = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (squareItemShare == null) {
        break missingId;
      }

      id = R.id.stub_view;
      // There is no cast here, so only a missing view can fail this step.
      View stubView = ViewBindings.findChildViewById(rootView, id);
      if (stubView == null) {
        break missingId;
      }

      id = R.id.tagContainer;
      FlexboxLayout tagContainer = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.top;
      FontTextView top = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tvAnonymousFlag;
      FontTextView tvAnonymousFlag = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAnonymousFlag == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvPostNum;
      TextView tvPostNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPostNum == null) {
        break missingId;
      }

      // The three time views are separate required ids, and removing any one of them from the
      // layout makes bind throw.
      id = R.id.tvTimeFirst;
      TextView tvTimeFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeFirst == null) {
        break missingId;
      }

      id = R.id.tvTimeSecond;
      TextView tvTimeSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSecond == null) {
        break missingId;
      }

      id = R.id.tvTimeThird;
      TextView tvTimeThird = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeThird == null) {
        break missingId;
      }

      id = R.id.tv_voted_number_of_people;
      TextView tvVotedNumberOfPeople = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVotedNumberOfPeople == null) {
        break missingId;
      }

      id = R.id.viewSpace;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      id = R.id.viewSpaceOneDp;
      View viewSpaceOneDp = ViewBindings.findChildViewById(rootView, id);
      if (viewSpaceOneDp == null) {
        break missingId;
      }

      id = R.id.vov_vote;
      // This is the last lookup, so a layout without vov_vote fails only after all 26 earlier
      // views were resolved.
      VoteOperateView vovVote = (VoteOperateView) ViewBindings.findChildViewById(rootView, id);
      if (vovVote == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root itself is cast to LinearLayout, so a
      // root of another class throws ClassCastException even though all children were found.
      return new PersonalItemPostBinding((LinearLayout) rootView, ivMore, llComment, llPosition,
          llShare, llTopContainer, lotLike, menuLayout, postAttachment, postContent, postInfo,
          postPublic, squareItemComment, squareItemLike, squareItemShare, stubView, tagContainer,
          top, tvAnonymousFlag, tvLocation, tvPostNum, tvTimeFirst, tvTimeSecond, tvTimeThird,
          tvVotedNumberOfPeople, viewSpace, viewSpaceOneDp, vovVote);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception rather than returning null means callers never hold a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
