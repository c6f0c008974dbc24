/*
 * Turns the frag_me layout into one object that holds a typed, final reference to each of its
 * named views, so callers reach views through fields instead of repeated id lookups. Control runs
 * one way: either inflate overload builds the view tree from the layout resource and hands its
 * root to bind, or a caller passes an already inflated root straight to bind. bind resolves every
 * required id under that root and casts each result to its declared class. Only when all of them
 * resolve does it call the private constructor. The root must be a CoordinatorLayout, and the
 * object holds no mutable state once built.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.cynevel.android.middleware.skin.widget.SkinRecyclerView;
import com.cynevel.android.middleware.view.SoulAvatarView;
import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

public final class FragMeBinding implements ViewBinding {
  /**
   * The root of the bound tree, kept private and exposed through getRoot. It is the same object as
   * rootLay, since bind casts the root and passes it in both positions.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field below is set once in the constructor and is never null, because bind refuses
   * to build the object unless every lookup succeeds. A field's id has the same name as the field,
   * except toolbarLayout, which is looked up by toolbar_layout, and rootLay, which is not looked
   * up at all.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout clAttractLabelContainer;

  @NonNull
  public final ConstraintLayout clPersonalContainer;

  @NonNull
  public final ConstraintLayout clVipBannerContainer;

  @NonNull
  public final TextView coinCount;

  @NonNull
  public final ImageView imgBannerVip;

  @NonNull
  public final ImageView imgCopy;

  @NonNull
  public final ImageView imgPersonSignRightArrow;

  @NonNull
  public final ImageView imgVipBannerLeftShadow;

  @NonNull
  public final ImageView imgVipBannerRightShadow;

  @NonNull
  public final Space infoSpace;

  @NonNull
  public final ConstraintLayout introduceContainer;

  @NonNull
  public final ImageView ivHomeGift;

  @NonNull
  public final ImageView ivHomeSignIn;

  @NonNull
  public final ImageView ivUserCertification;

  @NonNull
  public final LinearLayout llBasicInfoContainer;

  @NonNull
  public final LinearLayout llPersonalBirthdayContainer;

  @NonNull
  public final LinearLayout llPersonalLocationContainer;

  @NonNull
  public final LinearLayout llPersonalSignContainer;

  @NonNull
  public final LottieAnimationView lottieVipBanner;

  @NonNull
  public final RecyclerView recyclerAttractLabel;

  @NonNull
  public final RecyclerView recyclerAttractLabelHorizontal;

  @NonNull
  public final SkinRecyclerView recyclerViewPersonalPost;

  @NonNull
  public final ImageView redPot;

  /**
   * Not a child of the root but the root itself, so code that uses rootLay and code that uses
   * getRoot act on one view.
   */
  @NonNull
  public final CoordinatorLayout rootLay;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final ImageView shadow;

  @NonNull
  public final Space space;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView toolbarNickname;

  @NonNull
  public final SoulAvatarView toolbarUserAvatar;

  @NonNull
  public final TextView tvFan;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFollowNum;

  @NonNull
  public final TextView tvIncreaseSeenTimes;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvIntroductionScroll;

  @NonNull
  public final TextView tvPersonalAttractLabel;

  @NonNull
  public final TextView tvPersonalBirthday;

  @NonNull
  public final TextView tvPersonalLocation;

  @NonNull
  public final TextView tvPersonalSign;

  @NonNull
  public final TextView tvShowAll;

  @NonNull
  public final TextView tvSoulId;

  @NonNull
  public final TextView tvVipBannerContent;

  @NonNull
  public final TextView tvVisitedNum;

  @NonNull
  public final TextView tvVisitor;

  @NonNull
  public final ImageView userHomeBg;

  @NonNull
  public final ImageView userHomeBg2;

  @NonNull
  public final SoulAvatarView userInfoAvatar;

  @NonNull
  public final ConstraintLayout userNameContainer;

  @NonNull
  public final TextView userNickName;

  @NonNull
  public final LottieAnimationView userVipBadgeLottie;

  @NonNull
  public final Space visitedSpace;

  /**
   * Private so that bind is the only way in; it copies its arguments without checks and relies on
   * bind having already rejected any missing view. The argument order in bind must match this list
   * exactly, since many neighbouring parameters share a type, such as the run of TextView ones,
   * and a swap would compile but bind the wrong view to a field.
   */
  private FragMeBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ConstraintLayout clAttractLabelContainer,
      @NonNull ConstraintLayout clPersonalContainer,
      @NonNull ConstraintLayout clVipBannerContainer, @NonNull TextView coinCount,
      @NonNull ImageView imgBannerVip, @NonNull ImageView imgCopy,
      @NonNull ImageView imgPersonSignRightArrow, @NonNull ImageView imgVipBannerLeftShadow,
      @NonNull ImageView imgVipBannerRightShadow, @NonNull Space infoSpace,
      @NonNull ConstraintLayout introduceContainer, @NonNull ImageView ivHomeGift,
      @NonNull ImageView ivHomeSignIn, @NonNull ImageView ivUserCertification,
      @NonNull LinearLayout llBasicInfoContainer,
      @NonNull LinearLayout llPersonalBirthdayContainer,
      @NonNull LinearLayout llPersonalLocationContainer,
      @NonNull LinearLayout llPersonalSignContainer, @NonNull LottieAnimationView lottieVipBanner,
      @NonNull RecyclerView recyclerAttractLabel,
      @NonNull RecyclerView recyclerAttractLabelHorizontal,
      @NonNull SkinRecyclerView recyclerViewPersonalPost, @NonNull ImageView redPot,
      @NonNull CoordinatorLayout rootLay, @NonNull ImageView setting, @NonNull ImageView shadow,
      @NonNull Space space, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView toolbarNickname,
      @NonNull SoulAvatarView toolbarUserAvatar, @NonNull TextView tvFan,
      @NonNull TextView tvFansNum, @NonNull TextView tvFollow, @NonNull TextView tvFollowNum,
      @NonNull TextView tvIncreaseSeenTimes, @NonNull TextView tvIntroduction,
      @NonNull TextView tvIntroductionScroll, @NonNull TextView tvPersonalAttractLabel,
      @NonNull TextView tvPersonalBirthday, @NonNull TextView tvPersonalLocation,
      @NonNull TextView tvPersonalSign, @NonNull TextView tvShowAll, @NonNull TextView tvSoulId,
      @NonNull TextView tvVipBannerContent, @NonNull TextView tvVisitedNum,
      @NonNull TextView tvVisitor, @NonNull ImageView userHomeBg, @NonNull ImageView userHomeBg2,
      @NonNull SoulAvatarView userInfoAvatar, @NonNull ConstraintLayout userNameContainer,
      @NonNull TextView userNickName, @NonNull LottieAnimationView userVipBadgeLottie,
      @NonNull Space visitedSpace) {
    // The fields are final, so a binding always refers to the views it was built with; binding a
    // different or re-inflated tree needs a new object from bind.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.clAttractLabelContainer = clAttractLabelContainer;
    this.clPersonalContainer = clPersonalContainer;
    this.clVipBannerContainer = clVipBannerContainer;
    this.coinCount = coinCount;
    this.imgBannerVip = imgBannerVip;
    this.imgCopy = imgCopy;
    this.imgPersonSignRightArrow = imgPersonSignRightArrow;
    this.imgVipBannerLeftShadow = imgVipBannerLeftShadow;
    this.imgVipBannerRightShadow = imgVipBannerRightShadow;
    this.infoSpace = infoSpace;
    this.introduceContainer = introduceContainer;
    this.ivHomeGift = ivHomeGift;
    this.ivHomeSignIn = ivHomeSignIn;
    this.ivUserCertification = ivUserCertification;
    this.llBasicInfoContainer = llBasicInfoContainer;
    this.llPersonalBirthdayContainer = llPersonalBirthdayContainer;
    this.llPersonalLocationContainer = llPersonalLocationContainer;
    this.llPersonalSignContainer = llPersonalSignContainer;
    this.lottieVipBanner = lottieVipBanner;
    this.recyclerAttractLabel = recyclerAttractLabel;
    this.recyclerAttractLabelHorizontal = recyclerAttractLabelHorizontal;
    this.recyclerViewPersonalPost = recyclerViewPersonalPost;
    this.redPot = redPot;
    this.rootLay = rootLay;
    this.setting = setting;
    this.shadow = shadow;
    this.space = space;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.toolbarNickname = toolbarNickname;
    this.toolbarUserAvatar = toolbarUserAvatar;
    this.tvFan = tvFan;
    this.tvFansNum = tvFansNum;
    this.tvFollow = tvFollow;
    this.tvFollowNum = tvFollowNum;
    this.tvIncreaseSeenTimes = tvIncreaseSeenTimes;
    this.tvIntroduction = tvIntroduction;
    this.tvIntroductionScroll = tvIntroductionScroll;
    this.tvPersonalAttractLabel = tvPersonalAttractLabel;
    this.tvPersonalBirthday = tvPersonalBirthday;
    this.tvPersonalLocation = tvPersonalLocation;
    this.tvPersonalSign = tvPersonalSign;
    this.tvShowAll = tvShowAll;
    this.tvSoulId = tvSoulId;
    this.tvVipBannerContent = tvVipBannerContent;
    this.tvVisitedNum = tvVisitedNum;
    this.tvVisitor = tvVisitor;
    this.userHomeBg = userHomeBg;
    this.userHomeBg2 = userHomeBg2;
    this.userInfoAvatar = userInfoAvatar;
    this.userNameContainer = userNameContainer;
    this.userNickName = userNickName;
    this.userVipBadgeLottie = userVipBadgeLottie;
    this.visitedSpace = visitedSpace;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the narrower CoordinatorLayout type rather than plain View, so callers can use
    // layout-specific methods without casting.
    return rootView;
  }

  @NonNull
  public static FragMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere. The caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters suited to it, but attaching
    // is always left off here so the lines below decide whether to attach.
    View root = inflater.inflate(R.layout.frag_me, parent, false);
    // When attachToParent is true the parent must not be null, or the addView call throws a
    // NullPointerException. When it is false the parent may be null and serves only for layout
    // parameters.
    if (attachToParent) {
      // The root is appended after the parent's existing children and keeps the layout parameters
      // made during inflation.
      parent.addView(root);
    }
    // Binding happens after attaching, so if a view is missing the root is already in the parent
    // when the exception escapes.
    return bind(root);
  }

  /**
   * Accepts a root from either inflate overload or one the caller inflated; every lookup searches
   * under this single root. Each call returns a new object, so binding one root twice gives two
   * bindings that refer to the same views.
   */
  @NonNull
  public static FragMeBinding bind(@NonNull View rootView) {
    // Each view is looked up among the root's children; the first missing one aborts binding.
    int id;
    // The labelled block carries the success path and ends in a return, so the statements after it
    // run only when a break leaves it, and id then still holds the id that failed.
    missingId: {
      // id is reassigned before every lookup instead of being declared per view, so whichever
      // break fires, the shared variable names the view that was missing.
      id = R.id.appBarLayout;
      // Casting null is allowed, so a missing view still reaches the null check below. A view that
      // exists under this id but is not an AppBarLayout throws ClassCastException here instead of
      // the missing-view error.
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Lookups run in the same order as the fields, so when several views are missing only the
      // first in this order is reported. For example, with both toolbar and tvFan absent, the
      // exception names toolbar and tvFan is never looked up.
      id = R.id.clAttractLabelContainer;
      ConstraintLayout clAttractLabelContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAttractLabelContainer == null) {
        break missingId;
      }

      id = R.id.clPersonalContainer;
      ConstraintLayout clPersonalContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPersonalContainer == null) {
        break missingId;
      }

      id = R.id.clVipBannerContainer;
      ConstraintLayout clVipBannerContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clVipBannerContainer == null) {
        break missingId;
      }

      id = R.id.coinCount;
      TextView coinCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coinCount == null) {
        break missingId;
      }

      id = R.id.imgBannerVip;
      ImageView imgBannerVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBannerVip == null) {
        break missingId;
      }

      id = R.id.imgCopy;
      ImageView imgCopy = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCopy == null) {
        break missingId;
      }

      id = R.id.imgPersonSignRightArrow;
      ImageView imgPersonSignRightArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPersonSignRightArrow == null) {
        break missingId;
      }

      id = R.id.imgVipBannerLeftShadow;
      ImageView imgVipBannerLeftShadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgVipBannerLeftShadow == null) {
        break missingId;
      }

      id = R.id.imgVipBannerRightShadow;
      ImageView imgVipBannerRightShadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgVipBannerRightShadow == null) {
        break missingId;
      }

      id = R.id.infoSpace;
      Space infoSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (infoSpace == null) {
        break missingId;
      }

      id = R.id.introduceContainer;
      ConstraintLayout introduceContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (introduceContainer == null) {
        break missingId;
      }

      id = R.id.ivHomeGift;
      ImageView ivHomeGift = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHomeGift == null) {
        break missingId;
      }

      id = R.id.ivHomeSignIn;
      ImageView ivHomeSignIn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHomeSignIn == null) {
        break missingId;
      }

      id = R.id.ivUserCertification;
      ImageView ivUserCertification = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUserCertification == null) {
        break missingId;
      }

      id = R.id.llBasicInfoContainer;
      LinearLayout llBasicInfoContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBasicInfoContainer == null) {
        break missingId;
      }

      id = R.id.llPersonalBirthdayContainer;
      LinearLayout llPersonalBirthdayContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPersonalBirthdayContainer == null) {
        break missingId;
      }

      id = R.id.llPersonalLocationContainer;
      LinearLayout llPersonalLocationContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPersonalLocationContainer == null) {
        break missingId;
      }

      id = R.id.llPersonalSignContainer;
      LinearLayout llPersonalSignContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPersonalSignContainer == null) {
        break missingId;
      }

      id = R.id.lottieVipBanner;
      LottieAnimationView lottieVipBanner = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieVipBanner == null) {
        break missingId;
      }

      id = R.id.recyclerAttractLabel;
      RecyclerView recyclerAttractLabel = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerAttractLabel == null) {
        break missingId;
      }

      id = R.id.recyclerAttractLabelHorizontal;
      RecyclerView recyclerAttractLabelHorizontal = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerAttractLabelHorizontal == null) {
        break missingId;
      }

      // This cast is to the SkinRecyclerView subclass rather than plain RecyclerView, so the view
      // under this id must be that subclass.
      id = R.id.recyclerViewPersonalPost;
      SkinRecyclerView recyclerViewPersonalPost = (SkinRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPersonalPost == null) {
        break missingId;
      }

      id = R.id.redPot;
      ImageView redPot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (redPot == null) {
        break missingId;
      }

      // No lookup and no null check here, because the root itself is cast. A root that is not a
      // CoordinatorLayout fails with ClassCastException at this point, only after the earlier
      // lookups have all succeeded, and the ids after it are never checked.
      CoordinatorLayout rootLay = (CoordinatorLayout) rootView;

      id = R.id.setting;
      ImageView setting = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.shadow;
      ImageView shadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The id is spelled toolbar_layout while the field is toolbarLayout, so a search for the
      // field name will not find this id in the layout file.
      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbarNickname;
      TextView toolbarNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarNickname == null) {
        break missingId;
      }

      id = R.id.toolbarUserAvatar;
      SoulAvatarView toolbarUserAvatar = (SoulAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarUserAvatar == null) {
        break missingId;
      }

      id = R.id.tvFan;
      TextView tvFan = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFan == null) {
        break missingId;
      }

      id = R.id.tvFansNum;
      TextView tvFansNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvFollowNum;
      TextView tvFollowNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFollowNum == null) {
        break missingId;
      }

      id = R.id.tvIncreaseSeenTimes;
      TextView tvIncreaseSeenTimes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIncreaseSeenTimes == null) {
        break missingId;
      }

      id = R.id.tvIntroduction;
      TextView tvIntroduction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tvIntroductionScroll;
      TextView tvIntroductionScroll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntroductionScroll == null) {
        break missingId;
      }

      id = R.id.tvPersonalAttractLabel;
      TextView tvPersonalAttractLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalAttractLabel == null) {
        break missingId;
      }

      id = R.id.tvPersonalBirthday;
      TextView tvPersonalBirthday = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalBirthday == null) {
        break missingId;
      }

      id = R.id.tvPersonalLocation;
      TextView tvPersonalLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalLocation == null) {
        break missingId;
      }

      id = R.id.tvPersonalSign;
      TextView tvPersonalSign = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalSign == null) {
        break missingId;
      }

      id = R.id.tvShowAll;
      TextView tvShowAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShowAll == null) {
        break missingId;
      }

      id = R.id.tvSoulId;
      TextView tvSoulId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSoulId == null) {
        break missingId;
      }

      id = R.id.tvVipBannerContent;
      TextView tvVipBannerContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVipBannerContent == null) {
        break missingId;
      }

      id = R.id.tvVisitedNum;
      TextView tvVisitedNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVisitedNum == null) {
        break missingId;
      }

      id = R.id.tvVisitor;
      TextView tvVisitor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVisitor == null) {
        break missingId;
      }

      id = R.id.userHomeBg;
      ImageView userHomeBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userHomeBg == null) {
        break missingId;
      }

      id = R.id.userHomeBg2;
      ImageView userHomeBg2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userHomeBg2 == null) {
        break missingId;
      }

      id = R.id.userInfoAvatar;
      SoulAvatarView userInfoAvatar = (SoulAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (userInfoAvatar == null) {
        break missingId;
      }

      id = R.id.userNameContainer;
      ConstraintLayout userNameContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (userNameContainer == null) {
        break missingId;
      }

      id = R.id.userNickName;
      TextView userNickName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userNickName == null) {
        break missingId;
      }

      id = R.id.userVipBadgeLottie;
      LottieAnimationView userVipBadgeLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (userVipBadgeLottie == null) {
        break missingId;
      }

      // The last lookup; control reaches the constructor only after it succeeds.
      id = R.id.visitedSpace;
      Space visitedSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (visitedSpace == null) {
        break missingId;
      }

      // The second cast of rootView cannot fail here, because the same cast for rootLay has
      // already succeeded. The arguments must follow the constructor's parameter order one for
      // one.
      return new FragMeBinding((CoordinatorLayout) rootView, appBarLayout, clAttractLabelContainer,
          clPersonalContainer, clVipBannerContainer, coinCount, imgBannerVip, imgCopy,
          imgPersonSignRightArrow, imgVipBannerLeftShadow, imgVipBannerRightShadow, infoSpace,
          introduceContainer, ivHomeGift, ivHomeSignIn, ivUserCertification, llBasicInfoContainer,
          llPersonalBirthdayContainer, llPersonalLocationContainer, llPersonalSignContainer,
          lottieVipBanner, recyclerAttractLabel, recyclerAttractLabelHorizontal,
          recyclerViewPersonalPost, redPot, rootLay, setting, shadow, space, toolbar, toolbarLayout,
          toolbarNickname, toolbarUserAvatar, tvFan, tvFansNum, tvFollow, tvFollowNum, tvIncreaseSeenTimes, tvIntroduction, tvIntroductionScroll, tvPersonalAttractLabel, tvPersonalBirthday, tvPersonalLocation, tvPersonalSign, tvShowAll, tvSoulId, tvVipBannerContent, tvVisitedNum, tvVisitor, userHomeBg, userHomeBg2, userInfoAvatar, userNameContainer, userNickName, userVipBadgeLottie, visitedSpace);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name in package:type/entry form, so the message names the layout view rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that catch that type also catch a layout that
    // lacks a required view. No object is partly bound, since the constructor never ran.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
