/*
 * Resolves the three child views of the custom-region layout once and keeps them in final fields:
 * the title bar, a fragment container and a save text view. The inflate overloads create the tree
 * from R.layout.activity_custom_region and pass its root to bind. bind builds the binding only if
 * every view is found, and otherwise throws naming the first one that is absent.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.middleware.view.CommonTitleView;
import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityCustomRegionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleView commonTitle;

  @NonNull
  public final FragmentContainerView fcvRegion;

  @NonNull
  public final TextView tvSaveChange;

  private ActivityCustomRegionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleView commonTitle, @NonNull FragmentContainerView fcvRegion,
      @NonNull TextView tvSaveChange) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.fcvRegion = fcvRegion;
    this.tvSaveChange = tvSaveChange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the returned view is always the inflated root; a requested attach
    // happens by hand on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_custom_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomRegionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Lookup order is commonTitle, fcvRegion, then tvSaveChange. If fcvRegion is missing, id still
    // holds R.id.fcvRegion when the block is left, and tvSaveChange is never looked up.
    missingId: {
      id = R.id.commonTitle;
      CommonTitleView commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.fcvRegion;
      FragmentContainerView fcvRegion = ViewBindings.findChildViewById(rootView, id);
      if (fcvRegion == null) {
        break missingId;
      }

      id = R.id.tvSaveChange;
      TextView tvSaveChange = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveChange == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // all three views were found.
      return new ActivityCustomRegionBinding((ConstraintLayout) rootView, commonTitle, fcvRegion,
          tvSaveChange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
