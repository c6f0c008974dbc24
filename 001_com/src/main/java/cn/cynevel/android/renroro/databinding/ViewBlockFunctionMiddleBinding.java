/*
 * Binds the view_block_function_middle layout, a ConstraintLayout root with a banner, a
 * joined-users view, a message RecyclerView, a second ConstraintLayout, several images and four
 * text views. Callers can inflate the layout or bind an existing view. Either way, bind resolves
 * the twelve children in the same order as the constructor parameters and builds the binding. All
 * twelve fields are final and non-null, so code reading them after construction needs no null
 * checks. A layout lacking any of them fails inside bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;
import cn.cynevel.android.renroro.party.widget.RoomUserJoinedView;
import cn.talvafen.android.lib.common.xbanner.XBanner;

import com.cynevel.android.middleware.view.CustomRoundImageView;
import com.cynevel.android.middleware.view.MediumTextView;
import com.cynevel.android.middleware.view.SoulAvatarView;

import androidx.viewbinding.ViewBindings;

public final class ViewBlockFunctionMiddleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XBanner bannerLuckVp;

  /**
   * This view is found by its own id, unlike the root, which bind takes directly from the rootView
   * argument.
   */
  @NonNull
  public final ConstraintLayout clPublicRoot;

  /**
   * The field is typed as RoomUserJoinedView, so the layout must declare that class under
   * flMiddleJoined or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final RoomUserJoinedView flMiddleJoined;

  @NonNull
  public final CustomRoundImageView ivMiddleBanner;

  @NonNull
  public final SoulAvatarView ivPublicAvatar;

  @NonNull
  public final ImageView ivPublicBoardClose;

  @NonNull
  public final ImageView ivPublicGift;

  @NonNull
  public final RecyclerView rvMiddleMessage;

  @NonNull
  public final TextView tvMiddleLuckyTips;

  @NonNull
  public final MediumTextView tvMiddleNewMessage;

  @NonNull
  public final TextView tvPublicContent;

  @NonNull
  public final TextView tvPublicSignature;

  private ViewBlockFunctionMiddleBinding(@NonNull ConstraintLayout rootView,
      @NonNull XBanner bannerLuckVp, @NonNull ConstraintLayout clPublicRoot,
      @NonNull RoomUserJoinedView flMiddleJoined, @NonNull CustomRoundImageView ivMiddleBanner,
      @NonNull SoulAvatarView ivPublicAvatar, @NonNull ImageView ivPublicBoardClose,
      @NonNull ImageView ivPublicGift, @NonNull RecyclerView rvMiddleMessage,
      @NonNull TextView tvMiddleLuckyTips, @NonNull MediumTextView tvMiddleNewMessage,
      @NonNull TextView tvPublicContent, @NonNull TextView tvPublicSignature) {
    this.rootView = rootView;
    this.bannerLuckVp = bannerLuckVp;
    this.clPublicRoot = clPublicRoot;
    this.flMiddleJoined = flMiddleJoined;
    this.ivMiddleBanner = ivMiddleBanner;
    this.ivPublicAvatar = ivPublicAvatar;
    this.ivPublicBoardClose = ivPublicBoardClose;
    this.ivPublicGift = ivPublicGift;
    this.rvMiddleMessage = rvMiddleMessage;
    this.tvMiddleLuckyTips = tvMiddleLuckyTips;
    this.tvMiddleNewMessage = tvMiddleNewMessage;
    this.tvPublicContent = tvPublicContent;
    this.tvPublicSignature = tvPublicSignature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBlockFunctionMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBlockFunctionMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, and attaching happens only through the explicit addView. That
    // call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_block_function_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBlockFunctionMiddleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Ids are tried in field order, so only the first missing one is reported. With
      // banner_luck_vp present and clPublicRoot absent, the message names clPublicRoot and none of
      // the later ten ids is looked at.
      id = R.id.banner_luck_vp;
      XBanner bannerLuckVp = (XBanner) ViewBindings.findChildViewById(rootView, id);
      if (bannerLuckVp == null) {
        break missingId;
      }

      id = R.id.clPublicRoot;
      ConstraintLayout clPublicRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPublicRoot == null) {
        break missingId;
      }

      id = R.id.flMiddleJoined;
      RoomUserJoinedView flMiddleJoined = (RoomUserJoinedView) ViewBindings.findChildViewById(rootView, id);
      if (flMiddleJoined == null) {
        break missingId;
      }

      id = R.id.ivMiddleBanner;
      // Custom view classes such as CustomRoundImageView and SoulAvatarView must match the layout
      // exactly. A mismatch ends in ClassCastException, not in the missing-id branch.
      CustomRoundImageView ivMiddleBanner = (CustomRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMiddleBanner == null) {
        break missingId;
      }

      id = R.id.ivPublicAvatar;
      SoulAvatarView ivPublicAvatar = (SoulAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (ivPublicAvatar == null) {
        break missingId;
      }

      id = R.id.ivPublicBoardClose;
      ImageView ivPublicBoardClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPublicBoardClose == null) {
        break missingId;
      }

      id = R.id.ivPublicGift;
      ImageView ivPublicGift = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPublicGift == null) {
        break missingId;
      }

      id = R.id.rvMiddleMessage;
      RecyclerView rvMiddleMessage = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMiddleMessage == null) {
        break missingId;
      }

      id = R.id.tvMiddleLuckyTips;
      TextView tvMiddleLuckyTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleLuckyTips == null) {
        break missingId;
      }

      id = R.id.tvMiddleNewMessage;
      MediumTextView tvMiddleNewMessage = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleNewMessage == null) {
        break missingId;
      }

      id = R.id.tvPublicContent;
      TextView tvPublicContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPublicContent == null) {
        break missingId;
      }

      id = R.id.tvPublicSignature;
      TextView tvPublicSignature = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPublicSignature == null) {
        break missingId;
      }

      // All twelve children are known non-null at this point, which matches the @NonNull
      // annotations on the constructor.
      return new ViewBlockFunctionMiddleBinding((ConstraintLayout) rootView, bannerLuckVp,
          clPublicRoot, flMiddleJoined, ivMiddleBanner, ivPublicAvatar, ivPublicBoardClose,
          ivPublicGift, rvMiddleMessage, tvMiddleLuckyTips, tvMiddleNewMessage, tvPublicContent,
          tvPublicSignature);
    }
    // This is reached only by a break and never by falling through, because the block ends in a
    // return. So id always holds the failing id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
