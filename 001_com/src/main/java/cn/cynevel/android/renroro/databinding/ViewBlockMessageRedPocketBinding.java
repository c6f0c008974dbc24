/*
 * Gives typed access to the one required child of a red-pocket message, a ConstraintLayout nested
 * inside a ConstraintLayout root. inflate passes the new root to bind, which returns a binding
 * only when that child is found.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import androidx.viewbinding.ViewBindings;

public final class ViewBlockMessageRedPocketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRedPocket;

  private ViewBlockMessageRedPocketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRedPocket) {
    this.rootView = rootView;
    this.clRedPocket = clRedPocket;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBlockMessageRedPocketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBlockMessageRedPocketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens through addView so bind gets the
    // inflated root.
    View root = inflater.inflate(R.layout.view_block_message_red_pocket, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBlockMessageRedPocketBinding bind(@NonNull View rootView) {
    // With a single child there is nothing to break out of, so the missing case throws right here
    // with the resource name of clRedPocket.
    int id = R.id.clRedPocket;
    ConstraintLayout clRedPocket = ViewBindings.findChildViewById(rootView, id);
    if (clRedPocket == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root itself must also be a ConstraintLayout, or this cast throws.
    return new ViewBlockMessageRedPocketBinding((ConstraintLayout) rootView, clRedPocket);
  }
}
