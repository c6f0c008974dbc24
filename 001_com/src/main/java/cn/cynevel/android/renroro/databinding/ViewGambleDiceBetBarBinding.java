/*
 * Holds the dice bet bar's views: a coin image, a coin label and a plain view for each of the big
 * and small sides. inflate creates the view tree from the bet-bar layout and passes the root to
 * bind. bind checks the six children kind by kind, big before small, and builds the binding only
 * if none is missing; otherwise it throws naming the first absent ID.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import com.cynevel.android.middleware.view.MediumTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewGambleDiceBetBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCoinBig;

  @NonNull
  public final ImageView ivCoinSmall;

  @NonNull
  public final MediumTextView tvCoinBig;

  @NonNull
  public final MediumTextView tvCoinSmall;

  /**
   * Plain View fields, like vSmall below, are taken from the lookup without a cast, so their
   * concrete class is left to the layout.
   */
  @NonNull
  public final View vBig;

  @NonNull
  public final View vSmall;

  private ViewGambleDiceBetBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCoinBig, @NonNull ImageView ivCoinSmall,
      @NonNull MediumTextView tvCoinBig, @NonNull MediumTextView tvCoinSmall, @NonNull View vBig,
      @NonNull View vSmall) {
    this.rootView = rootView;
    this.ivCoinBig = ivCoinBig;
    this.ivCoinSmall = ivCoinSmall;
    this.tvCoinBig = tvCoinBig;
    this.tvCoinSmall = tvCoinSmall;
    this.vBig = vBig;
    this.vSmall = vSmall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGambleDiceBetBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a detached root; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGambleDiceBetBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_gamble_dice_bet_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGambleDiceBetBarBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block replaces six nested ifs. Every failed check jumps to the same error code
    // after the block, and only the fully successful path reaches the return.
    missingId: {
      id = R.id.iv_coin_big;
      ImageView ivCoinBig = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCoinBig == null) {
        break missingId;
      }

      id = R.id.iv_coin_small;
      ImageView ivCoinSmall = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCoinSmall == null) {
        break missingId;
      }

      id = R.id.tv_coin_big;
      MediumTextView tvCoinBig = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoinBig == null) {
        break missingId;
      }

      id = R.id.tv_coin_small;
      MediumTextView tvCoinSmall = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoinSmall == null) {
        break missingId;
      }

      id = R.id.v_big;
      // No cast here, so only absence can fail this step, never a type mismatch.
      View vBig = ViewBindings.findChildViewById(rootView, id);
      if (vBig == null) {
        break missingId;
      }

      id = R.id.v_small;
      View vSmall = ViewBindings.findChildViewById(rootView, id);
      if (vSmall == null) {
        break missingId;
      }

      return new ViewGambleDiceBetBarBinding((ConstraintLayout) rootView, ivCoinBig, ivCoinSmall,
          tvCoinBig, tvCoinSmall, vBig, vSmall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
