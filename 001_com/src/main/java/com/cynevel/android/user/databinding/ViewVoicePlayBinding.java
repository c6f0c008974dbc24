/*
 * Binds the voice-play layout: a play icon, a Lottie animation view and a duration text under a
 * ConstraintLayout root. inflate creates the view and passes it to bind. bind finds the three
 * children in order, throws naming the first one missing, and otherwise returns an instance
 * through the private constructor. The binding only holds the references: it starts no animation
 * and sets no text.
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
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

public final class ViewVoicePlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlayItemVoiceList;

  /**
   * A LottieAnimationView, so the layout must declare this id with that class or a subclass, or
   * the cast in bind fails.
   */
  @NonNull
  public final LottieAnimationView lotItemVoiceList;

  @NonNull
  public final TextView tvDurationItemVoiceList;

  private ViewVoicePlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPlayItemVoiceList, @NonNull LottieAnimationView lotItemVoiceList,
      @NonNull TextView tvDurationItemVoiceList) {
    this.rootView = rootView;
    this.ivPlayItemVoiceList = ivPlayItemVoiceList;
    this.lotItemVoiceList = lotItemVoiceList;
    this.tvDurationItemVoiceList = tvDurationItemVoiceList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoicePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoicePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root, not parent, is what reaches bind. A null parent
    // combined with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_voice_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoicePlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup writes id first, so a break leaves the id of the missing view. Example: with
      // the play icon and the animation present but tv_duration_item_voice_list absent, the error
      // names that duration id.
      id = R.id.iv_play_item_voice_list;
      ImageView ivPlayItemVoiceList = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayItemVoiceList == null) {
        break missingId;
      }

      id = R.id.lot_item_voice_list;
      LottieAnimationView lotItemVoiceList = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lotItemVoiceList == null) {
        break missingId;
      }

      id = R.id.tv_duration_item_voice_list;
      TextView tvDurationItemVoiceList = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDurationItemVoiceList == null) {
        break missingId;
      }

      // Runs only when every lookup returned non-null. The root cast can still fail with
      // ClassCastException if the root is not a ConstraintLayout.
      return new ViewVoicePlayBinding((ConstraintLayout) rootView, ivPlayItemVoiceList,
          lotItemVoiceList, tvDurationItemVoiceList);
    }
    // Converts the int id into its package:id/name resource string so the thrown message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
