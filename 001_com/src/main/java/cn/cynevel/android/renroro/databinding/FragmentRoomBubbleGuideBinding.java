/*
 * Binds the bubble guide layout, whose root is a ConstraintLayout, to typed child references.
 * inflate builds the tree and calls bind. bind checks seven required ids in order and passes the
 * views it finds to the private constructor; the first missing one ends binding with a
 * NullPointerException that carries that id's resource name.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;
import cn.cynevel.android.renroro.party.widget.RoomBubbleBanner;

import com.cynevel.android.middleware.view.MediumTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentRoomBubbleGuideBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the given view to ConstraintLayout, so binding a root
   * of another class throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBubbleClose;

  @NonNull
  public final RoomBubbleBanner layoutBubbleImgList;

  @NonNull
  public final MediumTextView tvBubbleGet;

  @NonNull
  public final TextView tvBubbleTipsContent;

  @NonNull
  public final MediumTextView tvBubbleTipsTitle;

  /**
   * Typed as a plain View, so any widget class with this id is accepted.
   */
  @NonNull
  public final View vBubbleTips;

  @NonNull
  public final Space vBubbleTipsBottom;

  private FragmentRoomBubbleGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBubbleClose, @NonNull RoomBubbleBanner layoutBubbleImgList,
      @NonNull MediumTextView tvBubbleGet, @NonNull TextView tvBubbleTipsContent,
      @NonNull MediumTextView tvBubbleTipsTitle, @NonNull View vBubbleTips,
      @NonNull Space vBubbleTipsBottom) {
    this.rootView = rootView;
    this.ivBubbleClose = ivBubbleClose;
    this.layoutBubbleImgList = layoutBubbleImgList;
    this.tvBubbleGet = tvBubbleGet;
    this.tvBubbleTipsContent = tvBubbleTipsContent;
    this.tvBubbleTipsTitle = tvBubbleTipsTitle;
    this.vBubbleTips = vBubbleTips;
    this.vBubbleTipsBottom = vBubbleTipsBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomBubbleGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomBubbleGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true the root is added by addView
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_room_bubble_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs even after attaching, so a missing child throws with the root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRoomBubbleGuideBinding bind(@NonNull View rootView) {
    // id tracks the view being checked so that the error path after the block can name it.
    int id;
    missingId: {
      id = R.id.iv_bubble_close;
      ImageView ivBubbleClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBubbleClose == null) {
        break missingId;
      }

      id = R.id.layout_bubble_img_list;
      RoomBubbleBanner layoutBubbleImgList = (RoomBubbleBanner) ViewBindings.findChildViewById(rootView, id);
      if (layoutBubbleImgList == null) {
        break missingId;
      }

      id = R.id.tv_bubble_get;
      MediumTextView tvBubbleGet = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBubbleGet == null) {
        break missingId;
      }

      id = R.id.tv_bubble_tips_content;
      TextView tvBubbleTipsContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBubbleTipsContent == null) {
        break missingId;
      }

      id = R.id.tv_bubble_tips_title;
      MediumTextView tvBubbleTipsTitle = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBubbleTipsTitle == null) {
        break missingId;
      }

      id = R.id.v_bubble_tips;
      // No cast here, matching the plain View field, so this check can fail only when the id is
      // absent.
      View vBubbleTips = ViewBindings.findChildViewById(rootView, id);
      if (vBubbleTips == null) {
        break missingId;
      }

      // Last lookup. For example, with v_bubble_tips_bottom absent, id stays
      // R.id.v_bubble_tips_bottom and the message names it.
      id = R.id.v_bubble_tips_bottom;
      Space vBubbleTipsBottom = (Space) ViewBindings.findChildViewById(rootView, id);
      if (vBubbleTipsBottom == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a wrong root class shows up
      // after the children pass.
      return new FragmentRoomBubbleGuideBinding((ConstraintLayout) rootView, ivBubbleClose,
          layoutBubbleImgList, tvBubbleGet, tvBubbleTipsContent, tvBubbleTipsTitle, vBubbleTips,
          vBubbleTipsBottom);
    }
    // Reached only by a break from the block above; the int id is mapped back to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
