/*
 * Gives typed access to the two text children of an owner bubble-tips message under a
 * ConstraintLayout root. inflate creates the tree and passes its root to bind. bind finds the
 * content and icon views by ID, in that order, and throws naming the first one absent. Only then
 * is a binding returned with both final fields set.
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

import com.cynevel.android.middleware.rtl.LtrTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewBlockMessageOwnerBubbleTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LtrTextView tvBubbleTipsContent;

  @NonNull
  public final TextView tvBubbleTipsIcon;

  private ViewBlockMessageOwnerBubbleTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LtrTextView tvBubbleTipsContent, @NonNull TextView tvBubbleTipsIcon) {
    this.rootView = rootView;
    this.tvBubbleTipsContent = tvBubbleTipsContent;
    this.tvBubbleTipsIcon = tvBubbleTipsIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBlockMessageOwnerBubbleTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container; the caller attaches the root and supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBlockMessageOwnerBubbleTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root reaches bind; parent only lends layout params.
    View root = inflater.inflate(R.layout.view_block_message_owner_bubble_tips, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBlockMessageOwnerBubbleTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource IDs here use snake_case names, while the fields are camelCase. The lookup is
      // R.id.tv_bubble_tips_content, not an ID spelled like the field.
      id = R.id.tv_bubble_tips_content;
      LtrTextView tvBubbleTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBubbleTipsContent == null) {
        break missingId;
      }

      id = R.id.tv_bubble_tips_icon;
      TextView tvBubbleTipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvBubbleTipsIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new ViewBlockMessageOwnerBubbleTipsBinding((ConstraintLayout) rootView,
          tvBubbleTipsContent, tvBubbleTipsIcon);
    }
    // id still holds the ID of the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
