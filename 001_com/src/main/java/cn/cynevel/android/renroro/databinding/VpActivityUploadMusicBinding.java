/*
 * Binds the vp_activity_upload_music layout: a ConstraintLayout root with a title container, a
 * back ImageView, a LinearLayout, a RecyclerView and three TextViews. inflate builds the tree, and
 * bind fetches the seven children in field order. bind then returns a binding that holds all of
 * them, or throws on the first absent one. Callers reach the tree through getRoot and the child
 * fields; nothing here sets listeners or content.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import androidx.viewbinding.ViewBindings;

/**
 * All eight references are final and assigned once, so the binding stays tied to the tree it was
 * bound to and cannot be pointed at another.
 */
public final class VpActivityUploadMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleUploadMusicVp;

  @NonNull
  public final ImageView ivBackUploadMusicVp;

  @NonNull
  public final LinearLayout llUploadMusicVp;

  @NonNull
  public final RecyclerView rvUploadMusicVp;

  @NonNull
  public final TextView tvAllUploadMusicVp;

  @NonNull
  public final TextView tvTitleUploadMusicVp;

  @NonNull
  public final TextView tvUploadMusicVp;

  private VpActivityUploadMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleUploadMusicVp, @NonNull ImageView ivBackUploadMusicVp,
      @NonNull LinearLayout llUploadMusicVp, @NonNull RecyclerView rvUploadMusicVp,
      @NonNull TextView tvAllUploadMusicVp, @NonNull TextView tvTitleUploadMusicVp,
      @NonNull TextView tvUploadMusicVp) {
    this.rootView = rootView;
    this.clTitleUploadMusicVp = clTitleUploadMusicVp;
    this.ivBackUploadMusicVp = ivBackUploadMusicVp;
    this.llUploadMusicVp = llUploadMusicVp;
    this.rvUploadMusicVp = rvUploadMusicVp;
    this.tvAllUploadMusicVp = tvAllUploadMusicVp;
    this.tvTitleUploadMusicVp = tvTitleUploadMusicVp;
    this.tvUploadMusicVp = tvUploadMusicVp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpActivityUploadMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater with false, so its layout params shape the root without
   * attaching it. attachToParent true then calls addView, which needs a non-null parent.
   */
  @NonNull
  public static VpActivityUploadMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vp_activity_upload_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpActivityUploadMusicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups run in a fixed order, and id always holds the one in progress. For example, if
    // the first five succeed and tv_title_upload_music_vp is missing, tv_upload_music_vp is never
    // searched and the exception names tv_title_upload_music_vp.
    missingId: {
      id = R.id.cl_title_upload_music_vp;
      ConstraintLayout clTitleUploadMusicVp = ViewBindings.findChildViewById(rootView, id);
      if (clTitleUploadMusicVp == null) {
        break missingId;
      }

      id = R.id.iv_back_upload_music_vp;
      ImageView ivBackUploadMusicVp = ViewBindings.findChildViewById(rootView, id);
      if (ivBackUploadMusicVp == null) {
        break missingId;
      }

      id = R.id.ll_upload_music_vp;
      LinearLayout llUploadMusicVp = ViewBindings.findChildViewById(rootView, id);
      if (llUploadMusicVp == null) {
        break missingId;
      }

      id = R.id.rv_upload_music_vp;
      RecyclerView rvUploadMusicVp = ViewBindings.findChildViewById(rootView, id);
      if (rvUploadMusicVp == null) {
        break missingId;
      }

      id = R.id.tv_all_upload_music_vp;
      TextView tvAllUploadMusicVp = ViewBindings.findChildViewById(rootView, id);
      if (tvAllUploadMusicVp == null) {
        break missingId;
      }

      id = R.id.tv_title_upload_music_vp;
      TextView tvTitleUploadMusicVp = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleUploadMusicVp == null) {
        break missingId;
      }

      id = R.id.tv_upload_music_vp;
      TextView tvUploadMusicVp = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadMusicVp == null) {
        break missingId;
      }

      // Reached only when all seven children are non-null. The root cast can still throw
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new VpActivityUploadMusicBinding((ConstraintLayout) rootView, clTitleUploadMusicVp,
          ivBackUploadMusicVp, llUploadMusicVp, rvUploadMusicVp, tvAllUploadMusicVp,
          tvTitleUploadMusicVp, tvUploadMusicVp);
    }
    // The numeric id is turned into its resource name so the exception says which view is absent
    // instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
