/*
 * Holds references to a FrameLayout-rooted layout that contains a RoomInputMenu and a plain View.
 * Here flContainer is the root itself rather than a child, so bind casts the root once for it and
 * looks up only two children by ID.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;
import cn.cynevel.android.renroro.party.widget.inputmenu.RoomInputMenu;

import androidx.viewbinding.ViewBindings;

public final class RenroRoDialogRoomInputMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root by a cast, never by ID lookup, so it can
   * never be reported missing.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final RoomInputMenu roomInputMenu;

  /**
   * Typed as View, so bind applies no cast to the looked-up result.
   */
  @NonNull
  public final View viewOutSide;

  private RenroRoDialogRoomInputMenuBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull RoomInputMenu roomInputMenu,
      @NonNull View viewOutSide) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.roomInputMenu = roomInputMenu;
    this.viewOutSide = viewOutSide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenroRoDialogRoomInputMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenroRoDialogRoomInputMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; when attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.virtual_party_dialog_room_input_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenroRoDialogRoomInputMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast first here, so a root that is not a FrameLayout fails with
      // ClassCastException before any child is looked up.
      FrameLayout flContainer = (FrameLayout) rootView;

      id = R.id.roomInputMenu;
      RoomInputMenu roomInputMenu = (RoomInputMenu) ViewBindings.findChildViewById(rootView, id);
      if (roomInputMenu == null) {
        break missingId;
      }

      id = R.id.viewOutSide;
      View viewOutSide = ViewBindings.findChildViewById(rootView, id);
      if (viewOutSide == null) {
        break missingId;
      }

      return new RenroRoDialogRoomInputMenuBinding((FrameLayout) rootView, flContainer,
          roomInputMenu, viewOutSide);
    }
    // Only roomInputMenu or viewOutSide can be named here, since the container needs no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
