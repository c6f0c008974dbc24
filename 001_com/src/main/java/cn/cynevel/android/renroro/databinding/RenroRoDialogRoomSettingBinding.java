/*
 * Gives typed access to the virtual_party_dialog_room_setting layout, whose FrameLayout root must
 * hold one RecyclerView. inflate builds the tree and passes its root to bind, which looks up the
 * RecyclerView and wraps both in a new instance. The constructor is private, so every instance has
 * both references set.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.cynevel.android.renroro.R;

public final class RenroRoDialogRoomSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvSetting;

  private RenroRoDialogRoomSettingBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvSetting) {
    this.rootView = rootView;
    this.rvSetting = rvSetting;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenroRoDialogRoomSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenroRoDialogRoomSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.virtual_party_dialog_room_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root whether or not it was added to parent, so the returned binding
    // is the same either way.
    return bind(root);
  }

  @NonNull
  public static RenroRoDialogRoomSettingBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // With only one lookup, id at the break is always R.id.rvSetting, and the message always
      // names that view.
      id = R.id.rvSetting;
      RecyclerView rvSetting = ViewBindings.findChildViewById(rootView, id);
      if (rvSetting == null) {
        break missingId;
      }

      // The root is cast only after the RecyclerView is found; a root of another type throws
      // ClassCastException.
      return new RenroRoDialogRoomSettingBinding((FrameLayout) rootView, rvSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
