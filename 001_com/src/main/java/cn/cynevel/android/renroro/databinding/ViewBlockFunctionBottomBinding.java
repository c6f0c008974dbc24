/*
 * Binds the view_block_function_bottom layout: a ConstraintLayout root holding the input row
 * icons, a Lottie animation view, two red-point views and two text views. inflate creates the view
 * tree and passes its root to bind. bind resolves the ten child ids in field order and passes them
 * all to the private constructor. The fields are final and non-null, so once a binding exists each
 * child can be used without checks. A missing child surfaces instead as a NullPointerException
 * from bind.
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

import com.airbnb.lottie.LottieAnimationView;
import com.cynevel.android.middleware.rtl.LtrTextView;
import com.cynevel.android.middleware.view.MediumTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewBlockFunctionBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is declared as a plain View, so bind performs no cast for it and accepts any view
   * type under this id.
   */
  @NonNull
  public final View ivGiftRedPoint;

  @NonNull
  public final ImageView ivInputEmoji;

  @NonNull
  public final ImageView ivInputGift;

  @NonNull
  public final ImageView ivInputMic;

  @NonNull
  public final ImageView ivInputSeat;

  @NonNull
  public final ImageView ivUserLevel;

  @NonNull
  public final LottieAnimationView lottieUserMicTips;

  @NonNull
  public final MediumTextView tvGiftNew;

  @NonNull
  public final LtrTextView tvInputText;

  /**
   * Like ivGiftRedPoint, this is held as a plain View with no cast in bind.
   */
  @NonNull
  public final View viewRedPoint;

  private ViewBlockFunctionBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull View ivGiftRedPoint, @NonNull ImageView ivInputEmoji, @NonNull ImageView ivInputGift,
      @NonNull ImageView ivInputMic, @NonNull ImageView ivInputSeat, @NonNull ImageView ivUserLevel,
      @NonNull LottieAnimationView lottieUserMicTips, @NonNull MediumTextView tvGiftNew,
      @NonNull LtrTextView tvInputText, @NonNull View viewRedPoint) {
    this.rootView = rootView;
    this.ivGiftRedPoint = ivGiftRedPoint;
    this.ivInputEmoji = ivInputEmoji;
    this.ivInputGift = ivInputGift;
    this.ivInputMic = ivInputMic;
    this.ivInputSeat = ivInputSeat;
    this.ivUserLevel = ivUserLevel;
    this.lottieUserMicTips = lottieUserMicTips;
    this.tvGiftNew = tvGiftNew;
    this.tvInputText = tvInputText;
    this.viewRedPoint = viewRedPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBlockFunctionBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBlockFunctionBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent while passing false lets the root take layout params from that
    // parent without being added twice. The addView below does the attaching.
    View root = inflater.inflate(R.layout.view_block_function_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBlockFunctionBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The ids are tried in a fixed order, and only the first missing one is reported. If both
      // tvGiftNew and viewRedPoint are absent, the exception names tvGiftNew.
      id = R.id.ivGiftRedPoint;
      View ivGiftRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftRedPoint == null) {
        break missingId;
      }

      id = R.id.ivInputEmoji;
      ImageView ivInputEmoji = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivInputEmoji == null) {
        break missingId;
      }

      id = R.id.ivInputGift;
      ImageView ivInputGift = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivInputGift == null) {
        break missingId;
      }

      id = R.id.ivInputMic;
      ImageView ivInputMic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivInputMic == null) {
        break missingId;
      }

      id = R.id.ivInputSeat;
      ImageView ivInputSeat = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivInputSeat == null) {
        break missingId;
      }

      id = R.id.ivUserLevel;
      ImageView ivUserLevel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUserLevel == null) {
        break missingId;
      }

      id = R.id.lottie_user_mic_tips;
      // Each cast throws ClassCastException when the view under the id is of another type, for
      // example if lottie_user_mic_tips held a plain ImageView.
      LottieAnimationView lottieUserMicTips = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieUserMicTips == null) {
        break missingId;
      }

      id = R.id.tvGiftNew;
      MediumTextView tvGiftNew = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNew == null) {
        break missingId;
      }

      id = R.id.tvInputText;
      LtrTextView tvInputText = (LtrTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInputText == null) {
        break missingId;
      }

      id = R.id.viewRedPoint;
      View viewRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (viewRedPoint == null) {
        break missingId;
      }

      return new ViewBlockFunctionBottomBinding((ConstraintLayout) rootView, ivGiftRedPoint,
          ivInputEmoji, ivInputGift, ivInputMic, ivInputSeat, ivUserLevel, lottieUserMicTips,
          tvGiftNew, tvInputText, viewRedPoint);
    }
    // id is definitely assigned here because every break follows an assignment. getResourceName
    // turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
