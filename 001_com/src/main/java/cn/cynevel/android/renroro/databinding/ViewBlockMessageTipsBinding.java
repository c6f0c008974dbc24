/*
 * Inflates or wraps the view_block_message_tips layout and keeps typed references to its
 * FrameLayout root and the FontTextView with ID tvCommonContent. Both inflate overloads go through
 * bind, so each instance exists only after the required child has been found.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import com.cynevel.android.middleware.view.FontTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewBlockMessageTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FontTextView tvCommonContent;

  private ViewBlockMessageTipsBinding(@NonNull FrameLayout rootView,
      @NonNull FontTextView tvCommonContent) {
    this.rootView = rootView;
    this.tvCommonContent = tvCommonContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBlockMessageTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBlockMessageTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by hand below, and with
    // attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_block_message_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBlockMessageTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id records the resource being looked up, so the error message after the block names this
      // view if it is absent.
      id = R.id.tvCommonContent;
      FontTextView tvCommonContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonContent == null) {
        break missingId;
      }

      return new ViewBlockMessageTipsBinding((FrameLayout) rootView, tvCommonContent);
    }
    // Reached only by breaking out of the labelled block. getResourceName turns the saved id into
    // a readable name for the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
