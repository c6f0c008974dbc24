/*
 * Inflates or wraps the view_block_message_text layout and keeps typed references to its
 * ConstraintLayout root and the MentionTextView with ID tvCommonContent. Both inflate overloads
 * end in bind, which is the only place an instance is built, so every binding has passed the same
 * child lookup.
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
import cn.cynevel.android.renroro.party.widget.mention.text.MentionTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewBlockMessageTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MentionTextView tvCommonContent;

  private ViewBlockMessageTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull MentionTextView tvCommonContent) {
    this.rootView = rootView;
    this.tvCommonContent = tvCommonContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBlockMessageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBlockMessageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens in the next step, so attachToParent set to true needs a non-null parent or addView
    // fails.
    View root = inflater.inflate(R.layout.view_block_message_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBlockMessageTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that a null result reaches the throw below with the
      // resource of the view that was not found.
      id = R.id.tvCommonContent;
      MentionTextView tvCommonContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonContent == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout and throws ClassCastException if
      // it is not.
      return new ViewBlockMessageTextBinding((ConstraintLayout) rootView, tvCommonContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
