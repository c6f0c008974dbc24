/*
 * Binds the dice result layout to typed references for its profit, animation and action views.
 * inflate produces the tree from the layout resource and passes it to bind. bind checks nine
 * required ids in a fixed order, casting each to its expected class, and calls the private
 * constructor only when all are found. A missing id stops the lookups at once and raises a
 * NullPointerException whose message names that id, while a view of another class raises
 * ClassCastException from its cast.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;
import cn.cynevel.android.renroro.party.widget.gambledice.GambleDiceBettorProfit;
import cn.cynevel.android.renroro.party.widget.gambledice.GambleDiceDealerProfit;

import com.airbnb.lottie.LottieAnimationView;
import com.cynevel.android.middleware.view.MediumTextView;
import com.cynevel.android.middleware.view.SoulAvatarView;

import androidx.viewbinding.ViewBindings;

public final class FragmentRoomGambleDiceResultBinding implements ViewBinding {
  /**
   * Not found by id: the view passed to bind is cast to ConstraintLayout when the binding is
   * built, so the layout's root must be that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flProfitRoot;

  @NonNull
  public final SoulAvatarView ivProfitAvatar;

  @NonNull
  public final ImageView ivProfitRecord;

  @NonNull
  public final ImageView ivProfitState;

  @NonNull
  public final LottieAnimationView ivWinAnimation;

  @NonNull
  public final GambleDiceBettorProfit layoutProfitBettor;

  @NonNull
  public final GambleDiceDealerProfit layoutProfitDealer;

  @NonNull
  public final MediumTextView tvProfitAgain;

  @NonNull
  public final MediumTextView tvProfitClose;

  /**
   * Private; the argument order mirrors the constructor call at the end of bind, so adding a view
   * means changing both together.
   */
  private FragmentRoomGambleDiceResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flProfitRoot, @NonNull SoulAvatarView ivProfitAvatar,
      @NonNull ImageView ivProfitRecord, @NonNull ImageView ivProfitState,
      @NonNull LottieAnimationView ivWinAnimation,
      @NonNull GambleDiceBettorProfit layoutProfitBettor,
      @NonNull GambleDiceDealerProfit layoutProfitDealer, @NonNull MediumTextView tvProfitAgain,
      @NonNull MediumTextView tvProfitClose) {
    this.rootView = rootView;
    this.flProfitRoot = flProfitRoot;
    this.ivProfitAvatar = ivProfitAvatar;
    this.ivProfitRecord = ivProfitRecord;
    this.ivProfitState = ivProfitState;
    this.ivWinAnimation = ivWinAnimation;
    this.layoutProfitBettor = layoutProfitBettor;
    this.layoutProfitDealer = layoutProfitDealer;
    this.tvProfitAgain = tvProfitAgain;
    this.tvProfitClose = tvProfitClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomGambleDiceResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so layout params from a container are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomGambleDiceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attaching happens afterwards through addView, which
    // needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_room_gamble_dice_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRoomGambleDiceResultBinding bind(@NonNull View rootView) {
    // Holds the id of the view being checked, so that it is still set when a break leaves the
    // block.
    int id;
    // The labeled block is left by break on the first null lookup; falling out of it normally is
    // impossible because its end returns.
    missingId: {
      id = R.id.fl_profit_root;
      FrameLayout flProfitRoot = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flProfitRoot == null) {
        break missingId;
      }

      id = R.id.iv_profit_avatar;
      SoulAvatarView ivProfitAvatar = (SoulAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (ivProfitAvatar == null) {
        break missingId;
      }

      id = R.id.iv_profit_record;
      ImageView ivProfitRecord = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProfitRecord == null) {
        break missingId;
      }

      id = R.id.iv_profit_state;
      ImageView ivProfitState = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProfitState == null) {
        break missingId;
      }

      id = R.id.iv_win_animation;
      // Cast to the animation view class; a view of another class with this id throws
      // ClassCastException rather than the missing-view error.
      LottieAnimationView ivWinAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (ivWinAnimation == null) {
        break missingId;
      }

      id = R.id.layout_profit_bettor;
      GambleDiceBettorProfit layoutProfitBettor = (GambleDiceBettorProfit) ViewBindings.findChildViewById(rootView, id);
      if (layoutProfitBettor == null) {
        break missingId;
      }

      id = R.id.layout_profit_dealer;
      GambleDiceDealerProfit layoutProfitDealer = (GambleDiceDealerProfit) ViewBindings.findChildViewById(rootView, id);
      if (layoutProfitDealer == null) {
        break missingId;
      }

      id = R.id.tv_profit_again;
      MediumTextView tvProfitAgain = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProfitAgain == null) {
        break missingId;
      }

      // For example, if tv_profit_close is missing but the eight earlier ids exist, id ends as
      // R.id.tv_profit_close and the exception message ends with that name.
      id = R.id.tv_profit_close;
      MediumTextView tvProfitClose = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProfitClose == null) {
        break missingId;
      }

      // rootView is cast only here, after every child is found, so a wrong root class is reported
      // only once the children pass.
      return new FragmentRoomGambleDiceResultBinding((ConstraintLayout) rootView, flProfitRoot,
          ivProfitAvatar, ivProfitRecord, ivProfitState, ivWinAnimation, layoutProfitBettor,
          layoutProfitDealer, tvProfitAgain, tvProfitClose);
    }
    // Reached only by a break; getResourceName maps the int id to its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
