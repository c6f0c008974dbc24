/*
 * Wraps fragment_videos_search_result, whose only required child is the RecyclerView
 * rv_search_list inside a ConstraintLayout root. Inflate creates the layout and bind resolves that
 * single child, throwing if it is absent, so a holder exists only with both views set.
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

import androidx.viewbinding.ViewBindings;

public final class FragmentVideosSearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSearchList;

  private FragmentVideosSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSearchList) {
    this.rootView = rootView;
    this.rvSearchList = rvSearchList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideosSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root stays detached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideosSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_videos_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideosSearchResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // With one child there is one exit path: a null rv_search_list leaves id at
    // R.id.rv_search_list and jumps past the return.
    missingId: {
      id = R.id.rv_search_list;
      RecyclerView rvSearchList = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchList == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout for this cast to hold.
      return new FragmentVideosSearchResultBinding((ConstraintLayout) rootView, rvSearchList);
    }
    // getResourceName gives the message the readable name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
