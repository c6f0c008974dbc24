/*
 * Binds the dice betting layout to typed references for its controls. inflate builds the view tree
 * from the layout resource and passes it to bind. bind resolves each required child by id, in a
 * fixed order, and hands them to the private constructor, so every public field is set once and is
 * never null. The first id whose lookup comes back null ends binding with a NullPointerException
 * naming that id, and a child of an unexpected class fails its cast instead. The root must itself
 * be a FrameLayout, because it also serves as clBetRoot.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;
import cn.cynevel.android.renroro.party.widget.gambledice.GambleDiceBetAmount;
import cn.cynevel.android.renroro.party.widget.gambledice.GambleDiceBetBar;
import cn.cynevel.android.renroro.party.widget.gambledice.GambleDiceButton;
import cn.cynevel.android.renroro.party.widget.gambledice.GambleDiceResultView;

import com.cynevel.android.middleware.view.CustomRoundImageView;
import com.cynevel.android.middleware.view.MediumTextView;
import com.cynevel.android.middleware.view.SoulAvatarView;

import androidx.viewbinding.ViewBindings;

public final class FragmentRoomBetGambleDiceBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same object as clBetRoot, so both names reach one
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GambleDiceBetBar barBetRatio;

  @NonNull
  public final ConstraintLayout clBetOperatorRoot;

  /**
   * Not found by id: bind stores the root view here, so changes made through clBetRoot apply to
   * the whole layout.
   */
  @NonNull
  public final FrameLayout clBetRoot;

  @NonNull
  public final CustomRoundImageView ivBetBg;

  @NonNull
  public final ImageView ivBetClose;

  @NonNull
  public final SoulAvatarView ivBetDealer;

  @NonNull
  public final ImageView ivBetRecord;

  @NonNull
  public final ImageView ivCoinFlag;

  @NonNull
  public final ImageView ivCoinMore;

  @NonNull
  public final ImageView ivGameHelp;

  @NonNull
  public final GambleDiceBetAmount layoutBetAmount;

  @NonNull
  public final GambleDiceButton layoutBetDice;

  @NonNull
  public final GambleDiceResultView layoutDiceResult;

  @NonNull
  public final LinearLayout llBetBigList;

  @NonNull
  public final LinearLayout llBetSmallList;

  @NonNull
  public final LinearLayout llSoulCoin;

  @NonNull
  public final MediumTextView tvBetBigTitle;

  @NonNull
  public final MediumTextView tvBetSmallTitle;

  @NonNull
  public final MediumTextView tvCoinNum;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * the argument order must match the call at the end of bind, so adding a view means changing
   * both together.
   */
  private FragmentRoomBetGambleDiceBinding(@NonNull FrameLayout rootView,
      @NonNull GambleDiceBetBar barBetRatio, @NonNull ConstraintLayout clBetOperatorRoot,
      @NonNull FrameLayout clBetRoot, @NonNull CustomRoundImageView ivBetBg,
      @NonNull ImageView ivBetClose, @NonNull SoulAvatarView ivBetDealer,
      @NonNull ImageView ivBetRecord, @NonNull ImageView ivCoinFlag, @NonNull ImageView ivCoinMore,
      @NonNull ImageView ivGameHelp, @NonNull GambleDiceBetAmount layoutBetAmount,
      @NonNull GambleDiceButton layoutBetDice, @NonNull GambleDiceResultView layoutDiceResult,
      @NonNull LinearLayout llBetBigList, @NonNull LinearLayout llBetSmallList,
      @NonNull LinearLayout llSoulCoin, @NonNull MediumTextView tvBetBigTitle,
      @NonNull MediumTextView tvBetSmallTitle, @NonNull MediumTextView tvCoinNum) {
    this.rootView = rootView;
    this.barBetRatio = barBetRatio;
    this.clBetOperatorRoot = clBetOperatorRoot;
    this.clBetRoot = clBetRoot;
    this.ivBetBg = ivBetBg;
    this.ivBetClose = ivBetClose;
    this.ivBetDealer = ivBetDealer;
    this.ivBetRecord = ivBetRecord;
    this.ivCoinFlag = ivCoinFlag;
    this.ivCoinMore = ivCoinMore;
    this.ivGameHelp = ivGameHelp;
    this.layoutBetAmount = layoutBetAmount;
    this.layoutBetDice = layoutBetDice;
    this.layoutDiceResult = layoutDiceResult;
    this.llBetBigList = llBetBigList;
    this.llBetSmallList = llBetSmallList;
    this.llSoulCoin = llSoulCoin;
    this.tvBetBigTitle = tvBetBigTitle;
    this.tvBetSmallTitle = tvBetSmallTitle;
    this.tvCoinNum = tvCoinNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the root gets no layout params from a container and the
   * caller must add getRoot() itself.
   */
  @NonNull
  public static FragmentRoomBetGambleDiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomBetGambleDiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the root is built against the parent's layout
    // params but is not added by the inflater.
    View root = inflater.inflate(R.layout.fragment_room_bet_gamble_dice, parent, false);
    // Attaching is done here with addView, which needs a non-null parent; a null parent with
    // attachToParent true throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws while the root may already sit inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRoomBetGambleDiceBinding bind(@NonNull View rootView) {
    // Holds the id checked most recently; when a lookup fails, the block is left with id still
    // naming that view, and the error path reports it.
    int id;
    // Every break skips the return and goes to the error path, so the end of this block is reached
    // only when all lookups succeeded.
    missingId: {
      id = R.id.bar_bet_ratio;
      // Each result is cast straight to its widget class, so a view that has this id but another
      // class throws ClassCastException here rather than the missing-view error.
      GambleDiceBetBar barBetRatio = (GambleDiceBetBar) ViewBindings.findChildViewById(rootView, id);
      if (barBetRatio == null) {
        break missingId;
      }

      id = R.id.cl_bet_operator_root;
      ConstraintLayout clBetOperatorRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBetOperatorRoot == null) {
        break missingId;
      }

      // The root is used as clBetRoot without a lookup and id is left unchanged, so a root that is
      // not a FrameLayout throws ClassCastException rather than the missing-view error.
      FrameLayout clBetRoot = (FrameLayout) rootView;

      id = R.id.iv_bet_bg;
      CustomRoundImageView ivBetBg = (CustomRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBetBg == null) {
        break missingId;
      }

      id = R.id.iv_bet_close;
      ImageView ivBetClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBetClose == null) {
        break missingId;
      }

      id = R.id.iv_bet_dealer;
      SoulAvatarView ivBetDealer = (SoulAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (ivBetDealer == null) {
        break missingId;
      }

      id = R.id.iv_bet_record;
      ImageView ivBetRecord = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBetRecord == null) {
        break missingId;
      }

      id = R.id.iv_coin_flag;
      ImageView ivCoinFlag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCoinFlag == null) {
        break missingId;
      }

      id = R.id.iv_coin_more;
      ImageView ivCoinMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCoinMore == null) {
        break missingId;
      }

      id = R.id.iv_game_help;
      ImageView ivGameHelp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGameHelp == null) {
        break missingId;
      }

      id = R.id.layout_bet_amount;
      GambleDiceBetAmount layoutBetAmount = (GambleDiceBetAmount) ViewBindings.findChildViewById(rootView, id);
      if (layoutBetAmount == null) {
        break missingId;
      }

      id = R.id.layout_bet_dice;
      GambleDiceButton layoutBetDice = (GambleDiceButton) ViewBindings.findChildViewById(rootView, id);
      if (layoutBetDice == null) {
        break missingId;
      }

      id = R.id.layout_dice_result;
      GambleDiceResultView layoutDiceResult = (GambleDiceResultView) ViewBindings.findChildViewById(rootView, id);
      if (layoutDiceResult == null) {
        break missingId;
      }

      id = R.id.ll_bet_big_list;
      LinearLayout llBetBigList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBetBigList == null) {
        break missingId;
      }

      id = R.id.ll_bet_small_list;
      LinearLayout llBetSmallList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBetSmallList == null) {
        break missingId;
      }

      id = R.id.ll_soul_coin;
      LinearLayout llSoulCoin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSoulCoin == null) {
        break missingId;
      }

      id = R.id.tv_bet_big_title;
      MediumTextView tvBetBigTitle = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBetBigTitle == null) {
        break missingId;
      }

      id = R.id.tv_bet_small_title;
      MediumTextView tvBetSmallTitle = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBetSmallTitle == null) {
        break missingId;
      }

      // Last required view. For example, if the layout lacks tv_coin_num, every earlier check
      // passes, id stays at R.id.tv_coin_num, and the exception message ends with that entry's
      // resource name.
      id = R.id.tv_coin_num;
      MediumTextView tvCoinNum = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNum == null) {
        break missingId;
      }

      // rootView is cast again for the private field; it is the same object already stored as
      // clBetRoot.
      return new FragmentRoomBetGambleDiceBinding((FrameLayout) rootView, barBetRatio,
          clBetOperatorRoot, clBetRoot, ivBetBg, ivBetClose, ivBetDealer, ivBetRecord, ivCoinFlag,
          ivCoinMore, ivGameHelp, layoutBetAmount, layoutBetDice, layoutDiceResult, llBetBigList,
          llBetSmallList, llSoulCoin, tvBetBigTitle, tvBetSmallTitle, tvCoinNum);
    }
    // Reached only by a break; getResourceName turns the int id into its package:type/entry name
    // so that the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException although nothing was dereferenced, so callers that catch it
    // learn which view was missing only from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
