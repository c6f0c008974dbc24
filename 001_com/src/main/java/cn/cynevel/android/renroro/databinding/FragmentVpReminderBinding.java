/*
 * Binds fragment_vp_reminder, which mirrors the explore layout: a RecyclerView and a
 * SwipeRefreshLayout under a ConstraintLayout. Inflate builds the tree and bind fetches both
 * children by id. A caller gets either a holder with both set or a NullPointerException naming the
 * missing view.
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

public final class FragmentVpReminderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerReminder;

  /**
   * Uses the same swipeLayout id as FragmentVpExploreBinding; ids are resolved relative to the
   * rootView passed to bind.
   */
  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private FragmentVpReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerReminder, @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.recyclerReminder = recyclerReminder;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVpReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVpReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout parameters only; attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.fragment_vp_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVpReminderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id tracks the current lookup, so a missing recycler_reminder leaves id at that value when
    // control breaks out.
    missingId: {
      id = R.id.recycler_reminder;
      RecyclerView recyclerReminder = ViewBindings.findChildViewById(rootView, id);
      if (recyclerReminder == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // Both lookups succeeded; the root must be a ConstraintLayout for this cast.
      return new FragmentVpReminderBinding((ConstraintLayout) rootView, recyclerReminder,
          swipeLayout);
    }
    // Converts the failing id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
