/*
 * Gives typed access to the five children of a received-game message whose root is a
 * ConstraintLayout. inflate builds the tree and passes its root to bind. bind looks up each child
 * by ID, stops at the first absent one, and constructs the binding only when all five are found.
 * Callers then use the final public fields, and getRoot to add the view to a container.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import com.cynevel.android.middleware.view.MediumTextView;
import com.cynevel.android.middleware.view.SoulAvatarView;

import androidx.viewbinding.ViewBindings;

public final class ViewBlockMessageGameReceivedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flReceivedGame;

  @NonNull
  public final SoulAvatarView ivCommonAvatar;

  @NonNull
  public final TextView tvCommonContent;

  @NonNull
  public final TextView tvCommonSignature;

  @NonNull
  public final MediumTextView tvGameJoin;

  private ViewBlockMessageGameReceivedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flReceivedGame, @NonNull SoulAvatarView ivCommonAvatar,
      @NonNull TextView tvCommonContent, @NonNull TextView tvCommonSignature,
      @NonNull MediumTextView tvGameJoin) {
    this.rootView = rootView;
    this.flReceivedGame = flReceivedGame;
    this.ivCommonAvatar = ivCommonAvatar;
    this.tvCommonContent = tvCommonContent;
    this.tvCommonSignature = tvCommonSignature;
    this.tvGameJoin = tvGameJoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBlockMessageGameReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container; the caller attaches the returned root and gives it layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBlockMessageGameReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; attaching happens through addView below, so bind gets
    // the inflated root.
    View root = inflater.inflate(R.layout.view_block_message_game_received, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBlockMessageGameReceivedBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. If tvCommonContent is absent, the message names that ID, and
    // tvCommonSignature and tvGameJoin are never looked up.
    missingId: {
      id = R.id.flReceivedGame;
      FrameLayout flReceivedGame = ViewBindings.findChildViewById(rootView, id);
      if (flReceivedGame == null) {
        break missingId;
      }

      id = R.id.ivCommonAvatar;
      SoulAvatarView ivCommonAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCommonAvatar == null) {
        break missingId;
      }

      id = R.id.tvCommonContent;
      TextView tvCommonContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonContent == null) {
        break missingId;
      }

      id = R.id.tvCommonSignature;
      TextView tvCommonSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonSignature == null) {
        break missingId;
      }

      id = R.id.tvGameJoin;
      MediumTextView tvGameJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvGameJoin == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout; any other root fails here with
      // a ClassCastException.
      return new ViewBlockMessageGameReceivedBinding((ConstraintLayout) rootView, flReceivedGame,
          ivCommonAvatar, tvCommonContent, tvCommonSignature, tvGameJoin);
    }
    // Reached only through a break, with id still naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
