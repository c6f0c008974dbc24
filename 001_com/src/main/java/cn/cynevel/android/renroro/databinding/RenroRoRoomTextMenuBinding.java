/*
 * Binds the virtual_party_room_text_menu layout, a LinearLayout root holding an ImageView and a
 * RecyclerView, to public fields. bind looks both up in that order and builds the instance only
 * when both exist. Otherwise it throws with the resource name of the first missing id.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import androidx.viewbinding.ViewBindings;

public final class RenroRoRoomTextMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRoomTextTriangle;

  @NonNull
  public final RecyclerView rvRoomTextMenu;

  private RenroRoRoomTextMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRoomTextTriangle, @NonNull RecyclerView rvRoomTextMenu) {
    this.rootView = rootView;
    this.ivRoomTextTriangle = ivRoomTextTriangle;
    this.rvRoomTextMenu = rvRoomTextMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenroRoRoomTextMenuBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    missingId: {
      // If the ImageView is missing, id stays at this value and the RecyclerView is never
      // searched.
      id = R.id.iv_room_text_triangle;
      ImageView ivRoomTextTriangle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRoomTextTriangle == null) {
        break missingId;
      }

      id = R.id.rv_room_text_menu;
      RecyclerView rvRoomTextMenu = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRoomTextMenu == null) {
        break missingId;
      }

      // The root cast requires the view passed to bind to be the layout's LinearLayout itself, not
      // one of its children.
      return new RenroRoRoomTextMenuBinding((LinearLayout) rootView, ivRoomTextTriangle,
          rvRoomTextMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RenroRoRoomTextMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to decide where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenroRoRoomTextMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.virtual_party_room_text_menu, parent, false);
    if (attachToParent) {
      // Adding the view after inflate, instead of letting the inflater attach it, keeps bind
      // working on the inflated root.
      parent.addView(root);
    }
    return bind(root);
  }
}
