/*
 * Binds the room user list item layout, a ConstraintLayout root with an avatar, an icon, a level
 * image and a FontTextView signature. inflate builds the tree from
 * R.layout.view_virtual_party_room_user_list_item and hands it to bind. bind checks the four IDs
 * in order and either returns a holder with all four or throws for the first one absent. Because
 * the fields are final and set only in the private constructor, every binding that exists is
 * complete.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import com.cynevel.android.middleware.view.FontTextView;
import com.cynevel.android.middleware.view.SoulAvatarView;

import androidx.viewbinding.ViewBindings;

public final class ViewRenroRoRoomUserListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SoulAvatarView ivListAvatar;

  @NonNull
  public final ImageView ivListIcon;

  @NonNull
  public final ImageView ivUserLevel;

  @NonNull
  public final FontTextView tvListSignature;

  private ViewRenroRoRoomUserListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SoulAvatarView ivListAvatar, @NonNull ImageView ivListIcon,
      @NonNull ImageView ivUserLevel, @NonNull FontTextView tvListSignature) {
    this.rootView = rootView;
    this.ivListAvatar = ivListAvatar;
    this.ivListIcon = ivListIcon;
    this.ivUserLevel = ivUserLevel;
    this.tvListSignature = tvListSignature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRenroRoRoomUserListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRenroRoRoomUserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only lends layout parameters; the addView
    // below attaches, which means attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_virtual_party_room_user_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRenroRoRoomUserListItemBinding bind(@NonNull View rootView) {
    // The first missing child breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivListAvatar;
      SoulAvatarView ivListAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivListAvatar == null) {
        break missingId;
      }

      id = R.id.ivListIcon;
      ImageView ivListIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivListIcon == null) {
        break missingId;
      }

      // The level image uses R.id.ivUserLevel, the same ID name the joined and seat layouts bind.
      // If only this child is missing, the avatar and icon were already found, tvListSignature is
      // never looked up, and the message names ivUserLevel.
      id = R.id.ivUserLevel;
      ImageView ivUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivUserLevel == null) {
        break missingId;
      }

      id = R.id.tvListSignature;
      FontTextView tvListSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvListSignature == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ViewRenroRoRoomUserListItemBinding((ConstraintLayout) rootView, ivListAvatar,
          ivListIcon, ivUserLevel, tvListSignature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
