/*
 * Binds item_emoji_tab_vp, whose whole layout is a single ImageView. Because the root is the only
 * view, bind performs no id lookup: the root and the ivEmojiCustom field are the same object, cast
 * from the inflated view.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

public final class ItemEmojiTabVpBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivEmojiCustom;

  private ItemEmojiTabVpBinding(@NonNull ImageView rootView, @NonNull ImageView ivEmojiCustom) {
    this.rootView = rootView;
    this.ivEmojiCustom = ivEmojiCustom;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmojiTabVpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmojiTabVpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_emoji_tab_vp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmojiTabVpBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message rootView, instead of producing a
    // holder whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search is done because the root is the image itself, so a root that is not an
    // ImageView fails here with a ClassCastException.
    ImageView ivEmojiCustom = (ImageView) rootView;

    // Both arguments reference the same view, so getRoot() and ivEmojiCustom return the identical
    // ImageView.
    return new ItemEmojiTabVpBinding((ImageView) rootView, ivEmojiCustom);
  }
}
