/*
 * Binds the business_fragment_wreath_board layout to a holder with the giftDesc text view and the
 * rvWreath recycler view. inflate builds and optionally attaches the tree, then bind fetches
 * giftDesc first and rvWreath second. bind throws on the first that is null; otherwise it returns
 * them together with the root cast to ConstraintLayout.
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

public final class BusinessFragmentWreathBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView giftDesc;

  @NonNull
  public final RecyclerView rvWreath;

  private BusinessFragmentWreathBoardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView giftDesc, @NonNull RecyclerView rvWreath) {
    this.rootView = rootView;
    this.giftDesc = giftDesc;
    this.rvWreath = rvWreath;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessFragmentWreathBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessFragmentWreathBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; addView below does that only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.business_fragment_wreath_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessFragmentWreathBoardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.giftDesc;
      TextView giftDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (giftDesc == null) {
        break missingId;
      }

      // Checked only after giftDesc succeeded, so when both are absent the error names giftDesc,
      // not rvWreath.
      id = R.id.rvWreath;
      RecyclerView rvWreath = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvWreath == null) {
        break missingId;
      }

      return new BusinessFragmentWreathBoardBinding((ConstraintLayout) rootView, giftDesc,
          rvWreath);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
