/*
 * Turns the fragment_region_list layout into one object that holds ten typed child views and the
 * root ConstraintLayout. These include an input row, a selected-region row, a region RecyclerView
 * with a StickyHeadContainer header, and a NetErrorView. Callers inflate, or bind an existing
 * root, and then use the public final fields. Construction is all-or-nothing: bind either finds
 * every view or throws, so no field is ever left null.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.middleware.rtl.LtrTextView;
import com.cynevel.android.middleware.view.NetErrorView;
import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentRegionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRegionInput;

  @NonNull
  public final ImageView ivRegionInput;

  @NonNull
  public final ImageView ivRegionSelected;

  @NonNull
  public final RecyclerView rvRegionList;

  @NonNull
  public final Guideline selectedGuideline;

  @NonNull
  public final cn.talvafen.android.lib.common.stickyhead.StickyHeadContainer shcRegionHead;

  @NonNull
  public final TextView tvRegionInput;

  @NonNull
  public final LtrTextView tvRegionSelected;

  @NonNull
  public final View viewInputBg;

  @NonNull
  public final NetErrorView viewNetError;

  private FragmentRegionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRegionInput, @NonNull ImageView ivRegionInput,
      @NonNull ImageView ivRegionSelected, @NonNull RecyclerView rvRegionList,
      @NonNull Guideline selectedGuideline,
      @NonNull cn.talvafen.android.lib.common.stickyhead.StickyHeadContainer shcRegionHead,
      @NonNull TextView tvRegionInput, @NonNull LtrTextView tvRegionSelected,
      @NonNull View viewInputBg, @NonNull NetErrorView viewNetError) {
    this.rootView = rootView;
    this.clRegionInput = clRegionInput;
    this.ivRegionInput = ivRegionInput;
    this.ivRegionSelected = ivRegionSelected;
    this.rvRegionList = rvRegionList;
    this.selectedGuideline = selectedGuideline;
    this.shcRegionHead = shcRegionHead;
    this.tvRegionInput = tvRegionInput;
    this.tvRegionSelected = tvRegionSelected;
    this.viewInputBg = viewInputBg;
    this.viewNetError = viewNetError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own XML layout params are not applied, so a caller that needs
    // them should use the three-argument overload with a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the root view comes back directly. The optional addView below
    // then attaches it exactly once.
    View root = inflater.inflate(R.layout.fragment_region_list, parent, false);
    // A null parent combined with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegionListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets the ten lookups share a single failure path: any null result breaks
    // to the code after the block instead of repeating the exception at each step.
    missingId: {
      // The lookups run in field order, and that order decides which ID is reported when more than
      // one is missing. If clRegionInput is absent, it is reported even when later views are
      // absent too.
      id = R.id.clRegionInput;
      ConstraintLayout clRegionInput = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRegionInput == null) {
        break missingId;
      }

      id = R.id.ivRegionInput;
      ImageView ivRegionInput = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRegionInput == null) {
        break missingId;
      }

      id = R.id.ivRegionSelected;
      ImageView ivRegionSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRegionSelected == null) {
        break missingId;
      }

      id = R.id.rvRegionList;
      RecyclerView rvRegionList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRegionList == null) {
        break missingId;
      }

      // A Guideline is also required here. If the layout loses it, bind fails just as it would for
      // a visible view.
      id = R.id.selectedGuideline;
      Guideline selectedGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (selectedGuideline == null) {
        break missingId;
      }

      id = R.id.shcRegionHead;
      cn.talvafen.android.lib.common.stickyhead.StickyHeadContainer shcRegionHead =
          (cn.talvafen.android.lib.common.stickyhead.StickyHeadContainer) ViewBindings.findChildViewById(rootView, id);
      if (shcRegionHead == null) {
        break missingId;
      }

      id = R.id.tvRegionInput;
      TextView tvRegionInput = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRegionInput == null) {
        break missingId;
      }

      id = R.id.tvRegionSelected;
      LtrTextView tvRegionSelected = (LtrTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRegionSelected == null) {
        break missingId;
      }

      id = R.id.viewInputBg;
      // No cast is needed because the field is typed as a plain View, so any view type with this
      // ID is accepted.
      View viewInputBg = ViewBindings.findChildViewById(rootView, id);
      if (viewInputBg == null) {
        break missingId;
      }

      id = R.id.viewNetError;
      NetErrorView viewNetError = (NetErrorView) ViewBindings.findChildViewById(rootView, id);
      if (viewNetError == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose top element has another type
      // throws ClassCastException here, after all the child lookups have passed.
      return new FragmentRegionListBinding((ConstraintLayout) rootView, clRegionInput, ivRegionInput,
          ivRegionSelected, rvRegionList, selectedGuideline, shcRegionHead, tvRegionInput,
          tvRegionSelected, viewInputBg, viewNetError);
    }
    // Runs only after a break, and id then names the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
