/*
 * Holds typed references to the views of the business_dialog_vp_gift layout. Both inflate
 * overloads create the view tree from that layout and pass its root to bind. bind fetches every
 * required child by id in a fixed order, wraps two included sub-layouts in their own binding
 * objects, and hands everything to the private constructor. If any required child is absent, bind
 * stops at the first gap and throws a NullPointerException naming that id. All fields are final,
 * so one instance describes exactly one inflated tree.
 */
package com.cynevel.android.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.business.R;
import com.cynevel.android.middleware.view.SoulAvatarView;

import androidx.viewbinding.ViewBindings;

public final class BusinessDialogVpGiftBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGiftBoardContainer;

  @NonNull
  public final ConstraintLayout clGiftContainer;

  /**
   * Refers to the same object as rootView, because bind assigns the root itself rather than
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout clGiftDialogContainer;

  /**
   * Nested binding for an included layout; its own bind runs inside this class's bind, so the
   * views it requires must exist too.
   */
  @NonNull
  public final BusinessLayoutVpGiftExplanationBinding explanationLayout;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flGiftGuide;

  @NonNull
  public final BusinessLayoutGiftVpBinding giftLayout;

  @NonNull
  public final SoulAvatarView ivAvatar;

  @NonNull
  public final ImageView ivForShowAllVp;

  @NonNull
  public final RecyclerView recyclerAttendees;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvEditForallVp;

  private BusinessDialogVpGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGiftBoardContainer, @NonNull ConstraintLayout clGiftContainer,
      @NonNull ConstraintLayout clGiftDialogContainer,
      @NonNull BusinessLayoutVpGiftExplanationBinding explanationLayout,
      @NonNull FrameLayout flContainer, @NonNull FrameLayout flGiftGuide,
      @NonNull BusinessLayoutGiftVpBinding giftLayout, @NonNull SoulAvatarView ivAvatar,
      @NonNull ImageView ivForShowAllVp, @NonNull RecyclerView recyclerAttendees,
      @NonNull TextView tvAll, @NonNull TextView tvEditForallVp) {
    this.rootView = rootView;
    this.clGiftBoardContainer = clGiftBoardContainer;
    this.clGiftContainer = clGiftContainer;
    this.clGiftDialogContainer = clGiftDialogContainer;
    this.explanationLayout = explanationLayout;
    this.flContainer = flContainer;
    this.flGiftGuide = flGiftGuide;
    this.giftLayout = giftLayout;
    this.ivAvatar = ivAvatar;
    this.ivForShowAllVp = ivForShowAllVp;
    this.recyclerAttendees = recyclerAttendees;
    this.tvAll = tvAll;
    this.tvEditForallVp = tvEditForallVp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessDialogVpGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so no parent is used to build the root's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessDialogVpGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below; a non-null parent is still used to build the
    // root's layout params. When attachToParent is true the parent must be non-null, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.business_dialog_vp_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessDialogVpGiftBinding bind(@NonNull View rootView) {
    // Holds the id of the view being fetched, so after a break the exception can name exactly the
    // one that came back null.
    int id;
    // Each lookup breaks out of this labeled block on null, and the return at its end is reached
    // only when all are present. Checks run in declaration order, so when several views are absent
    // only the first is reported.
    missingId: {
      id = R.id.cl_gift_board_container;
      ConstraintLayout clGiftBoardContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clGiftBoardContainer == null) {
        break missingId;
      }

      id = R.id.clGiftContainer;
      ConstraintLayout clGiftContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clGiftContainer == null) {
        break missingId;
      }

      // The dialog container is the root itself, so it needs no lookup or null check; this cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout clGiftDialogContainer = (ConstraintLayout) rootView;

      id = R.id.explanationLayout;
      View explanationLayout = ViewBindings.findChildViewById(rootView, id);
      if (explanationLayout == null) {
        break missingId;
      }
      // Wraps the included layout's root in its own binding; that nested bind may throw its own
      // missing-view exception for ids inside the included layout.
      BusinessLayoutVpGiftExplanationBinding binding_explanationLayout = BusinessLayoutVpGiftExplanationBinding.bind(explanationLayout);

      id = R.id.flContainer;
      FrameLayout flContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.flGiftGuide;
      FrameLayout flGiftGuide = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flGiftGuide == null) {
        break missingId;
      }

      id = R.id.giftLayout;
      View giftLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout == null) {
        break missingId;
      }
      BusinessLayoutGiftVpBinding binding_giftLayout = BusinessLayoutGiftVpBinding.bind(giftLayout);

      id = R.id.ivAvatar;
      SoulAvatarView ivAvatar = (SoulAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_for_show_all_vp;
      ImageView ivForShowAllVp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivForShowAllVp == null) {
        break missingId;
      }

      id = R.id.recyclerAttendees;
      RecyclerView recyclerAttendees = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerAttendees == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_edit_forall_vp;
      TextView tvEditForallVp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEditForallVp == null) {
        break missingId;
      }

      return new BusinessDialogVpGiftBinding((ConstraintLayout) rootView, clGiftBoardContainer,
          clGiftContainer, clGiftDialogContainer, binding_explanationLayout, flContainer,
          flGiftGuide, binding_giftLayout, ivAvatar, ivForShowAllVp, recyclerAttendees, tvAll,
          tvEditForallVp);
    }
    // Example: if the lookup for ivAvatar returns null, id still equals R.id.ivAvatar,
    // getResourceName gives its full name in package:type/entry form, and the message is "Missing
    // required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
