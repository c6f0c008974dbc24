/*
 * Inflates or wraps the view_block_message_vip_gift layout and keeps typed references to its
 * ConstraintLayout root, the inner ConstraintLayout clMsgContainer, the ImageView ivGiftImage and
 * the TextView tvGiftDesc. The inflate overloads hand the root to bind. bind looks up the three
 * children in turn and builds the binding only when all are present. Otherwise it throws naming
 * the first one missing.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import androidx.viewbinding.ViewBindings;

public final class ViewBlockMessageVipGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMsgContainer;

  @NonNull
  public final ImageView ivGiftImage;

  @NonNull
  public final TextView tvGiftDesc;

  private ViewBlockMessageVipGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMsgContainer, @NonNull ImageView ivGiftImage,
      @NonNull TextView tvGiftDesc) {
    this.rootView = rootView;
    this.clMsgContainer = clMsgContainer;
    this.ivGiftImage = ivGiftImage;
    this.tvGiftDesc = tvGiftDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBlockMessageVipGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBlockMessageVipGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. With attachToParent true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_block_message_vip_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBlockMessageVipGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its resource in id, so the order here decides which view is
      // reported when several are missing: clMsgContainer, then ivGiftImage, then tvGiftDesc.
      id = R.id.clMsgContainer;
      ConstraintLayout clMsgContainer = ViewBindings.findChildViewById(rootView, id);
      if (clMsgContainer == null) {
        break missingId;
      }

      id = R.id.ivGiftImage;
      ImageView ivGiftImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftImage == null) {
        break missingId;
      }

      id = R.id.tvGiftDesc;
      TextView tvGiftDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftDesc == null) {
        break missingId;
      }

      // All three children are non-null at this point, and the root is cast to ConstraintLayout,
      // which throws ClassCastException for any other root type.
      return new ViewBlockMessageVipGiftBinding((ConstraintLayout) rootView, clMsgContainer,
          ivGiftImage, tvGiftDesc);
    }
    // Only reached by break. id still holds the resource of the lookup that failed, which
    // getResourceName turns into the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
