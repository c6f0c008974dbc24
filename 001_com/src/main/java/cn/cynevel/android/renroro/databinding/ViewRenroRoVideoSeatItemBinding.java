/*
 * Holds typed references to the views of one seat item layout: a SoulAvatarView, two ImageViews, a
 * LottieAnimationView and a TextView under a ConstraintLayout root. Both inflate overloads end in
 * bind, and bind can also take a view that was inflated elsewhere. bind finds each child by ID and
 * throws on the first one that is absent, so every public field of an instance is non-null.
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

public final class ViewRenroRoVideoSeatItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SoulAvatarView ivSeatAvatar;

  @NonNull
  public final ImageView ivSeatState;

  @NonNull
  public final ImageView ivUserLevel;

  @NonNull
  public final LottieAnimationView lottieSeatBg;

  @NonNull
  public final TextView tvSeatIndex;

  private ViewRenroRoVideoSeatItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SoulAvatarView ivSeatAvatar, @NonNull ImageView ivSeatState,
      @NonNull ImageView ivUserLevel, @NonNull LottieAnimationView lottieSeatBg,
      @NonNull TextView tvSeatIndex) {
    this.rootView = rootView;
    this.ivSeatAvatar = ivSeatAvatar;
    this.ivSeatState = ivSeatState;
    this.ivUserLevel = ivUserLevel;
    this.lottieSeatBg = lottieSeatBg;
    this.tvSeatIndex = tvSeatIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRenroRoVideoSeatItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout attributes are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRenroRoVideoSeatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching happens by hand below; the parent is still
    // passed so its layout params apply to the root. When attachToParent is true, parent must be
    // non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.view_virtual_party_video_seat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRenroRoVideoSeatItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the block with id naming exactly the view
    // that was not found. Lookups run in field order, and only the first absent view is reported.
    missingId: {
      id = R.id.iv_seat_avatar;
      SoulAvatarView ivSeatAvatar = (SoulAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (ivSeatAvatar == null) {
        break missingId;
      }

      id = R.id.iv_seat_state;
      ImageView ivSeatState = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSeatState == null) {
        break missingId;
      }

      id = R.id.ivUserLevel;
      ImageView ivUserLevel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUserLevel == null) {
        break missingId;
      }

      id = R.id.lottie_seat_bg;
      LottieAnimationView lottieSeatBg = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieSeatBg == null) {
        break missingId;
      }

      id = R.id.tv_seat_index;
      TextView tvSeatIndex = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSeatIndex == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // all five children were found.
      return new ViewRenroRoVideoSeatItemBinding((ConstraintLayout) rootView, ivSeatAvatar,
          ivSeatState, ivUserLevel, lottieSeatBg, tvSeatIndex);
    }
    // Reached only through a break; converts the remembered numeric ID into its resource name so
    // the message shows the ID's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
