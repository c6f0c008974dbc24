/*
 * Binds the views of the user_act_avatar_history layout, which are two image views, two text views
 * and a SuperRecyclerView under a LinearLayout root. The inflate overloads create the layout and
 * hand its root to bind. bind resolves the five children in a fixed order and builds an instance
 * only when all are found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lufficc.lightadapter.view.SuperRecyclerView;
import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

public final class UserActAvatarHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView currentAvatar;

  @NonNull
  public final SuperRecyclerView recyclerView;

  @NonNull
  public final TextView tvDeleteTip;

  /**
   * Private, so every instance has passed the checks in bind first; the parameter order matches
   * the lookup order there.
   */
  private UserActAvatarHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView close, @NonNull TextView currentAvatar,
      @NonNull SuperRecyclerView recyclerView, @NonNull TextView tvDeleteTip) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.close = close;
    this.currentAvatar = currentAvatar;
    this.recyclerView = recyclerView;
    this.tvDeleteTip = tvDeleteTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActAvatarHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActAvatarHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind always gets this layout's root; the parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.user_act_avatar_history, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before every lookup, so the break leaves the failing id in it. For example,
   * if avatar and close are found but currentAvatar is absent, the message names currentAvatar and
   * recyclerView is never looked up.
   */
  @NonNull
  public static UserActAvatarHistoryBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.currentAvatar;
      TextView currentAvatar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentAvatar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SuperRecyclerView recyclerView = (SuperRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvDeleteTip;
      TextView tvDeleteTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteTip == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another class throws ClassCastException.
      return new UserActAvatarHistoryBinding((LinearLayout) rootView, avatar, close, currentAvatar,
          recyclerView, tvDeleteTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
