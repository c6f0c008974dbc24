/*
 * Maps the fragment_region_search layout, a ConstraintLayout with a search input row, an EditText,
 * clear and cancel controls, and a results RecyclerView, onto public final fields. inflate
 * produces the root and hands it to bind, the only place instances are built. bind checks the
 * seven required IDs one by one and throws a NullPointerException naming the first absent view.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentRegionSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRegionInput;

  @NonNull
  public final EditText etRegionInput;

  @NonNull
  public final ImageView ivRegionInput;

  @NonNull
  public final ImageView ivRegionInputClear;

  @NonNull
  public final RecyclerView rvRegionSearch;

  @NonNull
  public final TextView tvRegionInputCancel;

  @NonNull
  public final View viewInputBg;

  private FragmentRegionSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRegionInput, @NonNull EditText etRegionInput,
      @NonNull ImageView ivRegionInput, @NonNull ImageView ivRegionInputClear,
      @NonNull RecyclerView rvRegionSearch, @NonNull TextView tvRegionInputCancel,
      @NonNull View viewInputBg) {
    this.rootView = rootView;
    this.clRegionInput = clRegionInput;
    this.etRegionInput = etRegionInput;
    this.ivRegionInput = ivRegionInput;
    this.ivRegionInputClear = ivRegionInputClear;
    this.rvRegionSearch = rvRegionSearch;
    this.tvRegionInputCancel = tvRegionInputCancel;
    this.viewInputBg = viewInputBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegionSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegionSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. Attaching here would make
    // inflate return the parent, which bind would then try to cast.
    View root = inflater.inflate(R.layout.fragment_region_search, parent, false);
    // This path requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegionSearchBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id before testing the lookup result, so on break the exception reports the
    // view that was actually missing, not one that was found.
    missingId: {
      id = R.id.clRegionInput;
      ConstraintLayout clRegionInput = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRegionInput == null) {
        break missingId;
      }

      id = R.id.etRegionInput;
      EditText etRegionInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etRegionInput == null) {
        break missingId;
      }

      id = R.id.ivRegionInput;
      ImageView ivRegionInput = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRegionInput == null) {
        break missingId;
      }

      id = R.id.ivRegionInputClear;
      ImageView ivRegionInputClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRegionInputClear == null) {
        break missingId;
      }

      id = R.id.rvRegionSearch;
      RecyclerView rvRegionSearch = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRegionSearch == null) {
        break missingId;
      }

      id = R.id.tvRegionInputCancel;
      TextView tvRegionInputCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRegionInputCancel == null) {
        break missingId;
      }

      // viewInputBg is typed as a bare View, so no cast can fail for it. Only its absence stops
      // the binding.
      id = R.id.viewInputBg;
      View viewInputBg = ViewBindings.findChildViewById(rootView, id);
      if (viewInputBg == null) {
        break missingId;
      }

      // All seven children are known to be non-null at this point. The only remaining failure is
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentRegionSearchBinding((ConstraintLayout) rootView, clRegionInput,
          etRegionInput, ivRegionInput, ivRegionInputClear, rvRegionSearch, tvRegionInputCancel,
          viewInputBg);
    }
    // An example: if the layout lacks etRegionInput, the chain stops at the second lookup, and the
    // message names that ID even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
