/*
 * Binds the business_fragment_pocket_board layout to a holder with the rlvPocket recycler view and
 * the tvGiftFromPocketBoard text view. Both inflate overloads end in bind, which looks up the two
 * children in that order. It fails on the first one that is absent; otherwise it casts the root to
 * ConstraintLayout for getRoot.
 */
package com.cynevel.android.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.business.R;

import androidx.viewbinding.ViewBindings;

public final class BusinessFragmentPocketBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rlvPocket;

  @NonNull
  public final TextView tvGiftFromPocketBoard;

  private BusinessFragmentPocketBoardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rlvPocket, @NonNull TextView tvGiftFromPocketBoard) {
    this.rootView = rootView;
    this.rlvPocket = rlvPocket;
    this.tvGiftFromPocketBoard = tvGiftFromPocketBoard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessFragmentPocketBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessFragmentPocketBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.business_fragment_pocket_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessFragmentPocketBoardBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the message after the block names the view that was null.
    int id;
    missingId: {
      id = R.id.rlvPocket;
      RecyclerView rlvPocket = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rlvPocket == null) {
        break missingId;
      }

      // Reached only when rlvPocket was found; if this one is null, the reported id is
      // R.id.tv_gift_from_pocket_board.
      id = R.id.tv_gift_from_pocket_board;
      TextView tvGiftFromPocketBoard = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiftFromPocketBoard == null) {
        break missingId;
      }

      return new BusinessFragmentPocketBoardBinding((ConstraintLayout) rootView, rlvPocket,
          tvGiftFromPocketBoard);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
