/*
 * Binds the views of the act_voice_card layout to typed, non-null fields so callers can reach them
 * without repeated lookups. Both inflate overloads inflate that layout and pass the root to bind.
 * bind looks up sixteen child views by id in a fixed order and stops at the first one it cannot
 * find. A binding is built only after every lookup succeeds, so each public field is set once and
 * is never null. A missing view instead ends in a NullPointerException that names its resource.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.cynevel.android.middleware.view.AudioCardView;
import com.cynevel.android.middleware.view.SoulAvatarView;
import com.cynevel.android.user.R;
import com.cynevel.android.user.view.RoundProgressBarChatAudio;

import androidx.viewbinding.ViewBindings;

public final class ActVoiceCardBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; it is the same view
   * passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AudioCardView apvVoiceCard;

  @NonNull
  public final Chronometer chronometerVoiceCard;

  @NonNull
  public final ConstraintLayout clTitleVoiceCard;

  @NonNull
  public final FrameLayout flRecordVoiceCard;

  @NonNull
  public final ImageView ivBackVoiceCard;

  /**
   * The two LottieAnimationView fields share a type, so only their ids in bind tell them apart;
   * swapping those ids would swap the fields without any error.
   */
  @NonNull
  public final LottieAnimationView lotRecordingTopVoiceCard;

  @NonNull
  public final LottieAnimationView lotRecordingVoiceCard;

  @NonNull
  public final RoundProgressBarChatAudio rpbVoiceCard;

  @NonNull
  public final SoulAvatarView savVoiceCard;

  @NonNull
  public final TextView tvListVoiceCard;

  @NonNull
  public final TextView tvOkVoiceCard;

  @NonNull
  public final TextView tvRedoVoiceCard;

  @NonNull
  public final TextView tvStateVoiceCard;

  @NonNull
  public final TextView tvTipsVoiceCard;

  @NonNull
  public final TextView tvTitleVoiceCard;

  @NonNull
  public final View vBgVoiceCard;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * checked for null by then; the constructor itself only stores them.
   */
  private ActVoiceCardBinding(@NonNull ConstraintLayout rootView, @NonNull AudioCardView apvVoiceCard,
      @NonNull Chronometer chronometerVoiceCard, @NonNull ConstraintLayout clTitleVoiceCard,
      @NonNull FrameLayout flRecordVoiceCard, @NonNull ImageView ivBackVoiceCard,
      @NonNull LottieAnimationView lotRecordingTopVoiceCard,
      @NonNull LottieAnimationView lotRecordingVoiceCard,
      @NonNull RoundProgressBarChatAudio rpbVoiceCard, @NonNull SoulAvatarView savVoiceCard,
      @NonNull TextView tvListVoiceCard, @NonNull TextView tvOkVoiceCard,
      @NonNull TextView tvRedoVoiceCard, @NonNull TextView tvStateVoiceCard,
      @NonNull TextView tvTipsVoiceCard, @NonNull TextView tvTitleVoiceCard,
      @NonNull View vBgVoiceCard) {
    this.rootView = rootView;
    this.apvVoiceCard = apvVoiceCard;
    this.chronometerVoiceCard = chronometerVoiceCard;
    this.clTitleVoiceCard = clTitleVoiceCard;
    this.flRecordVoiceCard = flRecordVoiceCard;
    this.ivBackVoiceCard = ivBackVoiceCard;
    this.lotRecordingTopVoiceCard = lotRecordingTopVoiceCard;
    this.lotRecordingVoiceCard = lotRecordingVoiceCard;
    this.rpbVoiceCard = rpbVoiceCard;
    this.savVoiceCard = savVoiceCard;
    this.tvListVoiceCard = tvListVoiceCard;
    this.tvOkVoiceCard = tvOkVoiceCard;
    this.tvRedoVoiceCard = tvRedoVoiceCard;
    this.tvStateVoiceCard = tvStateVoiceCard;
    this.tvTipsVoiceCard = tvTipsVoiceCard;
    this.tvTitleVoiceCard = tvTitleVoiceCard;
    this.vBgVoiceCard = vBgVoiceCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is not attached and LayoutInflater does not generate the
   * root element's layout params; the caller must add the root to a container.
   */
  @NonNull
  public static ActVoiceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVoiceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from the
    // parent, while attachment is left to the addView below, so the root is added at most once.
    View root = inflater.inflate(R.layout.act_voice_card, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the expected ids, not only a freshly inflated one, and
   * asks ViewBindings.findChildViewById for each id in turn, in alphabetical order of the field
   * names.
   */
  @NonNull
  public static ActVoiceCardBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found; when several views are missing, only the first in this order is reported.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and falling
    // through to the throw below; the block is the only path to a result.
    missingId: {
      id = R.id.apv_voice_card;
      AudioCardView apvVoiceCard = ViewBindings.findChildViewById(rootView, id);
      if (apvVoiceCard == null) {
        break missingId;
      }

      id = R.id.chronometer_voice_card;
      Chronometer chronometerVoiceCard = ViewBindings.findChildViewById(rootView, id);
      if (chronometerVoiceCard == null) {
        break missingId;
      }

      id = R.id.cl_title_voice_card;
      ConstraintLayout clTitleVoiceCard = ViewBindings.findChildViewById(rootView, id);
      if (clTitleVoiceCard == null) {
        break missingId;
      }

      id = R.id.fl_record_voice_card;
      FrameLayout flRecordVoiceCard = ViewBindings.findChildViewById(rootView, id);
      if (flRecordVoiceCard == null) {
        break missingId;
      }

      id = R.id.iv_back_voice_card;
      ImageView ivBackVoiceCard = ViewBindings.findChildViewById(rootView, id);
      if (ivBackVoiceCard == null) {
        break missingId;
      }

      id = R.id.lot_recording_top_voice_card;
      LottieAnimationView lotRecordingTopVoiceCard = ViewBindings.findChildViewById(rootView, id);
      if (lotRecordingTopVoiceCard == null) {
        break missingId;
      }

      id = R.id.lot_recording_voice_card;
      LottieAnimationView lotRecordingVoiceCard = ViewBindings.findChildViewById(rootView, id);
      if (lotRecordingVoiceCard == null) {
        break missingId;
      }

      id = R.id.rpb_voice_card;
      RoundProgressBarChatAudio rpbVoiceCard = ViewBindings.findChildViewById(rootView, id);
      if (rpbVoiceCard == null) {
        break missingId;
      }

      id = R.id.sav_voice_card;
      SoulAvatarView savVoiceCard = ViewBindings.findChildViewById(rootView, id);
      if (savVoiceCard == null) {
        break missingId;
      }

      id = R.id.tv_list_voice_card;
      TextView tvListVoiceCard = ViewBindings.findChildViewById(rootView, id);
      if (tvListVoiceCard == null) {
        break missingId;
      }

      id = R.id.tv_ok_voice_card;
      TextView tvOkVoiceCard = ViewBindings.findChildViewById(rootView, id);
      if (tvOkVoiceCard == null) {
        break missingId;
      }

      id = R.id.tv_redo_voice_card;
      TextView tvRedoVoiceCard = ViewBindings.findChildViewById(rootView, id);
      if (tvRedoVoiceCard == null) {
        break missingId;
      }

      id = R.id.tv_state_voice_card;
      TextView tvStateVoiceCard = ViewBindings.findChildViewById(rootView, id);
      if (tvStateVoiceCard == null) {
        break missingId;
      }

      id = R.id.tv_tips_voice_card;
      TextView tvTipsVoiceCard = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsVoiceCard == null) {
        break missingId;
      }

      id = R.id.tv_title_voice_card;
      TextView tvTitleVoiceCard = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleVoiceCard == null) {
        break missingId;
      }

      id = R.id.v_bg_voice_card;
      View vBgVoiceCard = ViewBindings.findChildViewById(rootView, id);
      if (vBgVoiceCard == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of another type gives a
      // ClassCastException even when every child was found.
      return new ActVoiceCardBinding((ConstraintLayout) rootView, apvVoiceCard,
          chronometerVoiceCard, clTitleVoiceCard, flRecordVoiceCard, ivBackVoiceCard,
          lotRecordingTopVoiceCard, lotRecordingVoiceCard, rpbVoiceCard, savVoiceCard,
          tvListVoiceCard, tvOkVoiceCard, tvRedoVoiceCard, tvStateVoiceCard, tvTipsVoiceCard,
          tvTitleVoiceCard, vBgVoiceCard);
    }
    // getResourceName turns the integer id into its package:type/entry resource name, which makes
    // the message readable, for example naming rpb_voice_card when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
