/*
 * Gives typed access to the two child views of the virtual_party_room_input_menu layout, whose
 * root must be a LinearLayout. Both inflate overloads end in bind, which looks each child up by id
 * once and throws with the name of the first id it cannot find. Once an instance exists, every
 * public field is therefore non-null.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;
import cn.cynevel.android.renroro.party.widget.inputmenu.RoomInputBar;
import cn.talvafen.android.lib.common.view.CtrScrollViewPager;

import androidx.viewbinding.ViewBindings;

public final class RenroRoRoomInputMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoomInputBar roomInputBar;

  @NonNull
  public final CtrScrollViewPager vpFunction;

  private RenroRoRoomInputMenuBinding(@NonNull LinearLayout rootView,
      @NonNull RoomInputBar roomInputBar, @NonNull CtrScrollViewPager vpFunction) {
    this.rootView = rootView;
    this.roomInputBar = roomInputBar;
    this.vpFunction = vpFunction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenroRoRoomInputMenuBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.roomInputBar;
      // A view with this id but of another class throws ClassCastException here, not the
      // missing-view error below.
      RoomInputBar roomInputBar = (RoomInputBar) ViewBindings.findChildViewById(rootView, id);
      if (roomInputBar == null) {
        break missingId;
      }

      id = R.id.vpFunction;
      CtrScrollViewPager vpFunction = (CtrScrollViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vpFunction == null) {
        break missingId;
      }

      // The root cast needs the layout's top view to be a LinearLayout; any other root throws
      // ClassCastException.
      return new RenroRoRoomInputMenuBinding((LinearLayout) rootView, roomInputBar, vpFunction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RenroRoRoomInputMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenroRoRoomInputMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent, and adding it by hand keeps the inflated view, not parent, as the root given to
    // bind.
    View root = inflater.inflate(R.layout.virtual_party_room_input_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
