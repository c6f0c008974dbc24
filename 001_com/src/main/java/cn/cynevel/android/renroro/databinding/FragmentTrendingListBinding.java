/*
 * Binds fragment_trending_list, a RecyclerView and a subtitle label under a ConstraintLayout. The
 * inflate overloads create the views, then bind fetches both children by id. It either returns a
 * complete holder or throws a NullPointerException naming the first missing id.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import com.cynevel.android.middleware.view.MediumTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentTrendingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvTrendingList;

  @NonNull
  public final MediumTextView tvTrendingSubTitle;

  private FragmentTrendingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvTrendingList, @NonNull MediumTextView tvTrendingSubTitle) {
    this.rootView = rootView;
    this.rvTrendingList = rvTrendingList;
    this.tvTrendingSubTitle = tvTrendingSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrendingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrendingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_trending_list, parent, false);
    // The view is added only here; the inflate call above uses the parent for layout parameters
    // alone.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrendingListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // rv_trending_list is checked first, so if both children are absent the error names it rather
    // than tv_trending_sub_title.
    missingId: {
      id = R.id.rv_trending_list;
      RecyclerView rvTrendingList = ViewBindings.findChildViewById(rootView, id);
      if (rvTrendingList == null) {
        break missingId;
      }

      id = R.id.tv_trending_sub_title;
      MediumTextView tvTrendingSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrendingSubTitle == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout for this cast to succeed.
      return new FragmentTrendingListBinding((ConstraintLayout) rootView, rvTrendingList,
          tvTrendingSubTitle);
    }
    // Converts the failing id, still held in id, to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
