/*
 * Binds a voice-list row: a ConstraintLayout root with a Group, a delete ImageView, several
 * TextViews including a DINCondensedTextView, and a VoicePlayView. Both inflate overloads reach
 * bind. Bind resolves all eight children by id in declaration order and builds the holder only if
 * every lookup succeeds. A missing child aborts the labelled block and produces a
 * NullPointerException that names the id. The holder is immutable after construction, so its
 * fields refer to exactly the views present in the row that was bound. The Group is looked up like
 * any other child, so it is also required.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.middleware.view.DINCondensedTextView;
import com.cynevel.android.user.R;
import com.cynevel.android.user.view.VoicePlayView;

import androidx.viewbinding.ViewBindings;

public final class ItemVoiceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupItemVoiceList;

  @NonNull
  public final ImageView ivDeleteItemVoiceList;

  @NonNull
  public final TextView tvCurrentItemVoiceList;

  @NonNull
  public final DINCondensedTextView tvDurationOutItemVoiceList;

  @NonNull
  public final TextView tvShareItemVoiceList;

  @NonNull
  public final TextView tvStatusItemVoiceList;

  @NonNull
  public final TextView tvTimeItemVoiceList;

  @NonNull
  public final VoicePlayView vpvItemVoiceList;

  private ItemVoiceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupItemVoiceList, @NonNull ImageView ivDeleteItemVoiceList,
      @NonNull TextView tvCurrentItemVoiceList,
      @NonNull DINCondensedTextView tvDurationOutItemVoiceList,
      @NonNull TextView tvShareItemVoiceList, @NonNull TextView tvStatusItemVoiceList,
      @NonNull TextView tvTimeItemVoiceList, @NonNull VoicePlayView vpvItemVoiceList) {
    this.rootView = rootView;
    this.groupItemVoiceList = groupItemVoiceList;
    this.ivDeleteItemVoiceList = ivDeleteItemVoiceList;
    this.tvCurrentItemVoiceList = tvCurrentItemVoiceList;
    this.tvDurationOutItemVoiceList = tvDurationOutItemVoiceList;
    this.tvShareItemVoiceList = tvShareItemVoiceList;
    this.tvStatusItemVoiceList = tvStatusItemVoiceList;
    this.tvTimeItemVoiceList = tvTimeItemVoiceList;
    this.vpvItemVoiceList = vpvItemVoiceList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params. The row is attached by hand so that
    // bind receives the row root, not parent. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_voice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Eight lookups run in order. If, say, the first five succeed and tv_status_item_voice_list
      // is missing, id holds that id at the break. The last two views are then never searched.
      id = R.id.group_item_voice_list;
      Group groupItemVoiceList = ViewBindings.findChildViewById(rootView, id);
      if (groupItemVoiceList == null) {
        break missingId;
      }

      id = R.id.iv_delete_item_voice_list;
      ImageView ivDeleteItemVoiceList = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteItemVoiceList == null) {
        break missingId;
      }

      id = R.id.tv_current_item_voice_list;
      TextView tvCurrentItemVoiceList = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentItemVoiceList == null) {
        break missingId;
      }

      id = R.id.tv_duration_out_item_voice_list;
      DINCondensedTextView tvDurationOutItemVoiceList = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationOutItemVoiceList == null) {
        break missingId;
      }

      id = R.id.tv_share_item_voice_list;
      TextView tvShareItemVoiceList = ViewBindings.findChildViewById(rootView, id);
      if (tvShareItemVoiceList == null) {
        break missingId;
      }

      id = R.id.tv_status_item_voice_list;
      TextView tvStatusItemVoiceList = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusItemVoiceList == null) {
        break missingId;
      }

      id = R.id.tv_time_item_voice_list;
      TextView tvTimeItemVoiceList = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeItemVoiceList == null) {
        break missingId;
      }

      id = R.id.vpv_item_voice_list;
      // The custom player view is checked last. It is still mandatory, since a null result skips
      // construction just like the earlier views.
      VoicePlayView vpvItemVoiceList = ViewBindings.findChildViewById(rootView, id);
      if (vpvItemVoiceList == null) {
        break missingId;
      }

      // Only reached with all eight views non-null. The root must be a ConstraintLayout, or the
      // cast throws.
      return new ItemVoiceListBinding((ConstraintLayout) rootView, groupItemVoiceList,
          ivDeleteItemVoiceList, tvCurrentItemVoiceList, tvDurationOutItemVoiceList,
          tvShareItemVoiceList, tvStatusItemVoiceList, tvTimeItemVoiceList, vpvItemVoiceList);
    }
    // getResourceName turns the failing id into its full package:type/entry name, so the message
    // identifies the exact view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
