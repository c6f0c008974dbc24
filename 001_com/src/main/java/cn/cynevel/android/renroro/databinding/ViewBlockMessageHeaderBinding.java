/*
 * Binds a layout whose children are inflated straight into a caller-given parent, so the binding's
 * root is that parent and is typed as a plain View. There is no parentless inflate overload,
 * because this layout needs a container to add its children to. bind searches the given root for
 * three children and throws on the first one missing.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import com.cynevel.android.middleware.view.SoulAvatarView;

import androidx.viewbinding.ViewBindings;

public final class ViewBlockMessageHeaderBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; through inflate this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SoulAvatarView ivCommonAvatar;

  @NonNull
  public final ImageView ivUserLevel;

  @NonNull
  public final TextView tvCommonSignature;

  private ViewBlockMessageHeaderBinding(@NonNull View rootView,
      @NonNull SoulAvatarView ivCommonAvatar, @NonNull ImageView ivUserLevel,
      @NonNull TextView tvCommonSignature) {
    this.rootView = rootView;
    this.ivCommonAvatar = ivCommonAvatar;
    this.ivUserLevel = ivUserLevel;
    this.tvCommonSignature = tvCommonSignature;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBlockMessageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast, naming the parameter, before any inflation: the children must be added into
    // parent, and bind then searches parent itself.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the inflated content to parent, so
    // its return value is not needed.
    inflater.inflate(R.layout.view_block_message_header, parent);
    // parent is the root here, so getRoot returns the caller's own container.
    return bind(parent);
  }

  @NonNull
  public static ViewBlockMessageHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivCommonAvatar;
      SoulAvatarView ivCommonAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCommonAvatar == null) {
        break missingId;
      }

      id = R.id.ivUserLevel;
      ImageView ivUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivUserLevel == null) {
        break missingId;
      }

      id = R.id.tvCommonSignature;
      TextView tvCommonSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonSignature == null) {
        break missingId;
      }

      // No cast is made, so any View that contains the three IDs can serve as the root.
      return new ViewBlockMessageHeaderBinding(rootView, ivCommonAvatar, ivUserLevel,
          tvCommonSignature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
