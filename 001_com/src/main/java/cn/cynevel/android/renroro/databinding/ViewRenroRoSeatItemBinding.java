/*
 * Binds the seat item layout, a ConstraintLayout root with a Barrier, an avatar, manager, state,
 * emoji and level images, a Lottie background and an index text. inflate builds the tree from
 * R.layout.view_virtual_party_seat_item and ends in bind, which resolves the eight children in the
 * order they are declared and builds one holder only if all of them are present. The Barrier is
 * bound like any other child, so a layout lacking it fails exactly as one lacking a visible view
 * would.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import com.airbnb.lottie.LottieAnimationView;
import com.cynevel.android.middleware.view.SoulAvatarView;

import androidx.viewbinding.ViewBindings;

public final class ViewRenroRoSeatItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrieSeatMain;

  @NonNull
  public final SoulAvatarView ivSeatAvatar;

  @NonNull
  public final ImageView ivSeatManager;

  @NonNull
  public final ImageView ivSeatState;

  @NonNull
  public final ImageView ivSoulEmojiSeatItem;

  @NonNull
  public final ImageView ivUserLevel;

  @NonNull
  public final LottieAnimationView lottieSeatBg;

  @NonNull
  public final TextView tvSeatIndex;

  private ViewRenroRoSeatItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrieSeatMain, @NonNull SoulAvatarView ivSeatAvatar,
      @NonNull ImageView ivSeatManager, @NonNull ImageView ivSeatState,
      @NonNull ImageView ivSoulEmojiSeatItem, @NonNull ImageView ivUserLevel,
      @NonNull LottieAnimationView lottieSeatBg, @NonNull TextView tvSeatIndex) {
    this.rootView = rootView;
    this.barrieSeatMain = barrieSeatMain;
    this.ivSeatAvatar = ivSeatAvatar;
    this.ivSeatManager = ivSeatManager;
    this.ivSeatState = ivSeatState;
    this.ivSoulEmojiSeatItem = ivSoulEmojiSeatItem;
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
  public static ViewRenroRoSeatItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form leaves the root detached and without container layout parameters, so
    // the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRenroRoSeatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach gives the root parent's layout
    // parameters. The addView below does the attaching, so attachToParent true with a null parent
    // throws.
    View root = inflater.inflate(R.layout.view_virtual_party_seat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRenroRoSeatItemBinding bind(@NonNull View rootView) {
    // The first missing child breaks out and is reported by its resource name.
    int id;
    // Lookups stop at the first null, so later IDs go unchecked. For example, with iv_seat_state
    // and lottie_seat_bg both absent, the three IDs before iv_seat_state succeed, the break leaves
    // id at R.id.iv_seat_state, and only that name appears in the message.
    missingId: {
      id = R.id.barrie_seat_main;
      Barrier barrieSeatMain = ViewBindings.findChildViewById(rootView, id);
      if (barrieSeatMain == null) {
        break missingId;
      }

      id = R.id.iv_seat_avatar;
      SoulAvatarView ivSeatAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSeatAvatar == null) {
        break missingId;
      }

      id = R.id.iv_seat_manager;
      ImageView ivSeatManager = ViewBindings.findChildViewById(rootView, id);
      if (ivSeatManager == null) {
        break missingId;
      }

      id = R.id.iv_seat_state;
      ImageView ivSeatState = ViewBindings.findChildViewById(rootView, id);
      if (ivSeatState == null) {
        break missingId;
      }

      id = R.id.iv_soul_emoji_seat_item;
      ImageView ivSoulEmojiSeatItem = ViewBindings.findChildViewById(rootView, id);
      if (ivSoulEmojiSeatItem == null) {
        break missingId;
      }

      id = R.id.ivUserLevel;
      ImageView ivUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivUserLevel == null) {
        break missingId;
      }

      id = R.id.lottie_seat_bg;
      LottieAnimationView lottieSeatBg = ViewBindings.findChildViewById(rootView, id);
      if (lottieSeatBg == null) {
        break missingId;
      }

      id = R.id.tv_seat_index;
      TextView tvSeatIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatIndex == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // after all eight lookups have already succeeded.
      return new ViewRenroRoSeatItemBinding((ConstraintLayout) rootView, barrieSeatMain,
          ivSeatAvatar, ivSeatManager, ivSeatState, ivSoulEmojiSeatItem, ivUserLevel, lottieSeatBg,
          tvSeatIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
