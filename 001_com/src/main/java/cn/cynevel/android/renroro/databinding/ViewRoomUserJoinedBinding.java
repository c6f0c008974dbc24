/*
 * Binds the user-joined layout to typed references for its avatar, Lottie background, level and
 * VIP images, and content text. inflate builds the tree from R.layout.view_room_user_joined and
 * always finishes through bind, which resolves all five children in a fixed order and returns one
 * holder whose fields are final, so the same view objects stay referenced for the binding's life.
 * A layout missing any child yields no binding at all, only an exception naming that child.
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

import com.airbnb.lottie.LottieAnimationView;
import com.cynevel.android.middleware.view.SoulAvatarView;

import androidx.viewbinding.ViewBindings;

public final class ViewRoomUserJoinedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SoulAvatarView ivJoinedAvatar;

  @NonNull
  public final LottieAnimationView ivJoinedBg;

  @NonNull
  public final ImageView ivUserLevel;

  @NonNull
  public final ImageView ivVipFlag;

  @NonNull
  public final TextView tvJoinedContent;

  private ViewRoomUserJoinedBinding(@NonNull ConstraintLayout rootView,
      @NonNull SoulAvatarView ivJoinedAvatar, @NonNull LottieAnimationView ivJoinedBg,
      @NonNull ImageView ivUserLevel, @NonNull ImageView ivVipFlag,
      @NonNull TextView tvJoinedContent) {
    this.rootView = rootView;
    this.ivJoinedAvatar = ivJoinedAvatar;
    this.ivJoinedBg = ivJoinedBg;
    this.ivUserLevel = ivUserLevel;
    this.ivVipFlag = ivVipFlag;
    this.tvJoinedContent = tvJoinedContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomUserJoinedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached, so
    // the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomUserJoinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets the root take layout parameters
    // from parent. The explicit addView below does the attaching, so attachToParent true with a
    // null parent throws.
    View root = inflater.inflate(R.layout.view_room_user_joined, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomUserJoinedBinding bind(@NonNull View rootView) {
    // The first missing child breaks out and is reported by its resource name.
    int id;
    // id always holds the last ID tried, so after a break it names the missing child. For example,
    // if iv_joined_bg is absent, the avatar has already been found, ivUserLevel and the later IDs
    // are never looked up, and the message names iv_joined_bg.
    missingId: {
      id = R.id.iv_joined_avatar;
      SoulAvatarView ivJoinedAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivJoinedAvatar == null) {
        break missingId;
      }

      id = R.id.iv_joined_bg;
      LottieAnimationView ivJoinedBg = ViewBindings.findChildViewById(rootView, id);
      if (ivJoinedBg == null) {
        break missingId;
      }

      id = R.id.ivUserLevel;
      ImageView ivUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivUserLevel == null) {
        break missingId;
      }

      id = R.id.iv_vip_flag;
      ImageView ivVipFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipFlag == null) {
        break missingId;
      }

      id = R.id.tv_joined_content;
      TextView tvJoinedContent = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinedContent == null) {
        break missingId;
      }

      return new ViewRoomUserJoinedBinding((ConstraintLayout) rootView, ivJoinedAvatar, ivJoinedBg,
          ivUserLevel, ivVipFlag, tvJoinedContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
