/*
 * Binds the view_block_function_change_basic layout, a ConstraintLayout root with one
 * RecyclerView, rvTopSeat. Both inflate overloads route through bind, so a binding never exists
 * without its RecyclerView.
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

public final class ViewBlockFunctionChangeBasicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvTopSeat;

  private ViewBlockFunctionChangeBasicBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvTopSeat) {
    this.rootView = rootView;
    this.rvTopSeat = rvTopSeat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBlockFunctionChangeBasicBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither a parent nor attachment is used, so the returned root has no container and no layout
    // params taken from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBlockFunctionChangeBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_block_function_change_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBlockFunctionChangeBasicBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // id is set inside the argument so the message below can name rvTopSeat. A view of another
      // type under that id ends in ClassCastException rather than in the null branch.
      RecyclerView rvTopSeat = (RecyclerView) ViewBindings.findChildViewById(rootView, id = R.id.rvTopSeat);
      if (rvTopSeat == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout.
      return new ViewBlockFunctionChangeBasicBinding((ConstraintLayout) rootView, rvTopSeat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
