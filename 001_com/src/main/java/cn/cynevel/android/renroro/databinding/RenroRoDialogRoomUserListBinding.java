/*
 * Gives typed access to the virtual_party_dialog_room_user_list layout: an ImageView, a
 * RecyclerView, a FontTextView and a plain View under a ConstraintLayout root. inflate builds the
 * tree and hands the root to bind, which finds the four children in a fixed order. bind then
 * builds the instance through the private constructor, so no instance exists with a missing child.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.cynevel.android.renroro.R;

import com.cynevel.android.middleware.view.FontTextView;

public final class RenroRoDialogRoomUserListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivListClose;

  @NonNull
  public final RecyclerView rvListUser;

  @NonNull
  public final FontTextView tvListTitle;

  /**
   * Looked up by R.id.viewListLine, the same id name the room management binding uses for its own
   * field. Each binding searches only the root it is given.
   */
  @NonNull
  public final View viewListLine;

  private RenroRoDialogRoomUserListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivListClose, @NonNull RecyclerView rvListUser,
      @NonNull FontTextView tvListTitle, @NonNull View viewListLine) {
    this.rootView = rootView;
    this.ivListClose = ivListClose;
    this.rvListUser = rvListUser;
    this.tvListTitle = tvListTitle;
    this.viewListLine = viewListLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenroRoDialogRoomUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenroRoDialogRoomUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from it. Adding
    // happens below only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.virtual_party_dialog_room_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenroRoDialogRoomUserListBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Lookups run ivListClose, rvListUser, tvListTitle, then viewListLine. If both the
    // RecyclerView and the line view are absent, the exception names rvListUser, because the block
    // stops at the first break.
    missingId: {
      id = R.id.ivListClose;
      ImageView ivListClose = ViewBindings.findChildViewById(rootView, id);
      if (ivListClose == null) {
        break missingId;
      }

      id = R.id.rvListUser;
      RecyclerView rvListUser = ViewBindings.findChildViewById(rootView, id);
      if (rvListUser == null) {
        break missingId;
      }

      id = R.id.tvListTitle;
      FontTextView tvListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListTitle == null) {
        break missingId;
      }

      id = R.id.viewListLine;
      View viewListLine = ViewBindings.findChildViewById(rootView, id);
      if (viewListLine == null) {
        break missingId;
      }

      return new RenroRoDialogRoomUserListBinding((ConstraintLayout) rootView, ivListClose,
          rvListUser, tvListTitle, viewListLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
