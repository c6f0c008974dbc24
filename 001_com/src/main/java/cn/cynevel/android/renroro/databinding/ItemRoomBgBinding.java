/*
 * Holds typed references to the item_room_bg layout: a FrameLayout root with a ConstraintLayout
 * container, a selection ImageView and a RoundImageView. inflate creates the view tree and hands
 * it to bind. bind looks each child up by id through c_2.a in a fixed order and stops at the first
 * one not found.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;
import cn.talvafen.android.lib.common.view.RoundImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemRoomBgBinding implements ViewBinding {
  /**
   * Unlike the other holders here, the root is a FrameLayout, so getRoot returns that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clRoomBgContainer;

  @NonNull
  public final ImageView imgBgSelected;

  @NonNull
  public final RoundImageView imgRoomBg;

  private ItemRoomBgBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clRoomBgContainer, @NonNull ImageView imgBgSelected,
      @NonNull RoundImageView imgRoomBg) {
    this.rootView = rootView;
    this.clRoomBgContainer = clRoomBgContainer;
    this.imgBgSelected = imgBgSelected;
    this.imgRoomBg = imgRoomBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards only on request; parent must not be null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_room_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomBgBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the error after the block names the view that was not found.
    int id;
    missingId: {
      id = R.id.cl_room_bg_container;
      ConstraintLayout clRoomBgContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRoomBgContainer == null) {
        break missingId;
      }

      id = R.id.img_bg_selected;
      ImageView imgBgSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBgSelected == null) {
        break missingId;
      }

      id = R.id.img_room_bg;
      RoundImageView imgRoomBg = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgRoomBg == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a layout with any other root type throws ClassCastException
      // here.
      return new ItemRoomBgBinding((FrameLayout) rootView, clRoomBgContainer, imgBgSelected,
          imgRoomBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing ids surface as a NullPointerException with the resource name appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
