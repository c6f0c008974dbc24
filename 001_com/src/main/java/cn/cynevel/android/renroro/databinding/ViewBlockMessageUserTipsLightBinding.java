/*
 * Inflates or wraps the view_block_message_user_tips_light layout and keeps typed references to
 * its ConstraintLayout root and the TextView tvCommonContent. Both inflate overloads return
 * through bind, the single constructor path, so a binding always holds the child it declares.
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

import androidx.viewbinding.ViewBindings;

public final class ViewBlockMessageUserTipsLightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCommonContent;

  private ViewBlockMessageUserTipsLightBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCommonContent) {
    this.rootView = rootView;
    this.tvCommonContent = tvCommonContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBlockMessageUserTipsLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBlockMessageUserTipsLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only drives layout params here. The root is added by hand below when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_block_message_user_tips_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBlockMessageUserTipsLightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is kept outside the labelled block so the throw below can name this view when the
      // lookup returns null.
      id = R.id.tvCommonContent;
      TextView tvCommonContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonContent == null) {
        break missingId;
      }

      // Casting assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException rather than the missing-view error.
      return new ViewBlockMessageUserTipsLightBinding((ConstraintLayout) rootView, tvCommonContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
