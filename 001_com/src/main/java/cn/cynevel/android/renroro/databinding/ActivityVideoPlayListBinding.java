/*
 * Binds R.layout.activity_video_play_list, a ConstraintLayout root with two ImageViews, a plain
 * View and a RecyclerView, to typed fields. inflate creates the tree and hands it to bind, which
 * finds the four children in order and gives them with the root to the private constructor, so
 * every field of a built binding is non-null.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityVideoPlayListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlayListClose;

  @NonNull
  public final ImageView ivPlayTrendingList;

  @NonNull
  public final View linePlayListTitle;

  @NonNull
  public final RecyclerView rvVideoPlayList;

  private ActivityVideoPlayListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPlayListClose, @NonNull ImageView ivPlayTrendingList,
      @NonNull View linePlayListTitle, @NonNull RecyclerView rvVideoPlayList) {
    this.rootView = rootView;
    this.ivPlayListClose = ivPlayListClose;
    this.ivPlayTrendingList = ivPlayTrendingList;
    this.linePlayListTitle = linePlayListTitle;
    this.rvVideoPlayList = rvVideoPlayList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below and requires parent non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayListBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it names the first missing child. Example:
    // if iv_play_list_close and iv_play_trending_list are found but line_play_list_title is not,
    // id is R.id.line_play_list_title when the block exits.
    missingId: {
      id = R.id.iv_play_list_close;
      ImageView ivPlayListClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayListClose == null) {
        break missingId;
      }

      id = R.id.iv_play_trending_list;
      ImageView ivPlayTrendingList = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayTrendingList == null) {
        break missingId;
      }

      id = R.id.line_play_list_title;
      // No cast here, so any view type with this ID is accepted; the other lookups throw
      // ClassCastException on a type mismatch.
      View linePlayListTitle = ViewBindings.findChildViewById(rootView, id);
      if (linePlayListTitle == null) {
        break missingId;
      }

      id = R.id.rv_video_play_list;
      RecyclerView rvVideoPlayList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvVideoPlayList == null) {
        break missingId;
      }

      return new ActivityVideoPlayListBinding((ConstraintLayout) rootView, ivPlayListClose,
          ivPlayTrendingList, linePlayListTitle, rvVideoPlayList);
    }
    // Runs only when a lookup failed; the exception carries the resource name, not the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
