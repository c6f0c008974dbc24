/*
 * Gives typed access to the main screen layout: the bottom tab bar and its red dots, the Lottie
 * animation views, the view pager, the multi-select action bar and the header views, under a
 * FrameLayout root. inflate builds the tree from the layout and hands its root to bind. bind looks
 * up all twenty-seven children one after another and stops at the first that is absent. Only when
 * every lookup succeeds does it call the private constructor, so a finished binding never holds a
 * null view. Each field is final and refers to the one view found at bind time.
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

import cn.talvafen.android.lib.common.view.NoScrollViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.cynevel.android.main.R;
import com.cynevel.android.middleware.skin.widget.SkinLottieView;
import com.cynevel.android.middleware.view.FontTextView;
import com.cynevel.android.middleware.view.SoulAvatarView;

import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding, so generic code can reach the root through getRoot without knowing this
 * type.
 */
public final class MainFragMainBinding implements ViewBinding {
  /**
   * The exact view passed to bind, cast to FrameLayout; getRoot hands it back unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SoulAvatarView avatar;

  /**
   * Declared as plain View, so bind accepts any view class with this id and does no cast.
   */
  @NonNull
  public final View bgMeSelected;

  @NonNull
  public final LinearLayout bottomLay;

  @NonNull
  public final LinearLayout containerMultiSelectBar;

  @NonNull
  public final FrameLayout headLayout;

  /**
   * The three tab animation views share the SkinLottieView type, so a layout change that swaps any
   * of them to another class breaks the cast in bind.
   */
  @NonNull
  public final SkinLottieView lotMsg;

  @NonNull
  public final SkinLottieView lotPlanet;

  @NonNull
  public final SkinLottieView lotSquare;

  /**
   * Unlike the three tab animations, this one is typed as the plain Lottie animation view.
   */
  @NonNull
  public final LottieAnimationView lottieEnterPlanet;

  @NonNull
  public final ConstraintLayout mainFrame;

  @NonNull
  public final ImageView mainTabCenter;

  @NonNull
  public final LinearLayout mainTabMe;

  @NonNull
  public final ConstraintLayout mainTabMsg;

  @NonNull
  public final FontTextView mainTabMsgIcon;

  @NonNull
  public final FontTextView mainTabMsgRedDot;

  @NonNull
  public final LinearLayout mainTabPlanet;

  @NonNull
  public final ConstraintLayout mainTabSquare;

  /**
   * The pager holding the main pages, typed as NoScrollViewPager, so a plain ViewPager with this
   * id would fail the cast in bind.
   */
  @NonNull
  public final NoScrollViewPager mainViewpager;

  @NonNull
  public final ImageView meRedDot;

  @NonNull
  public final ImageView messageRedDot;

  /**
   * The four multi-select actions are looked up as TextView and must all be in the layout even
   * when the bar is hidden, because bind requires every one.
   */
  @NonNull
  public final TextView multiSelectAll;

  @NonNull
  public final TextView multiSelectCancel;

  @NonNull
  public final TextView multiSelectDelete;

  @NonNull
  public final TextView multiSelectTop;

  /**
   * Typed as plain View like bgMeSelected, so no cast is applied when it is bound.
   */
  @NonNull
  public final View toolBarMask;

  @NonNull
  public final FontTextView tvSquare;

  @NonNull
  public final TextView tvTipsEnterPlanet;

