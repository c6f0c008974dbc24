/*
 * Binds the business_dialog_soul_gift layout, whose children include two included layouts that are
 * wrapped in their own binding classes. inflate builds the tree and delegates to bind. bind finds
 * each child by id, and for the two included ones it calls the nested binding's bind on the found
 * view. All results go to the private constructor only when every lookup succeeded. A missing view
 * at either level ends bind with an exception.
 */
package com.cynevel.android.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.business.R;
import com.cynevel.android.middleware.view.SoulAvatarView;

import androidx.viewbinding.ViewBindings;

public final class BusinessDialogSoulGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view; its own fields reach the views inside the included
   * layout.
   */
  @NonNull
  public final BusinessLayoutGiftExplanationBinding explanationLayout;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final BusinessLayoutGiftSoulBinding giftLayout;

  @NonNull
  public final SoulAvatarView ivAvatar;

  private BusinessDialogSoulGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull BusinessLayoutGiftExplanationBinding explanationLayout,
      @NonNull FrameLayout flContainer, @NonNull BusinessLayoutGiftSoulBinding giftLayout,
      @NonNull SoulAvatarView ivAvatar) {
    this.rootView = rootView;
    this.explanationLayout = explanationLayout;
    this.flContainer = flContainer;
    this.giftLayout = giftLayout;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessDialogSoulGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; adding the root to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessDialogSoulGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since attaching is a separate addView
    // call.
    View root = inflater.inflate(R.layout.business_dialog_soul_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessDialogSoulGiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.explanationLayout;
      // Fetched as a plain View because it is handed to the nested bind, which checks its own root
      // type.
      View explanationLayout = ViewBindings.findChildViewById(rootView, id);
      if (explanationLayout == null) {
        break missingId;
      }
      // The nested bind runs before flContainer is looked up, so a missing view inside
      // explanationLayout throws from there first, even if flContainer is also missing.
      BusinessLayoutGiftExplanationBinding binding_explanationLayout = BusinessLayoutGiftExplanationBinding.bind(explanationLayout);

      id = R.id.flContainer;
      FrameLayout flContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.giftLayout;
      View giftLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout == null) {
        break missingId;
      }
      // Any failure inside this nested bind escapes from here, so the outer bind never reaches
      // ivAvatar.
      BusinessLayoutGiftSoulBinding binding_giftLayout = BusinessLayoutGiftSoulBinding.bind(giftLayout);

      id = R.id.ivAvatar;
      SoulAvatarView ivAvatar = (SoulAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      return new BusinessDialogSoulGiftBinding((ConstraintLayout) rootView,
          binding_explanationLayout, flContainer, binding_giftLayout, ivAvatar);
    }
    // Reached only for a missing direct child; failures inside the nested layouts are thrown by
    // their own bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
