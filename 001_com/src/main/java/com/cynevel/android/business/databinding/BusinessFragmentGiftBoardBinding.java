/*
 * Binds the business_fragment_gift_board layout, whose only required child is the rvGift recycler
 * view. inflate builds the tree from the layout, optionally adds it to a parent, then calls bind.
 * bind either returns the holder or throws a NullPointerException naming the missing id.
 */
package com.cynevel.android.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.business.R;

import androidx.viewbinding.ViewBindings;

public final class BusinessFragmentGiftBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvGift;

  private BusinessFragmentGiftBoardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvGift) {
    this.rootView = rootView;
    this.rvGift = rvGift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessFragmentGiftBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessFragmentGiftBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, shapes the root's layout params, but attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.business_fragment_gift_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessFragmentGiftBoardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvGift;
      RecyclerView rvGift = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvGift == null) {
        break missingId;
      }

      return new BusinessFragmentGiftBoardBinding((ConstraintLayout) rootView, rvGift);
    }
    // Reached only after a break; with a single lookup, id here is always R.id.rvGift.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
