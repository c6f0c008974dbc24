/*
 * Binds fragment_vp_explore, a RecyclerView and a SwipeRefreshLayout under a ConstraintLayout
 * root. The inflate overloads build the tree and then call bind, which looks up both ids from the
 * root. A holder is returned only when both views exist.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentVpExploreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerExplore;

  /**
   * Found by the id swipeLayout, which is camel case unlike the other ids here;
   * FragmentVpReminderBinding looks up the same id.
   */
  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private FragmentVpExploreBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerExplore, @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.recyclerExplore = recyclerExplore;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVpExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVpExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here: the parent only shapes layout parameters, and the explicit addView
    // below does any attaching.
    View root = inflater.inflate(R.layout.fragment_vp_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVpExploreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // recycler_explore is searched first, so it is the one reported when both children are
    // missing.
    missingId: {
      id = R.id.recycler_explore;
      RecyclerView recyclerExplore = ViewBindings.findChildViewById(rootView, id);
      if (recyclerExplore == null) {
        break missingId;
      }

      // Whatever view carries this id must be a SwipeRefreshLayout for the assignment to hold.
      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentVpExploreBinding((ConstraintLayout) rootView, recyclerExplore, swipeLayout);
    }
    // The id left in id by the failed lookup becomes a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
