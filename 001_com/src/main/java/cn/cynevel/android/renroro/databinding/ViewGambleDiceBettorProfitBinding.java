/*
 * Binds the bettor profit row: a coin image, a linear layout for the bet result, and text views
 * for the dice, the profit and the profit coin amount. Inflation and binding follow the same flow
 * as the other bindings. bind resolves five children in order and throws a NullPointerException
 * with the missing ID's resource name at the first gap.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import androidx.viewbinding.ViewBindings;

public final class ViewGambleDiceBettorProfitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBettorProfitCoin;

  /**
   * A LinearLayout container, so callers reach whatever sits under it through this field; its
   * children are not bound here.
   */
  @NonNull
  public final LinearLayout llBetResult;

  @NonNull
  public final TextView tvBettorDice;

  @NonNull
  public final TextView tvBettorProfit;

  @NonNull
  public final TextView tvBettorProfitCoin;

  /**
   * Takes views that have already been checked; bind is its only caller, so every argument is
   * non-null when it runs.
   */
  private ViewGambleDiceBettorProfitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBettorProfitCoin, @NonNull LinearLayout llBetResult,
      @NonNull TextView tvBettorDice, @NonNull TextView tvBettorProfit,
      @NonNull TextView tvBettorProfitCoin) {
    this.rootView = rootView;
    this.ivBettorProfitCoin = ivBettorProfitCoin;
    this.llBetResult = llBetResult;
    this.tvBettorDice = tvBettorDice;
    this.tvBettorProfit = tvBettorProfit;
    this.tvBettorProfitCoin = tvBettorProfitCoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGambleDiceBettorProfitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGambleDiceBettorProfitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is null when called through the single-argument overload, which the inflater accepts
    // as long as attach stays false.
    View root = inflater.inflate(R.layout.view_gamble_dice_bettor_profit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGambleDiceBettorProfitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_bettor_profit_coin;
      ImageView ivBettorProfitCoin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBettorProfitCoin == null) {
        break missingId;
      }

      id = R.id.ll_bet_result;
      // If ll_bet_result resolves to a view that is not a LinearLayout, this cast throws before
      // the null check is reached.
      LinearLayout llBetResult = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBetResult == null) {
        break missingId;
      }

      id = R.id.tv_bettor_dice;
      TextView tvBettorDice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBettorDice == null) {
        break missingId;
      }

      id = R.id.tv_bettor_profit;
      TextView tvBettorProfit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBettorProfit == null) {
        break missingId;
      }

      id = R.id.tv_bettor_profit_coin;
      TextView tvBettorProfitCoin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBettorProfitCoin == null) {
        break missingId;
      }

      return new ViewGambleDiceBettorProfitBinding((ConstraintLayout) rootView, ivBettorProfitCoin,
          llBetResult, tvBettorDice, tvBettorProfit, tvBettorProfitCoin);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows an
    // entry such as id/tv_bettor_dice rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
