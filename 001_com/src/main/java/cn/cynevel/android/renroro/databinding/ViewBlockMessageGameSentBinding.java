/*
 * Gives typed access to the two children of a sent-game message with a ConstraintLayout root.
 * inflate passes the new root to bind. bind finds the children in order and throws naming the
 * first missing ID, so a returned binding always has both fields set.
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

import androidx.viewbinding.ViewBindings;

public final class ViewBlockMessageGameSentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flSentGame;

  @NonNull
  public final TextView tvCommonContent;

  private ViewBlockMessageGameSentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flSentGame, @NonNull TextView tvCommonContent) {
    this.rootView = rootView;
    this.flSentGame = flSentGame;
    this.tvCommonContent = tvCommonContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBlockMessageGameSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBlockMessageGameSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, reaches bind; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.view_block_message_game_sent, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBlockMessageGameSentBinding bind(@NonNull View rootView) {
    int id;
    // If flSentGame is missing, the break leaves id at R.id.flSentGame and tvCommonContent is
    // never looked up.
    missingId: {
      id = R.id.flSentGame;
      FrameLayout flSentGame = ViewBindings.findChildViewById(rootView, id);
      if (flSentGame == null) {
        break missingId;
      }

      id = R.id.tvCommonContent;
      TextView tvCommonContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonContent == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to succeed.
      return new ViewBlockMessageGameSentBinding((ConstraintLayout) rootView, flSentGame,
          tvCommonContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
