/*
 * Gives typed access to the views of layout user_dialog_avatar, whose root is a RelativeLayout. An
 * instance comes from inflate, which builds the tree and calls bind, or from bind on an existing
 * tree. bind looks up the head image, the icon and text containers, the two SuperButtons and the
 * two text views. The constructor stores them unchanged. rlHead is the root itself rather than a
 * looked-up child, so rlHead and getRoot() refer to the same view.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.talvafen.android.lib.common.view.SuperButton;

import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

public final class UserDialogAvatarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgHead;

  /**
   * Alias of rootView, assigned in bind without any id lookup.
   */
  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final RelativeLayout rlText;

  @NonNull
  public final SuperButton tvCancel;

  @NonNull
  public final SuperButton tvGoTry;

  @NonNull
  public final TextView tvLevelTip;

  @NonNull
  public final TextView tvTitle;

  private UserDialogAvatarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgHead,
      @NonNull RelativeLayout rlHead, @NonNull RelativeLayout rlIcon, @NonNull RelativeLayout rlText,
      @NonNull SuperButton tvCancel, @NonNull SuperButton tvGoTry, @NonNull TextView tvLevelTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.rlHead = rlHead;
    this.rlIcon = rlIcon;
    this.rlText = rlText;
    this.tvCancel = tvCancel;
    this.tvGoTry = tvGoTry;
    this.tvLevelTip = tvLevelTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // For uses such as a dialog's content view: nothing is attached, and the layout params are
    // left for the eventual container to supply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here. Attachment happens through addView, so a null parent
    // with attachToParent true throws.
    View root = inflater.inflate(R.layout.user_dialog_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogAvatarBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // The labeled block is the single failure exit. Each null lookup breaks out with id still set,
    // and a complete set returns from inside, so the code after the block runs only when a view is
    // missing.
    missingId: {
      id = R.id.img_head;
      ImageView imgHead = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      // Casts the root instead of searching for it. A root of another type throws
      // ClassCastException here, after img_head was already found.
      RelativeLayout rlHead = (RelativeLayout) rootView;

      id = R.id.rl_icon;
      RelativeLayout rlIcon = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
        break missingId;
      }

      id = R.id.rl_text;
      RelativeLayout rlText = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlText == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      SuperButton tvCancel = (SuperButton) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_go_try;
      SuperButton tvGoTry = (SuperButton) ViewBindings.findChildViewById(rootView, id);
      if (tvGoTry == null) {
        break missingId;
      }

      id = R.id.tv_level_tip;
      TextView tvLevelTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLevelTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same root is cast twice, once as rootView and once as rlHead, so both fields hold one
      // object.
      return new UserDialogAvatarBinding((RelativeLayout) rootView, imgHead, rlHead, rlIcon, rlText,
          tvCancel, tvGoTry, tvLevelTip, tvTitle);
    }
    // id names the first missing view in lookup order. For example, if both tv_cancel and tv_title
    // are absent, only tv_cancel is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
