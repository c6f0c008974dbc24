/*
 * Gives typed access to the children of the room top bar, so callers don't look each one up
 * themselves. Both inflate overloads build the view tree and pass its root to bind. bind looks up
 * fifteen children by ID in a fixed order and calls the private constructor only when every one
 * was found and the root is a LinearLayout. Otherwise it throws, so no half-filled binding is ever
 * returned. Every field is final and set once, so a binding always refers to the one tree it was
 * built from.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import com.cynevel.android.middleware.view.MarqueeTextView;

import skin.support.widget.SkinCompatLinearLayout;

import androidx.viewbinding.ViewBindings;

public final class ViewBlockFunctionTopBinding implements ViewBinding {
  /**
   * The root of the bound tree, read only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTopRoom;

  @NonNull
  public final ImageView ivMusicEnter;

  @NonNull
  public final ImageView ivRoomCopy;

  @NonNull
  public final ImageView ivRoomInvite;

  @NonNull
  public final ImageView ivRoomModifyName;

  @NonNull
  public final ImageView ivRoomPrivate;

  @NonNull
  public final ImageView ivRoomSetting;

  @NonNull
  public final ImageView ivRoomVip;

  @NonNull
  public final LinearLayout llRoomUser;

  @NonNull
  public final LinearLayout llTopUser;

  @NonNull
  public final SkinCompatLinearLayout roomRankLayout;

  @NonNull
  public final TextView tvRoomId;

  @NonNull
  public final TextView tvRoomNum;

  @NonNull
  public final MarqueeTextView tvRoomTopic;

  @NonNull
  public final TextView tvRoomVip;

  private ViewBlockFunctionTopBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTopRoom, @NonNull ImageView ivMusicEnter,
      @NonNull ImageView ivRoomCopy, @NonNull ImageView ivRoomInvite,
      @NonNull ImageView ivRoomModifyName, @NonNull ImageView ivRoomPrivate,
      @NonNull ImageView ivRoomSetting, @NonNull ImageView ivRoomVip,
      @NonNull LinearLayout llRoomUser, @NonNull LinearLayout llTopUser,
      @NonNull SkinCompatLinearLayout roomRankLayout, @NonNull TextView tvRoomId,
      @NonNull TextView tvRoomNum, @NonNull MarqueeTextView tvRoomTopic, @NonNull TextView tvRoomVip) {
    this.rootView = rootView;
    this.clTopRoom = clTopRoom;
    this.ivMusicEnter = ivMusicEnter;
    this.ivRoomCopy = ivRoomCopy;
    this.ivRoomInvite = ivRoomInvite;
    this.ivRoomModifyName = ivRoomModifyName;
    this.ivRoomPrivate = ivRoomPrivate;
    this.ivRoomSetting = ivRoomSetting;
    this.ivRoomVip = ivRoomVip;
    this.llRoomUser = llRoomUser;
    this.llTopUser = llTopUser;
    this.roomRankLayout = roomRankLayout;
    this.tvRoomId = tvRoomId;
    this.tvRoomNum = tvRoomNum;
    this.tvRoomTopic = tvRoomTopic;
    this.tvRoomVip = tvRoomVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBlockFunctionTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no layout params from one and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBlockFunctionTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only supplies layout params for the
    // root. Attaching is done below with addView, so bind still gets the inflated root and not the
    // parent, which a true flag would have returned.
    View root = inflater.inflate(R.layout.view_block_function_top, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBlockFunctionTopBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up. Any break out of the labelled block therefore
    // reports the first child that was not found. For example, if ivRoomCopy is absent, id equals
    // R.id.ivRoomCopy at the break and the remaining twelve lookups never run.
    int id;
    missingId: {
      id = R.id.clTopRoom;
      // A null result counts as a missing child. The order of these checks decides which ID is
      // reported when several are missing.
      ConstraintLayout clTopRoom = ViewBindings.findChildViewById(rootView, id);
      if (clTopRoom == null) {
        break missingId;
      }

      id = R.id.ivMusicEnter;
      ImageView ivMusicEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicEnter == null) {
        break missingId;
      }

      id = R.id.ivRoomCopy;
      ImageView ivRoomCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomCopy == null) {
        break missingId;
      }

      id = R.id.ivRoomInvite;
      ImageView ivRoomInvite = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomInvite == null) {
        break missingId;
      }

      id = R.id.ivRoomModifyName;
      ImageView ivRoomModifyName = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomModifyName == null) {
        break missingId;
      }

      id = R.id.ivRoomPrivate;
      ImageView ivRoomPrivate = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomPrivate == null) {
        break missingId;
      }

      id = R.id.ivRoomSetting;
      ImageView ivRoomSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomSetting == null) {
        break missingId;
      }

      id = R.id.ivRoomVip;
      ImageView ivRoomVip = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomVip == null) {
        break missingId;
      }

      id = R.id.llRoomUser;
      LinearLayout llRoomUser = ViewBindings.findChildViewById(rootView, id);
      if (llRoomUser == null) {
        break missingId;
      }

      id = R.id.llTopUser;
      LinearLayout llTopUser = ViewBindings.findChildViewById(rootView, id);
      if (llTopUser == null) {
        break missingId;
      }

      id = R.id.roomRankLayout;
      SkinCompatLinearLayout roomRankLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomRankLayout == null) {
        break missingId;
      }

      id = R.id.tvRoomId;
      TextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomId == null) {
        break missingId;
      }

      id = R.id.tvRoomNum;
      TextView tvRoomNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomNum == null) {
        break missingId;
      }

      id = R.id.tvRoomTopic;
      MarqueeTextView tvRoomTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTopic == null) {
        break missingId;
      }

      id = R.id.tvRoomVip;
      TextView tvRoomVip = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomVip == null) {
        break missingId;
      }

      // This point is reached only after all fifteen lookups succeed. The cast needs the root
      // itself to be a LinearLayout, or a ClassCastException is thrown here instead of the
      // missing-view error.
      return new ViewBlockFunctionTopBinding((LinearLayout) rootView, clTopRoom, ivMusicEnter,
          ivRoomCopy, ivRoomInvite, ivRoomModifyName, ivRoomPrivate, ivRoomSetting, ivRoomVip,
          llRoomUser, llTopUser, roomRankLayout, tvRoomId, tvRoomNum, tvRoomTopic, tvRoomVip);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Here the NullPointerException means a required child is missing from the layout, not that an
    // argument was null. It surfaces at bind time rather than on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
