/*
 * Inflates or wraps the view_block_message_tips_operable layout and keeps typed references to its
 * ConstraintLayout root, the FontTextView tvBtnOperate and the TextView tvCommonContent. The
 * inflate overloads hand the root to bind. bind looks up the two children in a fixed order and
 * returns a binding only when both exist. The first one missing ends the lookup and is named in
 * the exception.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import com.cynevel.android.middleware.view.FontTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewBlockMessageTipsOperableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView tvBtnOperate;

  @NonNull
  public final TextView tvCommonContent;

  private ViewBlockMessageTipsOperableBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView tvBtnOperate, @NonNull TextView tvCommonContent) {
    this.rootView = rootView;
    this.tvBtnOperate = tvBtnOperate;
    this.tvCommonContent = tvCommonContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBlockMessageTipsOperableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBlockMessageTipsOperableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root for it without attaching. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_block_message_tips_operable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBlockMessageTipsOperableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in order, so if both views are missing, only tvBtnOperate is reported, because
      // id still holds its resource when the block is left.
      id = R.id.tvBtnOperate;
      FontTextView tvBtnOperate = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnOperate == null) {
        break missingId;
      }

      // id is overwritten here, so from now on a failure reports tvCommonContent.
      id = R.id.tvCommonContent;
      TextView tvCommonContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonContent == null) {
        break missingId;
      }

      return new ViewBlockMessageTipsOperableBinding((ConstraintLayout) rootView, tvBtnOperate,
          tvCommonContent);
    }
    // Turns the last id tried into its resource name, so the exception says exactly which required
    // child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
