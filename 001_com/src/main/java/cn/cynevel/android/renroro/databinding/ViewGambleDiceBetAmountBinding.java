/*
 * Binds the dice-bet amount panel: the big and small choice containers, the coin input field, the
 * time, tips and choice labels, and a plain result view. The inflate overloads build the layout
 * and defer to bind, which resolves the eight children in sequence and constructs the binding only
 * when all are present. A missing child aborts at the first gap with a NullPointerException
 * carrying that child's resource name. Callers holding a binding can therefore use every field
 * without null checks.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import com.cynevel.android.middleware.view.MediumTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewGambleDiceBetAmountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBetBig;

  @NonNull
  public final ConstraintLayout clBetSmall;

  /**
   * Typed as EditText, so callers read and write the entered coin amount through it directly; the
   * binding itself never parses or checks that text.
   */
  @NonNull
  public final EditText etBetCoin;

  @NonNull
  public final MediumTextView tvBetAmountTime;

  @NonNull
  public final TextView tvBetAmountTips;

  @NonNull
  public final MediumTextView tvBetBig;

  @NonNull
  public final MediumTextView tvBetSmall;

  /**
   * Held as a plain View because bind never casts it, so the layout may use any view class for
   * this ID.
   */
  @NonNull
  public final View vBetAmountResult;

  private ViewGambleDiceBetAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBetBig, @NonNull ConstraintLayout clBetSmall,
      @NonNull EditText etBetCoin, @NonNull MediumTextView tvBetAmountTime,
      @NonNull TextView tvBetAmountTips, @NonNull MediumTextView tvBetBig,
      @NonNull MediumTextView tvBetSmall, @NonNull View vBetAmountResult) {
    // Fields are assigned once here and are final, so a binding always refers to the same views it
    // was created with.
    this.rootView = rootView;
    this.clBetBig = clBetBig;
    this.clBetSmall = clBetSmall;
    this.etBetCoin = etBetCoin;
    this.tvBetAmountTime = tvBetAmountTime;
    this.tvBetAmountTips = tvBetAmountTips;
    this.tvBetBig = tvBetBig;
    this.tvBetSmall = tvBetSmall;
    this.vBetAmountResult = vBetAmountResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGambleDiceBetAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGambleDiceBetAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params that match the parent's type,
    // while leaving the addView decision to attachToParent.
    View root = inflater.inflate(R.layout.view_gamble_dice_bet_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGambleDiceBetAmountBinding bind(@NonNull View rootView) {
    int id;
    // All eight lookups share one id variable. For example, if tv_bet_amount_tips is missing, the
    // five lookups before it succeed, the break leaves id at tv_bet_amount_tips, and
    // getResourceName turns it into the full name shown in the message.
    missingId: {
      id = R.id.cl_bet_big;
      ConstraintLayout clBetBig = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBetBig == null) {
        break missingId;
      }

      id = R.id.cl_bet_small;
      ConstraintLayout clBetSmall = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBetSmall == null) {
        break missingId;
      }

      id = R.id.et_bet_coin;
      EditText etBetCoin = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etBetCoin == null) {
        break missingId;
      }

      id = R.id.tv_bet_amount_time;
      // The cast expects MediumTextView, so a layout that declares a different view class under
      // this ID fails here with ClassCastException.
      MediumTextView tvBetAmountTime = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBetAmountTime == null) {
        break missingId;
      }

      id = R.id.tv_bet_amount_tips;
      TextView tvBetAmountTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBetAmountTips == null) {
        break missingId;
      }

      id = R.id.tv_bet_big;
      MediumTextView tvBetBig = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBetBig == null) {
        break missingId;
      }

      id = R.id.tv_bet_small;
      MediumTextView tvBetSmall = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBetSmall == null) {
        break missingId;
      }

      id = R.id.v_bet_amount_result;
      View vBetAmountResult = ViewBindings.findChildViewById(rootView, id);
      if (vBetAmountResult == null) {
        break missingId;
      }

      return new ViewGambleDiceBetAmountBinding((ConstraintLayout) rootView, clBetBig, clBetSmall,
          etBetCoin, tvBetAmountTime, tvBetAmountTips, tvBetBig, tvBetSmall, vBetAmountResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
