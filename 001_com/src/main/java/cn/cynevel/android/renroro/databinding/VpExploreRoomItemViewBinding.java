/*
 * Binds the vp_explore_room_item_view layout, a ConstraintLayout root with ten required children:
 * a SoulAvatarView, a RoundImageView, three ImageViews and five TextViews. inflate creates the
 * tree, optionally attaches it, and passes the root to bind. bind fetches each child in field
 * order and either constructs the binding or throws on the first missing one. Every child is
 * mandatory, so a tree lacking any one of them cannot be bound.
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
import cn.talvafen.android.lib.common.view.RoundImageView;

import com.cynevel.android.middleware.view.SoulAvatarView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds only the root and the ten child references. With no other state, one instance stays tied
 * to the single tree it was bound from.
 */
public final class VpExploreRoomItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SoulAvatarView imgAvatar;

  @NonNull
  public final RoundImageView imgRoomBg;

  @NonNull
  public final ImageView ivFlagItemExploreVp;

  @NonNull
  public final ImageView ivPrivateRoom;

  @NonNull
  public final ImageView ivTagHotRoom;

  @NonNull
  public final TextView tvLabelHotRoom;

  @NonNull
  public final TextView tvRoomLabel;

  @NonNull
  public final TextView tvRoomOwnerName;

  @NonNull
  public final TextView tvRoomPersonNum;

  @NonNull
  public final TextView tvTopicItemExploreVp;

  /**
   * The constructor is private, so the only path to an instance is bind, which ensures every
   * argument was found and is non-null.
   */
  private VpExploreRoomItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SoulAvatarView imgAvatar, @NonNull RoundImageView imgRoomBg,
      @NonNull ImageView ivFlagItemExploreVp, @NonNull ImageView ivPrivateRoom,
      @NonNull ImageView ivTagHotRoom, @NonNull TextView tvLabelHotRoom,
      @NonNull TextView tvRoomLabel, @NonNull TextView tvRoomOwnerName,
      @NonNull TextView tvRoomPersonNum, @NonNull TextView tvTopicItemExploreVp) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.imgRoomBg = imgRoomBg;
    this.ivFlagItemExploreVp = ivFlagItemExploreVp;
    this.ivPrivateRoom = ivPrivateRoom;
    this.ivTagHotRoom = ivTagHotRoom;
    this.tvLabelHotRoom = tvLabelHotRoom;
    this.tvRoomLabel = tvRoomLabel;
    this.tvRoomOwnerName = tvRoomOwnerName;
    this.tvRoomPersonNum = tvRoomPersonNum;
    this.tvTopicItemExploreVp = tvTopicItemExploreVp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpExploreRoomItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpExploreRoomItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the attach step under attachToParent.
    // When that flag is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.vp_explore_room_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpExploreRoomItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null. If img_avatar and img_room_bg are
    // found but iv_flag_item_explore_vp is not, the seven later ids are never searched, and id
    // still holds R.id.iv_flag_item_explore_vp for the message.
    missingId: {
      id = R.id.img_avatar;
      SoulAvatarView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_room_bg;
      RoundImageView imgRoomBg = ViewBindings.findChildViewById(rootView, id);
      if (imgRoomBg == null) {
        break missingId;
      }

      id = R.id.iv_flag_item_explore_vp;
      ImageView ivFlagItemExploreVp = ViewBindings.findChildViewById(rootView, id);
      if (ivFlagItemExploreVp == null) {
        break missingId;
      }

      id = R.id.iv_private_room;
      ImageView ivPrivateRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivateRoom == null) {
        break missingId;
      }

      id = R.id.iv_tag_hot_room;
      ImageView ivTagHotRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivTagHotRoom == null) {
        break missingId;
      }

      id = R.id.tv_label_hot_room;
      TextView tvLabelHotRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelHotRoom == null) {
        break missingId;
      }

      id = R.id.tv_room_label;
      TextView tvRoomLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomLabel == null) {
        break missingId;
      }

      id = R.id.tv_room_owner_name;
      TextView tvRoomOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomOwnerName == null) {
        break missingId;
      }

      id = R.id.tv_room_person_num;
      TextView tvRoomPersonNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomPersonNum == null) {
        break missingId;
      }

      id = R.id.tv_topic_item_explore_vp;
      TextView tvTopicItemExploreVp = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicItemExploreVp == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all ten lookups succeed, so a root of another
      // type throws ClassCastException rather than the missing-view error.
      return new VpExploreRoomItemViewBinding((ConstraintLayout) rootView, imgAvatar, imgRoomBg,
          ivFlagItemExploreVp, ivPrivateRoom, ivTagHotRoom, tvLabelHotRoom, tvRoomLabel,
          tvRoomOwnerName, tvRoomPersonNum, tvTopicItemExploreVp);
    }
    // getResourceName maps the failing id to its full package:type/entry name, so the exception
    // identifies which of the ten children was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
