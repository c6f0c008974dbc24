/*
 * Wraps the dice button layout, which pairs a background image with a text label, into a binding
 * with both views typed and non-null. inflate produces the layout and always ends in bind, which
 * fails with the missing view's resource name if either child is absent.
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

import com.cynevel.android.middleware.view.MediumTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewGambleDiceBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The background image and the label below are exposed separately, so callers can change the
   * image and the text independently.
   */
  @NonNull
  public final ImageView ivButtonBg;

  @NonNull
  public final MediumTextView tvButtonContent;

  private ViewGambleDiceBtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivButtonBg, @NonNull MediumTextView tvButtonContent) {
    this.rootView = rootView;
    this.ivButtonBg = ivButtonBg;
    this.tvButtonContent = tvButtonContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGambleDiceBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGambleDiceBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_gamble_dice_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGambleDiceBtnBinding bind(@NonNull View rootView) {
    int id;
    // Two lookups, with the background checked first, so when both views are missing the message
    // names iv_button_bg.
    missingId: {
      id = R.id.iv_button_bg;
      ImageView ivButtonBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivButtonBg == null) {
        break missingId;
      }

      id = R.id.tv_button_content;
      MediumTextView tvButtonContent = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvButtonContent == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; getRoot later
      // returns this same cast reference.
      return new ViewGambleDiceBtnBinding((ConstraintLayout) rootView, ivButtonBg, tvButtonContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
