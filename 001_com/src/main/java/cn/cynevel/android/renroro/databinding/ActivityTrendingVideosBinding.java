/*
 * Binds the views of R.layout.activity_trending_videos to typed fields; among its children are two
 * ConstraintLayout groups, a PasteEditText and a FragmentContainerView. inflate creates the tree
 * and calls bind, which finds eleven required children by ID in a fixed order and passes them with
 * the root to the private constructor. Instances exist only through bind, so every public field is
 * non-null; any missing child aborts the bind with an exception naming that child's resource. The
 * fields are final and the class keeps no other state, so a binding never changes what it points
 * to.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import com.cynevel.android.middleware.view.PasteEditText;

import androidx.viewbinding.ViewBindings;

public final class ActivityTrendingVideosBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts it to ConstraintLayout, so the layout's root element must be of
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearchVideo;

  @NonNull
  public final ConstraintLayout clTrendingTitle;

  /**
   * 输入框
   */
  @NonNull
  public final PasteEditText etSearchVideos;

  /**
   * nav容器
   */
  @NonNull
  public final FragmentContainerView fcvNavVideosSearch;

  @NonNull
  public final ImageView ivPlayList;

  /**
   * 清空图标
   */
  @NonNull
  public final ImageView ivSearchClear;

  /**
   * 搜索图标
   */
  @NonNull
  public final ImageView ivSearchIcon;

  /**
   * 关闭按钮
   */
  @NonNull
  public final ImageView ivTrendingClose;

  /**
   * 播放列表数量
   */
  @NonNull
  public final TextView tvListSize;

  /**
   * 取消按钮
   */
  @NonNull
  public final TextView tvSearchCancel;

  @NonNull
  public final View vSearchBg;

  private ActivityTrendingVideosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearchVideo, @NonNull ConstraintLayout clTrendingTitle,
      @NonNull PasteEditText etSearchVideos, @NonNull FragmentContainerView fcvNavVideosSearch,
      @NonNull ImageView ivPlayList, @NonNull ImageView ivSearchClear,
      @NonNull ImageView ivSearchIcon, @NonNull ImageView ivTrendingClose,
      @NonNull TextView tvListSize, @NonNull TextView tvSearchCancel, @NonNull View vSearchBg) {
    this.rootView = rootView;
    this.clSearchVideo = clSearchVideo;
    this.clTrendingTitle = clTrendingTitle;
    this.etSearchVideos = etSearchVideos;
    this.fcvNavVideosSearch = fcvNavVideosSearch;
    this.ivPlayList = ivPlayList;
    this.ivSearchClear = ivSearchClear;
    this.ivSearchIcon = ivSearchIcon;
    this.ivTrendingClose = ivTrendingClose;
    this.tvListSize = tvListSize;
    this.tvSearchCancel = tvSearchCancel;
    this.vSearchBg = vSearchBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrendingVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrendingVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it; attach is false here
    // and handled by the addView below.
    View root = inflater.inflate(R.layout.activity_trending_videos, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since it is used without a
      // check.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws while the root already sits in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTrendingVideosBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still set
    // to the missing view; checks run in declaration order, so if several are missing only the
    // first is named.
    missingId: {
      id = R.id.cl_search_video;
      ConstraintLayout clSearchVideo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSearchVideo == null) {
        break missingId;
      }

      id = R.id.cl_trending_title;
      ConstraintLayout clTrendingTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTrendingTitle == null) {
        break missingId;
      }

      id = R.id.et_search_videos;
      // The cast requires the layout to declare this child as PasteEditText or a subclass; a plain
      // EditText would throw ClassCastException here.
      PasteEditText etSearchVideos = (PasteEditText) ViewBindings.findChildViewById(rootView, id);
      if (etSearchVideos == null) {
        break missingId;
      }

      id = R.id.fcv_nav_videos_search;
      FragmentContainerView fcvNavVideosSearch = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fcvNavVideosSearch == null) {
        break missingId;
      }

      id = R.id.iv_play_list;
      ImageView ivPlayList = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayList == null) {
        break missingId;
      }

      id = R.id.iv_search_clear;
      ImageView ivSearchClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSearchClear == null) {
        break missingId;
      }

      id = R.id.iv_search_icon;
      ImageView ivSearchIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.iv_trending_close;
      ImageView ivTrendingClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTrendingClose == null) {
        break missingId;
      }

      id = R.id.tv_list_size;
      TextView tvListSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvListSize == null) {
        break missingId;
      }

      id = R.id.tv_search_cancel;
      TextView tvSearchCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCancel == null) {
        break missingId;
      }

      id = R.id.v_search_bg;
      // v_search_bg is taken as a plain View, so any view type with this ID passes.
      View vSearchBg = ViewBindings.findChildViewById(rootView, id);
      if (vSearchBg == null) {
        break missingId;
      }

      return new ActivityTrendingVideosBinding((ConstraintLayout) rootView, clSearchVideo,
          clTrendingTitle, etSearchVideos, fcvNavVideosSearch, ivPlayList, ivSearchClear,
          ivSearchIcon, ivTrendingClose, tvListSize, tvSearchCancel, vSearchBg);
    }
    // Reached only via a break; getResourceName turns the numeric id into its full resource name
    // for the message, for example the name of R.id.tv_list_size when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
