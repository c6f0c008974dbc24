/*
 * Gives typed, final access to the six required children of the business_item_vp_pocket layout.
 * inflate creates the layout from a LayoutInflater and forwards its root to bind, and bind can
 * also take a root inflated elsewhere. bind resolves the children one by one and stops at the
 * first that cannot be found. Otherwise it builds the instance through the private constructor, so
 * every field of a returned binding is set.
 */
package com.cynevel.android.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.business.R;
import com.cynevel.android.middleware.view.SoulAvatarView;
import com.cynevel.android.middleware.view.SoulRoundImageView;

import androidx.viewbinding.ViewBindings;

public final class BusinessItemVpPocketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SoulRoundImageView imgCornerContent;

  @NonNull
  public final TextView tvCountItemPocket;

  @NonNull
  public final TextView tvRightCornerContent;

  @NonNull
  public final TextView tvValidityTime;

  @NonNull
  public final SoulAvatarView wreath;

  @NonNull
  public final TextView wreathName;

  private BusinessItemVpPocketBinding(@NonNull ConstraintLayout rootView,
      @NonNull SoulRoundImageView imgCornerContent, @NonNull TextView tvCountItemPocket,
      @NonNull TextView tvRightCornerContent, @NonNull TextView tvValidityTime,
      @NonNull SoulAvatarView wreath, @NonNull TextView wreathName) {
    this.rootView = rootView;
    this.imgCornerContent = imgCornerContent;
    this.tvCountItemPocket = tvCountItemPocket;
    this.tvRightCornerContent = tvRightCornerContent;
    this.tvValidityTime = tvValidityTime;
    this.wreath = wreath;
    this.wreathName = wreathName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessItemVpPocketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessItemVpPocketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root that bind
    // expects. The parent, when given, only contributes layout params until it is attached below.
    View root = inflater.inflate(R.layout.business_item_vp_pocket, parent, false);
    // Callers passing true must also pass a parent, since addView runs on it with no null check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessItemVpPocketBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends in the exception below.
    int id;
    // Each step writes id before its lookup, so the value left after a break is the ID that
    // failed. The throw below reports only that one child.
    missingId: {
      id = R.id.imgCornerContent;
      SoulRoundImageView imgCornerContent = ViewBindings.findChildViewById(rootView, id);
      if (imgCornerContent == null) {
        break missingId;
      }

      // The resource ID tv_count_item_pocket is written in a different style from the field
      // tvCountItemPocket. Renaming the ID in the layout means changing this lookup to match.
      id = R.id.tv_count_item_pocket;
      TextView tvCountItemPocket = ViewBindings.findChildViewById(rootView, id);
      if (tvCountItemPocket == null) {
        break missingId;
      }

      id = R.id.tvRightCornerContent;
      TextView tvRightCornerContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRightCornerContent == null) {
        break missingId;
      }

      id = R.id.tvValidityTime;
      TextView tvValidityTime = ViewBindings.findChildViewById(rootView, id);
      if (tvValidityTime == null) {
        break missingId;
      }

      id = R.id.wreath;
      SoulAvatarView wreath = ViewBindings.findChildViewById(rootView, id);
      if (wreath == null) {
        break missingId;
      }

      id = R.id.wreathName;
      TextView wreathName = ViewBindings.findChildViewById(rootView, id);
      if (wreathName == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The root must be a ConstraintLayout,
      // or the cast throws ClassCastException.
      return new BusinessItemVpPocketBinding((ConstraintLayout) rootView, imgCornerContent,
          tvCountItemPocket, tvRightCornerContent, tvValidityTime, wreath, wreathName);
    }
    // The failure surfaces as a NullPointerException carrying the resolved resource name of the
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
