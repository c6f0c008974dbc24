/*
 * Binds the view_item_video_play_list layout to typed fields. Its ConstraintLayout root holds a
 * delete ImageView and a SlideLayout. inflate builds the tree, and bind resolves both children by
 * id or throws, naming the first one missing.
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
import cn.talvafen.android.lib.common.view.recyclerview.SlideLayout;

import androidx.viewbinding.ViewBindings;

public final class ViewItemVideoPlayListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVideoDelete;

  /**
   * The SlideLayout comes from a shared recyclerview package. This class only stores the reference
   * and applies no configuration to it.
   */
  @NonNull
  public final SlideLayout slVideoRoot;

  private ViewItemVideoPlayListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVideoDelete, @NonNull SlideLayout slVideoRoot) {
    this.rootView = rootView;
    this.ivVideoDelete = ivVideoDelete;
    this.slVideoRoot = slVideoRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemVideoPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemVideoPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater never attaches the root itself, so bind always receives the layout's root.
    // addView attaches it afterward and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_item_video_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemVideoPlayListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.iv_video_delete;
      ImageView ivVideoDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVideoDelete == null) {
        break missingId;
      }

      // Looked up after iv_video_delete, so when both views are absent only iv_video_delete is
      // reported.
      id = R.id.sl_video_root;
      SlideLayout slVideoRoot = (SlideLayout) ViewBindings.findChildViewById(rootView, id);
      if (slVideoRoot == null) {
        break missingId;
      }

      // Reached only with both children found. The root is cast to ConstraintLayout here, so a
      // layout with a different root type fails at this point.
      return new ViewItemVideoPlayListBinding((ConstraintLayout) rootView, ivVideoDelete,
          slVideoRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
