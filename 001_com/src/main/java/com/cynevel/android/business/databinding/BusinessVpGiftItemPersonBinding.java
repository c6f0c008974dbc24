/*
 * Binds a person item for the gift view and holds typed references to an attendee container, an
 * avatar view, a spacer and three TextViews, all under a ConstraintLayout root. The inflate
 * overloads create the tree from the layout resource, optionally attach it, and pass the root to
 * bind. bind resolves the six children in a fixed order: container, avatar, space, attendee count,
 * avatar background and host sign. The instance is created only after every lookup succeeds, so
 * each public field is guaranteed non-null. The first child that cannot be found ends the lookup
 * early, and its resource name goes into the thrown exception.
 */
package com.cynevel.android.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.business.R;
import com.cynevel.android.middleware.view.SoulAvatarView;

import androidx.viewbinding.ViewBindings;

public final class BusinessVpGiftItemPersonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAttendeeContainer;

  @NonNull
  public final SoulAvatarView imgAvatar;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvAttendeeNum;

  @NonNull
  public final TextView tvAvatarBg;

  @NonNull
  public final TextView tvHostSign;

  private BusinessVpGiftItemPersonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAttendeeContainer, @NonNull SoulAvatarView imgAvatar,
      @NonNull Space space, @NonNull TextView tvAttendeeNum, @NonNull TextView tvAvatarBg,
      @NonNull TextView tvHostSign) {
    this.rootView = rootView;
    this.clAttendeeContainer = clAttendeeContainer;
    this.imgAvatar = imgAvatar;
    this.space = space;
    this.tvAttendeeNum = tvAttendeeNum;
    this.tvAvatarBg = tvAvatarBg;
    this.tvHostSign = tvHostSign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessVpGiftItemPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessVpGiftItemPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the item root. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.business_vp_gift_item_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessVpGiftItemPersonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // Resource ids here use underscores while the fields are camelCase, so renaming an id in the
      // layout requires changing only the lookup, not the field.
      id = R.id.cl_attendee_container;
      ConstraintLayout clAttendeeContainer =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAttendeeContainer == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      // The cast requires the view with this id to be a SoulAvatarView; a plain image view here
      // would throw ClassCastException.
      SoulAvatarView imgAvatar = (SoulAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_attendee_num;
      TextView tvAttendeeNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAttendeeNum == null) {
        break missingId;
      }

      id = R.id.tv_avatar_bg;
      TextView tvAvatarBg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarBg == null) {
        break missingId;
      }

      id = R.id.tv_host_sign;
      TextView tvHostSign = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHostSign == null) {
        break missingId;
      }

      // Constructor arguments follow the field order, not the lookup order, so the two orders must
      // be kept in step when a child is added.
      return new BusinessVpGiftItemPersonBinding((ConstraintLayout) rootView, clAttendeeContainer,
          imgAvatar, space, tvAttendeeNum, tvAvatarBg, tvHostSign);
    }
    // id holds whichever of the six lookups failed; for example, if only tv_avatar_bg is absent,
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
