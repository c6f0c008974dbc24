/*
 * Wraps the item_room_label layout, a ConstraintLayout root holding one TextView. inflate creates
 * the tree, and bind looks the text view up by id through c_2.a. bind returns the holder, or
 * throws if the text view is absent.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import androidx.viewbinding.ViewBindings;

public final class ItemRoomLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvRoomLabel;

  private ItemRoomLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvRoomLabel) {
    this.rootView = rootView;
    this.tvRoomLabel = tvRoomLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_room_label, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomLabelBinding bind(@NonNull View rootView) {
    // Set before the lookup, so the exception message can name tv_room_label when it is missing.
    int id;
    missingId: {
      id = R.id.tv_room_label;
      TextView tvRoomLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRoomLabel == null) {
        break missingId;
      }

      return new ItemRoomLabelBinding((ConstraintLayout) rootView, tvRoomLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
