/*
 * Gives typed access to the virtual_party_dialog_room_visitor_profile layout: a ConstraintLayout,
 * a FrameLayout, an avatar view and three FontTextViews under a FrameLayout root. inflate builds
 * the tree and hands the root to bind. bind finds each child, uses the root itself as
 * flVisitorContainer, and builds the instance through the private constructor. It follows the same
 * stop-at-first-missing lookup as the user profile binding, over a smaller set of views.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.cynevel.android.renroro.R;

import com.cynevel.android.middleware.view.FontTextView;
import com.cynevel.android.middleware.view.SoulAvatarView;

public final class RenroRoDialogRoomVisitorProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clVisitorOperate;

  @NonNull
  public final FrameLayout flVisitorAvatar;

  /**
   * Always the same object as rootView, since bind fills it from the root rather than from a child
   * lookup.
   */
  @NonNull
  public final FrameLayout flVisitorContainer;

  @NonNull
  public final SoulAvatarView ivVisitorAvatar;

  @NonNull
  public final FontTextView tvVisitorFollow;

  @NonNull
  public final FontTextView tvVisitorMatch;

  @NonNull
  public final FontTextView tvVisitorSignature;

  /**
   * Private, so every instance comes from bind and has all eight references set.
   */
  private RenroRoDialogRoomVisitorProfileBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clVisitorOperate, @NonNull FrameLayout flVisitorAvatar,
      @NonNull FrameLayout flVisitorContainer, @NonNull SoulAvatarView ivVisitorAvatar,
      @NonNull FontTextView tvVisitorFollow, @NonNull FontTextView tvVisitorMatch,
      @NonNull FontTextView tvVisitorSignature) {
    this.rootView = rootView;
    this.clVisitorOperate = clVisitorOperate;
    this.flVisitorAvatar = flVisitorAvatar;
    this.flVisitorContainer = flVisitorContainer;
    this.ivVisitorAvatar = ivVisitorAvatar;
    this.tvVisitorFollow = tvVisitorFollow;
    this.tvVisitorMatch = tvVisitorMatch;
    this.tvVisitorSignature = tvVisitorSignature;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenroRoDialogRoomVisitorProfileBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenroRoDialogRoomVisitorProfileBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the next step, and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.virtual_party_dialog_room_visitor_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenroRoDialogRoomVisitorProfileBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Six child lookups run in field order. With tvVisitorMatch and tvVisitorSignature both
    // missing, four lookups succeed and the message names tvVisitorMatch.
    missingId: {
      id = R.id.clVisitorOperate;
      ConstraintLayout clVisitorOperate = ViewBindings.findChildViewById(rootView, id);
      if (clVisitorOperate == null) {
        break missingId;
      }

      id = R.id.flVisitorAvatar;
      FrameLayout flVisitorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flVisitorAvatar == null) {
        break missingId;
      }

      // The root is cast between the second and third lookups. A non-FrameLayout root therefore
      // throws ClassCastException before ivVisitorAvatar and the text views are checked, and the
      // id held at that moment is not reported.
      FrameLayout flVisitorContainer = (FrameLayout) rootView;

      id = R.id.ivVisitorAvatar;
      SoulAvatarView ivVisitorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivVisitorAvatar == null) {
        break missingId;
      }

      id = R.id.tvVisitorFollow;
      FontTextView tvVisitorFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorFollow == null) {
        break missingId;
      }

      id = R.id.tvVisitorMatch;
      FontTextView tvVisitorMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorMatch == null) {
        break missingId;
      }

      id = R.id.tvVisitorSignature;
      FontTextView tvVisitorSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorSignature == null) {
        break missingId;
      }

      return new RenroRoDialogRoomVisitorProfileBinding((FrameLayout) rootView,
          clVisitorOperate, flVisitorAvatar, flVisitorContainer, ivVisitorAvatar, tvVisitorFollow,
          tvVisitorMatch, tvVisitorSignature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
