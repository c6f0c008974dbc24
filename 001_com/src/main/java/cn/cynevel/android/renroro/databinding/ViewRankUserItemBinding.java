/*
 * Binds the rank user item layout to typed references. inflate builds the view tree from
 * R.layout.view_rank_user_item and hands it to bind, which looks up the avatar and rank number
 * children and wraps them, with the root, in a holder whose fields are all final. Callers either
 * inflate fresh or call bind on a view inflated elsewhere, and both paths end in bind, so a layout
 * lacking either child fails the same way.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import com.cynevel.android.middleware.view.SoulAvatarView;

import skin.support.widget.SkinCompatRelativeLayout;

import androidx.viewbinding.ViewBindings;

public final class ViewRankUserItemBinding implements ViewBinding {
  @NonNull
  private final SkinCompatRelativeLayout rootView;

  @NonNull
  public final SoulAvatarView imgAvatar;

  @NonNull
  public final TextView tvRankNum;

  private ViewRankUserItemBinding(@NonNull SkinCompatRelativeLayout rootView,
      @NonNull SoulAvatarView imgAvatar, @NonNull TextView tvRankNum) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.tvRankNum = tvRankNum;
  }

  @Override
  @NonNull
  public SkinCompatRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRankUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRankUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself: a non-null parent only supplies layout parameters,
    // and attaching happens below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_rank_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRankUserItemBinding bind(@NonNull View rootView) {
    // The first missing child breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.img_avatar;
      SoulAvatarView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.tv_rank_num;
      TextView tvRankNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRankNum == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a SkinCompatRelativeLayout; any other root type
      // throws ClassCastException here.
      return new ViewRankUserItemBinding((SkinCompatRelativeLayout) rootView, imgAvatar,
          tvRankNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
