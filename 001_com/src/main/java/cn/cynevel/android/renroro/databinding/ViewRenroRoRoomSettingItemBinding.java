/*
 * Binds the room setting item layout, a LinearLayout root with an icon and a title. inflate
 * creates the tree from R.layout.view_virtual_party_room_setting_item and always returns through
 * bind, which resolves ivSettingIcon and then tvSettingTitle. The resulting holder exposes both as
 * final public fields, and getRoot returns the same LinearLayout every time.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import androidx.viewbinding.ViewBindings;

public final class ViewRenroRoRoomSettingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSettingIcon;

  @NonNull
  public final TextView tvSettingTitle;

  private ViewRenroRoRoomSettingItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSettingIcon, @NonNull TextView tvSettingTitle) {
    this.rootView = rootView;
    this.ivSettingIcon = ivSettingIcon;
    this.tvSettingTitle = tvSettingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRenroRoRoomSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form leaves the root detached and without container layout parameters, so
    // the caller adds getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRenroRoRoomSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout parameters. The
    // explicit addView below then attaches it, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_virtual_party_room_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRenroRoRoomSettingItemBinding bind(@NonNull View rootView) {
    // The first missing child breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivSettingIcon;
      ImageView ivSettingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingIcon == null) {
        break missingId;
      }

      id = R.id.tvSettingTitle;
      TextView tvSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ViewRenroRoRoomSettingItemBinding((LinearLayout) rootView, ivSettingIcon,
          tvSettingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
