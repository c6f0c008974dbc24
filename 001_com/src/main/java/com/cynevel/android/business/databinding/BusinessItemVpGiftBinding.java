/*
 * Holds typed references to the seven required children of the business_item_vp_gift layout, so
 * callers read them as fields instead of searching the view tree each time. Both inflate overloads
 * create the layout and pass its root to bind. Code that already has a root can call bind
 * directly. bind resolves the children in a fixed order and hands them to the private constructor,
 * so a returned binding never has a null field. getRoot returns the ConstraintLayout under which
 * all of them were found.
 */
package com.cynevel.android.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.business.R;
import com.cynevel.android.middleware.view.MarqueeTextView;
import com.cynevel.android.middleware.view.SoulRoundImageView;
import com.cynevel.android.middleware.view.StrikeTextView;

import androidx.viewbinding.ViewBindings;

public final class BusinessItemVpGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SoulRoundImageView imgCornerContent;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final StrikeTextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRightCornerContent;

  @NonNull
  public final MarqueeTextView tvTips;

  private BusinessItemVpGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull SoulRoundImageView imgCornerContent, @NonNull ImageView ivCover,
      @NonNull TextView tvName, @NonNull StrikeTextView tvOriginalPrice,
      @NonNull TextView tvPrice, @NonNull TextView tvRightCornerContent,
      @NonNull MarqueeTextView tvTips) {
    this.rootView = rootView;
    this.imgCornerContent = imgCornerContent;
    this.ivCover = ivCover;
    this.tvName = tvName;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvRightCornerContent = tvRightCornerContent;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessItemVpGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessItemVpGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root rather than
    // parent, and bind needs that root. parent still supplies layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.business_item_vp_gift, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessItemVpGiftBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends in the exception below.
    int id;
    // id always holds the ID of the lookup just tried, so a break leaves it naming the first child
    // that came back null. Only the return inside this block skips the throw.
    missingId: {
      id = R.id.imgCornerContent;
      SoulRoundImageView imgCornerContent = ViewBindings.findChildViewById(rootView, id);
      if (imgCornerContent == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      StrikeTextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvRightCornerContent;
      TextView tvRightCornerContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRightCornerContent == null) {
        break missingId;
      }

      id = R.id.tvTips;
      MarqueeTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout. Any other root type fails here
      // with a ClassCastException, even after every child was found.
      return new BusinessItemVpGiftBinding((ConstraintLayout) rootView, imgCornerContent, ivCover,
          tvName, tvOriginalPrice, tvPrice, tvRightCornerContent, tvTips);
    }
    // getResourceName gives the ID's full package:type/entry name, so the message names the
    // missing view rather than printing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
