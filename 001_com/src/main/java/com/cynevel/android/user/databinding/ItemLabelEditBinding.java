/*
 * Gives typed, non-null handles to a layout whose root is a ConstraintLayout containing a
 * RecyclerView and two TextViews. Both inflate overloads end in bind, which looks up each child by
 * id in a fixed order. It either builds the holder or throws, naming the first child it could not
 * find. The holder keeps only these final references, so one instance serves for the whole life of
 * the inflated view.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

public final class ItemLabelEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerChooseLabel;

  @NonNull
  public final TextView tvAttractTip;

  @NonNull
  public final TextView tvLabelTitle;

  private ItemLabelEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerChooseLabel, @NonNull TextView tvAttractTip,
      @NonNull TextView tvLabelTitle) {
    this.rootView = rootView;
    this.recyclerChooseLabel = recyclerChooseLabel;
    this.tvAttractTip = tvAttractTip;
    this.tvLabelTitle = tvLabelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLabelEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build layout params from
    // parent, and the method gets back the new root rather than parent. Attaching is done by hand
    // afterwards, so bind always receives the item's own root. If attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_label_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelEditBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.recyclerChooseLabel;
      RecyclerView recyclerChooseLabel = ViewBindings.findChildViewById(rootView, id);
      if (recyclerChooseLabel == null) {
        break missingId;
      }

      id = R.id.tvAttractTip;
      TextView tvAttractTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAttractTip == null) {
        break missingId;
      }

      id = R.id.tvLabelTitle;
      TextView tvLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTitle == null) {
        break missingId;
      }

      // The cast requires the given view to be the layout's ConstraintLayout root. Any other view
      // type fails here with ClassCastException.
      return new ItemLabelEditBinding((ConstraintLayout) rootView, recyclerChooseLabel,
          tvAttractTip, tvLabelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
