/*
 * Binds the view_block_function_change_video layout: a ConstraintLayout root containing a
 * FrameLayout, two ImageViews, a TextView and a plain View. inflate builds the tree and passes it
 * to bind. bind resolves the five children in declaration order and hands them to the private
 * constructor. If any of them is absent, bind throws instead of returning a partial binding.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import androidx.viewbinding.ViewBindings;

public final class ViewBlockFunctionChangeVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flVideoSceneRoot;

  @NonNull
  public final ImageView ivVideoTitleIcon;

  @NonNull
  public final ImageView ivVideoTitleSwitch;

  @NonNull
  public final TextView tvVideoTitleContent;

  /**
   * This is held as a plain View, so bind accepts any view type under viewVideoTitle without a
   * cast.
   */
  @NonNull
  public final View viewVideoTitle;

  private ViewBlockFunctionChangeVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flVideoSceneRoot, @NonNull ImageView ivVideoTitleIcon,
      @NonNull ImageView ivVideoTitleSwitch, @NonNull TextView tvVideoTitleContent,
      @NonNull View viewVideoTitle) {
    this.rootView = rootView;
    this.flVideoSceneRoot = flVideoSceneRoot;
    this.ivVideoTitleIcon = ivVideoTitleIcon;
    this.ivVideoTitleSwitch = ivVideoTitleSwitch;
    this.tvVideoTitleContent = tvVideoTitleContent;
    this.viewVideoTitle = viewVideoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBlockFunctionChangeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBlockFunctionChangeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root. attachToParent true requires a non-null parent,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.view_block_function_change_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBlockFunctionChangeVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The id is written before each call, so on a null result the break leaves the failing id
      // for the message. For example, a layout lacking ivVideoTitleSwitch reports that id even
      // though flVideoSceneRoot and ivVideoTitleIcon were found.
      id = R.id.flVideoSceneRoot;
      FrameLayout flVideoSceneRoot = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flVideoSceneRoot == null) {
        break missingId;
      }

      id = R.id.ivVideoTitleIcon;
      ImageView ivVideoTitleIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVideoTitleIcon == null) {
        break missingId;
      }

      id = R.id.ivVideoTitleSwitch;
      ImageView ivVideoTitleSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVideoTitleSwitch == null) {
        break missingId;
      }

      id = R.id.tvVideoTitleContent;
      TextView tvVideoTitleContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitleContent == null) {
        break missingId;
      }

      id = R.id.viewVideoTitle;
      View viewVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewVideoTitle == null) {
        break missingId;
      }

      // This is reached only when all five children were found, so every field of the new binding
      // is non-null.
      return new ViewBlockFunctionChangeVideoBinding((ConstraintLayout) rootView, flVideoSceneRoot,
          ivVideoTitleIcon, ivVideoTitleSwitch, tvVideoTitleContent, viewVideoTitle);
    }
    // The root's Resources turn the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
