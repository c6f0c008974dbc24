/*
 * Binds the business_fragment_vip_gift layout, whose single required child is the rvVip recycler
 * view, under a ConstraintLayout root. inflate creates the tree and optionally attaches it before
 * calling bind. bind returns the holder or throws a NullPointerException naming the missing id.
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

public final class BusinessFragmentVipGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvVip;

  private BusinessFragmentVipGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvVip) {
    this.rootView = rootView;
    this.rvVip = rvVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessFragmentVipGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root is not placed in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessFragmentVipGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.business_fragment_vip_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessFragmentVipGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvVip;
      // The cast assumes the view under this id is a RecyclerView; a view of another type throws
      // ClassCastException rather than the missing-view exception.
      RecyclerView rvVip = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvVip == null) {
        break missingId;
      }

      return new BusinessFragmentVipGiftBinding((ConstraintLayout) rootView, rvVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
