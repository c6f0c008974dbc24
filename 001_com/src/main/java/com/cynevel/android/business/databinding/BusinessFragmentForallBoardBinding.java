/*
 * Binds the business_fragment_forall_board layout. inflate creates the tree and hands its root to
 * bind, which fetches the recycler view and then the description text by id. bind returns an
 * immutable holder whose getRoot is the ConstraintLayout root, or throws naming the first absent
 * view.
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

public final class BusinessFragmentForallBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvForAllVp;

  @NonNull
  public final TextView tvDescForAllVp;

  private BusinessFragmentForallBoardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvForAllVp, @NonNull TextView tvDescForAllVp) {
    this.rootView = rootView;
    this.rvForAllVp = rvForAllVp;
    this.tvDescForAllVp = tvDescForAllVp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessFragmentForallBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessFragmentForallBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds to the parent only when asked; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.business_fragment_forall_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessFragmentForallBoardBinding bind(@NonNull View rootView) {
    int id;
    // A null from either lookup breaks here with id set to that view's resource id. The recycler
    // is checked first, so it is the one reported when both are absent.
    missingId: {
      id = R.id.rv_for_all_vp;
      RecyclerView rvForAllVp = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvForAllVp == null) {
        break missingId;
      }

      id = R.id.tv_desc_for_all_vp;
      TextView tvDescForAllVp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescForAllVp == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type throws ClassCastException here.
      return new BusinessFragmentForallBoardBinding((ConstraintLayout) rootView, rvForAllVp,
          tvDescForAllVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
