/*
 * Holds typed references to six children of a ConstraintLayout-rooted layout: a nested
 * ConstraintLayout, two FrameLayouts, an ImageView, a MediumTextView and a TextView. inflate
 * inflates the layout without attaching it, adds it to the parent if asked, and hands it to bind.
 * bind finds each child by ID in field order and throws on the first one absent, so an instance
 * exists only when all six were found.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import com.cynevel.android.middleware.view.MediumTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewYoutubeVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by ID; it is separate from rootView, which is the root of the
   * whole layout.
   */
  @NonNull
  public final ConstraintLayout clPlayerCover;

  @NonNull
  public final FrameLayout flPlayerMember;

  @NonNull
  public final FrameLayout flYoutubeContainer;

  @NonNull
  public final ImageView ivPlayerLogo;

  @NonNull
  public final MediumTextView tvPlayerStart;

  @NonNull
  public final TextView tvPlayerTips;

  private ViewYoutubeVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPlayerCover, @NonNull FrameLayout flPlayerMember,
      @NonNull FrameLayout flYoutubeContainer, @NonNull ImageView ivPlayerLogo,
      @NonNull MediumTextView tvPlayerStart, @NonNull TextView tvPlayerTips) {
    this.rootView = rootView;
    this.clPlayerCover = clPlayerCover;
    this.flPlayerMember = flPlayerMember;
    this.flYoutubeContainer = flYoutubeContainer;
    this.ivPlayerLogo = ivPlayerLogo;
    this.tvPlayerStart = tvPlayerStart;
    this.tvPlayerTips = tvPlayerTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached layout; the caller must add getRoot to a container before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent. Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_youtube_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewYoutubeVideoBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out to the throw below while id still holds the ID that was not
    // found. All six lookups must succeed to reach the return.
    missingId: {
      id = R.id.cl_player_cover;
      ConstraintLayout clPlayerCover = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPlayerCover == null) {
        break missingId;
      }

      id = R.id.fl_player_member;
      FrameLayout flPlayerMember = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flPlayerMember == null) {
        break missingId;
      }

      id = R.id.fl_youtube_container;
      FrameLayout flYoutubeContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flYoutubeContainer == null) {
        break missingId;
      }

      id = R.id.iv_player_logo;
      ImageView ivPlayerLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerLogo == null) {
        break missingId;
      }

      id = R.id.tv_player_start;
      // A view with this ID that is not a MediumTextView fails with ClassCastException, not with
      // the missing-view error.
      MediumTextView tvPlayerStart = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerStart == null) {
        break missingId;
      }

      id = R.id.tv_player_tips;
      TextView tvPlayerTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerTips == null) {
        break missingId;
      }

      return new ViewYoutubeVideoBinding((ConstraintLayout) rootView, clPlayerCover, flPlayerMember,
          flYoutubeContainer, ivPlayerLogo, tvPlayerStart, tvPlayerTips);
    }
    // Example: if tv_player_tips is absent, the first five lookups pass, id holds
    // R.id.tv_player_tips at the break, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
