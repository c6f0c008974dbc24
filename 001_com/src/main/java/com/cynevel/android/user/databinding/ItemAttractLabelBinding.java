/*
 * Binds the item_attract_label layout, a ConstraintLayout whose one required child is the
 * tvAttractLabel TextView. The inflate overloads create the root and bind checks and stores the
 * label, so callers can inflate fresh or bind a view they already have.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

public final class ItemAttractLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAttractLabel;

  private ItemAttractLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAttractLabel) {
    this.rootView = rootView;
    this.tvAttractLabel = tvAttractLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttractLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttractLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. attachToRoot stays false so the item root, not
    // the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_attract_label, parent, false);
    // If this is true while parent is null, addView throws NullPointerException before binding
    // starts.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttractLabelBinding bind(@NonNull View rootView) {
    int id;
    // The single lookup still uses the break pattern, so a missing label goes to the same error
    // path as in the multi-view bindings.
    missingId: {
      id = R.id.tv_attract_label;
      TextView tvAttractLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAttractLabel == null) {
        break missingId;
      }

      return new ItemAttractLabelBinding((ConstraintLayout) rootView, tvAttractLabel);
    }
    // getResourceName produces the resource name of tv_attract_label for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