  private MainFragMainBinding(@NonNull FrameLayout rootView, @NonNull SoulAvatarView avatar,
      @NonNull View bgMeSelected, @NonNull LinearLayout bottomLay,
      @NonNull LinearLayout containerMultiSelectBar, @NonNull FrameLayout headLayout,
      @NonNull SkinLottieView lotMsg, @NonNull SkinLottieView lotPlanet,
      @NonNull SkinLottieView lotSquare, @NonNull LottieAnimationView lottieEnterPlanet,
      @NonNull ConstraintLayout mainFrame, @NonNull ImageView mainTabCenter,
      @NonNull LinearLayout mainTabMe, @NonNull ConstraintLayout mainTabMsg,
      @NonNull FontTextView mainTabMsgIcon, @NonNull FontTextView mainTabMsgRedDot,
      @NonNull LinearLayout mainTabPlanet, @NonNull ConstraintLayout mainTabSquare,
      @NonNull NoScrollViewPager mainViewpager, @NonNull ImageView meRedDot,
      @NonNull ImageView messageRedDot, @NonNull TextView multiSelectAll,
      @NonNull TextView multiSelectCancel, @NonNull TextView multiSelectDelete,
      @NonNull TextView multiSelectTop, @NonNull View toolBarMask, @NonNull FontTextView tvSquare,
      @NonNull TextView tvTipsEnterPlanet) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bgMeSelected = bgMeSelected;
    this.bottomLay = bottomLay;
    this.containerMultiSelectBar = containerMultiSelectBar;
    this.headLayout = headLayout;
    this.lotMsg = lotMsg;
    this.lotPlanet = lotPlanet;
    this.lotSquare = lotSquare;
    this.lottieEnterPlanet = lottieEnterPlanet;
    this.mainFrame = mainFrame;
    this.mainTabCenter = mainTabCenter;
    this.mainTabMe = mainTabMe;
    this.mainTabMsg = mainTabMsg;
    this.mainTabMsgIcon = mainTabMsgIcon;
    this.mainTabMsgRedDot = mainTabMsgRedDot;
    this.mainTabPlanet = mainTabPlanet;
    this.mainTabSquare = mainTabSquare;
    this.mainViewpager = mainViewpager;
    this.meRedDot = meRedDot;
    this.messageRedDot = messageRedDot;
    this.multiSelectAll = multiSelectAll;
    this.multiSelectCancel = multiSelectCancel;
    this.multiSelectDelete = multiSelectDelete;
    this.multiSelectTop = multiSelectTop;
    this.toolBarMask = toolBarMask;
    this.tvSquare = tvSquare;
    this.tvTipsEnterPlanet = tvTipsEnterPlanet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind received, not a copy or a child.
    return rootView;
  }

  @NonNull
  public static MainFragMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the caller must add the returned root
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself and not the
    // parent; the parent, if any, is used only to build layout params.
    View root = inflater.inflate(R.layout.main_frag_main, parent, false);
    // Attaching is done by hand after inflation, so attachToParent true with a null parent throws
    // when addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding share one path, so a layout missing a required id fails here the same
    // way as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static MainFragMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The label lets any failed lookup jump past the constructor call to the error code below. id
    // keeps the value of the last lookup tried.
    missingId: {
      // Lookups run in field order: if avatar is found but bg_me_selected is not, the break leaves
      // id set to bg_me_selected and the error names that resource.
      id = R.id.avatar;
      // If a view with this id exists but is not a SoulAvatarView, the cast throws
      // ClassCastException rather than the missing-view error.
      SoulAvatarView avatar = (SoulAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bg_me_selected;
      // No cast, so only a missing view can fail this step.
      View bgMeSelected = ViewBindings.findChildViewById(rootView, id);
      if (bgMeSelected == null) {
        break missingId;
      }

      id = R.id.bottomLay;
      LinearLayout bottomLay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLay == null) {
        break missingId;
      }

      id = R.id.container_multi_select_bar;
      LinearLayout containerMultiSelectBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerMultiSelectBar == null) {
        break missingId;
      }

      id = R.id.headLayout;
      FrameLayout headLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.lotMsg;
      SkinLottieView lotMsg = (SkinLottieView) ViewBindings.findChildViewById(rootView, id);
      if (lotMsg == null) {
        break missingId;
      }

      id = R.id.lotPlanet;
      SkinLottieView lotPlanet = (SkinLottieView) ViewBindings.findChildViewById(rootView, id);
      if (lotPlanet == null) {
        break missingId;
      }

      id = R.id.lotSquare;
      SkinLottieView lotSquare = (SkinLottieView) ViewBindings.findChildViewById(rootView, id);
      if (lotSquare == null) {
        break missingId;
      }

      id = R.id.lottie_enter_planet;
      LottieAnimationView lottieEnterPlanet = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieEnterPlanet == null) {
        break missingId;
      }

      id = R.id.main_frame;
      ConstraintLayout mainFrame = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainFrame == null) {
        break missingId;
      }

      id = R.id.main_tab_center;
      ImageView mainTabCenter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mainTabCenter == null) {
        break missingId;
      }

      id = R.id.main_tab_me;
      LinearLayout mainTabMe = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainTabMe == null) {
        break missingId;
      }

      id = R.id.main_tab_msg;
      ConstraintLayout mainTabMsg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainTabMsg == null) {
        break missingId;
      }

      id = R.id.main_tab_msg_icon;
      FontTextView mainTabMsgIcon = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (mainTabMsgIcon == null) {
        break missingId;
      }

      id = R.id.main_tab_msg_red_dot;
      FontTextView mainTabMsgRedDot = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (mainTabMsgRedDot == null) {
        break missingId;
      }

      id = R.id.main_tab_planet;
      LinearLayout mainTabPlanet = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainTabPlanet == null) {
        break missingId;
      }

      id = R.id.main_tab_square;
      ConstraintLayout mainTabSquare = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainTabSquare == null) {
        break missingId;
      }

      id = R.id.main_viewpager;
      NoScrollViewPager mainViewpager = (NoScrollViewPager) ViewBindings.findChildViewById(rootView, id);
      if (mainViewpager == null) {
        break missingId;
      }

      id = R.id.meRedDot;
      ImageView meRedDot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (meRedDot == null) {
        break missingId;
      }

      id = R.id.messageRedDot;
      ImageView messageRedDot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageRedDot == null) {
        break missingId;
      }

      id = R.id.multi_select_all;
      TextView multiSelectAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (multiSelectAll == null) {
        break missingId;
      }

      id = R.id.multi_select_cancel;
      TextView multiSelectCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (multiSelectCancel == null) {
        break missingId;
      }

      id = R.id.multi_select_delete;
      TextView multiSelectDelete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (multiSelectDelete == null) {
        break missingId;
      }

      id = R.id.multi_select_top;
      TextView multiSelectTop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (multiSelectTop == null) {
        break missingId;
      }

      id = R.id.toolBarMask;
      // Like bgMeSelected, bound with no cast; any view class satisfies it.
      View toolBarMask = ViewBindings.findChildViewById(rootView, id);
      if (toolBarMask == null) {
        break missingId;
      }

      id = R.id.tvSquare;
      FontTextView tvSquare = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSquare == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, no break can happen.
      id = R.id.tv_tips_enter_planet;
      TextView tvTipsEnterPlanet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipsEnterPlanet == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout root is some other
      // type, even after every child was found.
      return new MainFragMainBinding((FrameLayout) rootView, avatar, bgMeSelected, bottomLay,
          containerMultiSelectBar, headLayout, lotMsg, lotPlanet, lotSquare, lottieEnterPlanet,
          mainFrame, mainTabCenter, mainTabMe, mainTabMsg, mainTabMsgIcon, mainTabMsgRedDot,
          mainTabPlanet, mainTabSquare, mainViewpager, meRedDot, messageRedDot, multiSelectAll,
          multiSelectCancel, multiSelectDelete, multiSelectTop, toolBarMask, tvSquare,
          tvTipsEnterPlanet);
    }
    // Reached only through a break. getResourceName turns the stored int id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name is thrown instead of returning a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
