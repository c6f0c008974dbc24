/*
 * Binds a layout whose root is itself a TextView with no children to look up. The holder just
 * keeps that view and returns it from getRoot. Inflate still routes through bind, so the root type
 * is checked by the cast in one place.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.user.R;

public final class LayoutSquareTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutSquareTagBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSquareTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSquareTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_square_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSquareTagBinding bind(@NonNull View rootView) {
    // The parameter is annotated non-null, but null is still rejected with an NPE whose message
    // names the parameter. This is the only check, since there are no child ids.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    return new LayoutSquareTagBinding((TextView) rootView);
  }
}
