/*
 * Gives typed access to the children of a gift message: a barrier, an inner container, an image, a
 * list and a text. inflate passes the new root to bind. bind checks the five IDs in order and
 * constructs the binding only when all are present under a ConstraintLayout root. Any lookup that
 * fails throws, naming the first absent ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import androidx.viewbinding.ViewBindings;

public final class ViewBlockMessageGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that still carries an ID in the layout, so bind
   * requires it like any visible child.
   */
  @NonNull
  public final Barrier barrieGift;

  @NonNull
  public final ConstraintLayout clMsgContainer;

  @NonNull
  public final ImageView ivGiftImage;

  @NonNull
  public final RecyclerView rvGiftRoomers;

  @NonNull
  public final TextView tvGiftDesc;

  private ViewBlockMessageGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrieGift, @NonNull ConstraintLayout clMsgContainer,
      @NonNull ImageView ivGiftImage, @NonNull RecyclerView rvGiftRoomers,
      @NonNull TextView tvGiftDesc) {
    this.rootView = rootView;
    this.barrieGift = barrieGift;
    this.clMsgContainer = clMsgContainer;
    this.ivGiftImage = ivGiftImage;
    this.rvGiftRoomers = rvGiftRoomers;
    this.tvGiftDesc = tvGiftDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBlockMessageGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBlockMessageGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only sets the root's layout params; attaching is done with addView so
    // bind gets the inflated root.
    View root = inflater.inflate(R.layout.view_block_message_gift, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBlockMessageGiftBinding bind(@NonNull View rootView) {
    int id;
    // id names the lookup in progress. If rvGiftRoomers is missing, the error names it and
    // tvGiftDesc is never checked.
    missingId: {
      id = R.id.barrieGift;
      Barrier barrieGift = ViewBindings.findChildViewById(rootView, id);
      if (barrieGift == null) {
        break missingId;
      }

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

      id = R.id.rvGiftRoomers;
      RecyclerView rvGiftRoomers = ViewBindings.findChildViewById(rootView, id);
      if (rvGiftRoomers == null) {
        break missingId;
      }

      id = R.id.tvGiftDesc;
      TextView tvGiftDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftDesc == null) {
        break missingId;
      }

      // The constructor runs only after all five lookups succeed, and the root must be a
      // ConstraintLayout.
      return new ViewBlockMessageGiftBinding((ConstraintLayout) rootView, barrieGift,
          clMsgContainer, ivGiftImage, rvGiftRoomers, tvGiftDesc);
    }
    // The numeric ID is turned into its resource name so the error names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
