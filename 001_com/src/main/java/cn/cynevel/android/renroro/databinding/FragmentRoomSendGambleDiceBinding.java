/*
 * Holds typed references to the views of the fragment_room_send_gamble_dice layout under a
 * ConstraintLayout root: two text inputs, several image buttons including a GambleDiceButton,
 * several text labels and a plain View. The inflate overloads build the view tree and hand it to
 * bind. Bind looks up every child by id in a fixed order and constructs the holder only when all
 * twelve are present. Callers keep the returned instance and reach the views through its public
 * final fields, which are set once in the private constructor and never reassigned.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;
import cn.cynevel.android.renroro.party.widget.gambledice.GambleDiceButton;

import com.cynevel.android.middleware.view.DINCondensedTextView;
import com.cynevel.android.middleware.view.MediumTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentRoomSendGambleDiceBinding implements ViewBinding {
  /**
   * The layout's top-level view. Bind casts whatever root it receives to ConstraintLayout, so a
   * root of any other type fails with a ClassCastException at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etBetCoin;

  @NonNull
  public final EditText etPersonNum;

  @NonNull
  public final ImageView ivBetRecord;

  @NonNull
  public final ImageView ivGameHelp;

  /**
   * Declared as a GambleDiceButton, so the view found under iv_game_send must be of that class for
   * the assignment in bind to hold.
   */
  @NonNull
  public final GambleDiceButton ivGameSend;

  @NonNull
  public final ImageView ivSendClose;

  @NonNull
  public final MediumTextView tvBetCoin;

  @NonNull
  public final TextView tvDealerCharge;

  @NonNull
  public final DINCondensedTextView tvDealerCoin;

  @NonNull
  public final TextView tvGameTips;

  @NonNull
  public final MediumTextView tvPersonNum;

  @NonNull
  public final View vDealerCoin;

  /**
   * Only bind calls this, and only after confirming every argument is non-null, so each field is
   * guaranteed present once an instance exists.
   */
  private FragmentRoomSendGambleDiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etBetCoin, @NonNull EditText etPersonNum, @NonNull ImageView ivBetRecord,
      @NonNull ImageView ivGameHelp, @NonNull GambleDiceButton ivGameSend,
      @NonNull ImageView ivSendClose, @NonNull MediumTextView tvBetCoin,
      @NonNull TextView tvDealerCharge, @NonNull DINCondensedTextView tvDealerCoin,
      @NonNull TextView tvGameTips, @NonNull MediumTextView tvPersonNum, @NonNull View vDealerCoin) {
    this.rootView = rootView;
    this.etBetCoin = etBetCoin;
    this.etPersonNum = etPersonNum;
    this.ivBetRecord = ivBetRecord;
    this.ivGameHelp = ivGameHelp;
    this.ivGameSend = ivGameSend;
    this.ivSendClose = ivSendClose;
    this.tvBetCoin = tvBetCoin;
    this.tvDealerCharge = tvDealerCharge;
    this.tvDealerCoin = tvDealerCoin;
    this.tvGameTips = tvGameTips;
    this.tvPersonNum = tvPersonNum;
    this.vDealerCoin = vDealerCoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomSendGambleDiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the inflated root gets no layout parameters from a container and
    // is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomSendGambleDiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can take layout parameters
    // from it without adding the view. Adding happens explicitly below, and only when asked, so
    // bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_room_send_gamble_dice, parent, false);
    if (attachToParent) {
      // Adds the inflated root as the parent's last child before the children are bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomSendGambleDiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Every lookup writes its id into id before searching, so when a null result breaks out of
    // this block, id still holds the missing view's id. For example, if only tv_dealer_charge is
    // absent, the first seven lookups succeed and id is left at R.id.tv_dealer_charge.
    missingId: {
      id = R.id.et_bet_coin;
      EditText etBetCoin = ViewBindings.findChildViewById(rootView, id);
      if (etBetCoin == null) {
        break missingId;
      }

      id = R.id.et_person_num;
      EditText etPersonNum = ViewBindings.findChildViewById(rootView, id);
      if (etPersonNum == null) {
        break missingId;
      }

      id = R.id.iv_bet_record;
      ImageView ivBetRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivBetRecord == null) {
        break missingId;
      }

      id = R.id.iv_game_help;
      ImageView ivGameHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivGameHelp == null) {
        break missingId;
      }

      id = R.id.iv_game_send;
      GambleDiceButton ivGameSend = ViewBindings.findChildViewById(rootView, id);
      if (ivGameSend == null) {
        break missingId;
      }

      id = R.id.iv_send_close;
      ImageView ivSendClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSendClose == null) {
        break missingId;
      }

      id = R.id.tv_bet_coin;
      MediumTextView tvBetCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvBetCoin == null) {
        break missingId;
      }

      id = R.id.tv_dealer_charge;
      TextView tvDealerCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerCharge == null) {
        break missingId;
      }

      id = R.id.tv_dealer_coin;
      DINCondensedTextView tvDealerCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerCoin == null) {
        break missingId;
      }

      id = R.id.tv_game_tips;
      TextView tvGameTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTips == null) {
        break missingId;
      }

      id = R.id.tv_person_num;
      MediumTextView tvPersonNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonNum == null) {
        break missingId;
      }

      id = R.id.v_dealer_coin;
      View vDealerCoin = ViewBindings.findChildViewById(rootView, id);
      if (vDealerCoin == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view. The unchecked cast of rootView to
      // ConstraintLayout happens here.
      return new FragmentRoomSendGambleDiceBinding((ConstraintLayout) rootView, etBetCoin,
          etPersonNum, ivBetRecord, ivGameHelp, ivGameSend, ivSendClose, tvBetCoin, tvDealerCharge,
          tvDealerCoin, tvGameTips, tvPersonNum, vDealerCoin);
    }
    // Turns the numeric id into its full resource name so the exception message names the missing
    // view. getResourceName throws its own exception if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException rather than returned as a partly
    // filled holder, so callers never see null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
