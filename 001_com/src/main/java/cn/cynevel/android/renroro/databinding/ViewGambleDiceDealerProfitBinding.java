/*
 * Binds the dealer-profit panel layout of the dice game to typed references. inflate builds the
 * view tree from R.layout.view_gamble_dice_dealer_profit and hands its root to bind. bind looks up
 * fifteen child views by id and then either constructs the binding with all of them or throws,
 * naming the first id it did not find. The resulting object holds no state beyond those final
 * references, so after one inflate or bind call a caller reads and updates the views through its
 * fields. bind can also be called directly on a tree inflated elsewhere, as long as that tree's
 * root is a LinearLayout.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import androidx.viewbinding.ViewBindings;

public final class ViewGambleDiceDealerProfitBinding implements ViewBinding {
  /**
   * The root passed to bind, kept as a LinearLayout. bind casts to this type when it constructs
   * the binding, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is set once in the constructor. Because bind only returns after all lookups
   * succeed, none of these fields is null on a built instance.
   */
  @NonNull
  public final Guideline guideVerticalMiddle;

  @NonNull
  public final ImageView ivDealerProfitCoin;

  @NonNull
  public final ImageView ivProfitLostCoin;

  @NonNull
  public final ImageView ivProfitWonCoin;

  /**
   * The list view is only looked up here. This class attaches no adapter or layout manager, so the
   * caller supplies both.
   */
  @NonNull
  public final RecyclerView rvWonList;

  @NonNull
  public final TextView tvDealerDice;

  @NonNull
  public final TextView tvDealerProfit;

  @NonNull
  public final TextView tvDealerProfitCoin;

  @NonNull
  public final TextView tvProfitLostCoin;

  @NonNull
  public final TextView tvProfitWonCoin;

  @NonNull
  public final TextView tvWonBetTitle;

  @NonNull
  public final TextView tvWonGetTitle;

  @NonNull
  public final TextView tvWonNameTitle;

  /**
   * vProfitBig and vProfitSmall are looked up as plain View with no cast, so any view type under
   * those ids is accepted.
   */
  @NonNull
  public final View vProfitBig;

  @NonNull
  public final View vProfitSmall;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ViewGambleDiceDealerProfitBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline guideVerticalMiddle, @NonNull ImageView ivDealerProfitCoin,
      @NonNull ImageView ivProfitLostCoin, @NonNull ImageView ivProfitWonCoin,
      @NonNull RecyclerView rvWonList, @NonNull TextView tvDealerDice,
      @NonNull TextView tvDealerProfit, @NonNull TextView tvDealerProfitCoin,
      @NonNull TextView tvProfitLostCoin, @NonNull TextView tvProfitWonCoin,
      @NonNull TextView tvWonBetTitle, @NonNull TextView tvWonGetTitle,
      @NonNull TextView tvWonNameTitle, @NonNull View vProfitBig, @NonNull View vProfitSmall) {
    this.rootView = rootView;
    this.guideVerticalMiddle = guideVerticalMiddle;
    this.ivDealerProfitCoin = ivDealerProfitCoin;
    this.ivProfitLostCoin = ivProfitLostCoin;
    this.ivProfitWonCoin = ivProfitWonCoin;
    this.rvWonList = rvWonList;
    this.tvDealerDice = tvDealerDice;
    this.tvDealerProfit = tvDealerProfit;
    this.tvDealerProfitCoin = tvDealerProfitCoin;
    this.tvProfitLostCoin = tvProfitLostCoin;
    this.tvProfitWonCoin = tvProfitWonCoin;
    this.tvWonBetTitle = tvWonBetTitle;
    this.tvWonGetTitle = tvWonGetTitle;
    this.tvWonNameTitle = tvWonNameTitle;
    this.vProfitBig = vProfitBig;
    this.vProfitSmall = vProfitSmall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGambleDiceDealerProfitBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching. LayoutInflater then turns none of the root's XML
    // layout attributes into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGambleDiceDealerProfitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent, if given, only supplies layout params. Attaching is done
    // separately below, which lets bind receive the layout's own root rather than the parent that
    // inflating with true would return.
    View root = inflater.inflate(R.layout.view_gamble_dice_dealer_profit, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGambleDiceDealerProfitBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Lookups run in a fixed order, and id is overwritten before each one, so at a break id holds
    // the id that just failed. For example, if both tv_dealer_dice and v_profit_small are absent,
    // the break follows id = R.id.tv_dealer_dice, and only that id appears in the message.
    missingId: {
      id = R.id.guide_vertical_middle;
      // Each cast assumes the layout declares this id on a view of that type. A mismatch throws
      // ClassCastException here instead of the missing-view exception.
      Guideline guideVerticalMiddle = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideVerticalMiddle == null) {
        break missingId;
      }

      id = R.id.iv_dealer_profit_coin;
      ImageView ivDealerProfitCoin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDealerProfitCoin == null) {
        break missingId;
      }

      id = R.id.iv_profit_lost_coin;
      ImageView ivProfitLostCoin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProfitLostCoin == null) {
        break missingId;
      }

      id = R.id.iv_profit_won_coin;
      ImageView ivProfitWonCoin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProfitWonCoin == null) {
        break missingId;
      }

      id = R.id.rv_won_list;
      RecyclerView rvWonList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvWonList == null) {
        break missingId;
      }

      id = R.id.tv_dealer_dice;
      TextView tvDealerDice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDealerDice == null) {
        break missingId;
      }

      id = R.id.tv_dealer_profit;
      TextView tvDealerProfit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDealerProfit == null) {
        break missingId;
      }

      id = R.id.tv_dealer_profit_coin;
      TextView tvDealerProfitCoin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDealerProfitCoin == null) {
        break missingId;
      }

      id = R.id.tv_profit_lost_coin;
      TextView tvProfitLostCoin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProfitLostCoin == null) {
        break missingId;
      }

      id = R.id.tv_profit_won_coin;
      TextView tvProfitWonCoin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProfitWonCoin == null) {
        break missingId;
      }

      id = R.id.tv_won_bet_title;
      TextView tvWonBetTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWonBetTitle == null) {
        break missingId;
      }

      id = R.id.tv_won_get_title;
      TextView tvWonGetTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWonGetTitle == null) {
        break missingId;
      }

      id = R.id.tv_won_name_title;
      TextView tvWonNameTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWonNameTitle == null) {
        break missingId;
      }

      id = R.id.v_profit_big;
      View vProfitBig = ViewBindings.findChildViewById(rootView, id);
      if (vProfitBig == null) {
        break missingId;
      }

      id = R.id.v_profit_small;
      View vProfitSmall = ViewBindings.findChildViewById(rootView, id);
      if (vProfitSmall == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The root is cast to LinearLayout
      // at this point.
      return new ViewGambleDiceDealerProfitBinding((LinearLayout) rootView, guideVerticalMiddle,
          ivDealerProfitCoin, ivProfitLostCoin, ivProfitWonCoin, rvWonList, tvDealerDice,
          tvDealerProfit, tvDealerProfitCoin, tvProfitLostCoin, tvProfitWonCoin, tvWonBetTitle,
          tvWonGetTitle, tvWonNameTitle, vProfitBig, vProfitSmall);
    }
    // getResourceName turns the numeric id into its full package:id/entry name, so the message
    // names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
