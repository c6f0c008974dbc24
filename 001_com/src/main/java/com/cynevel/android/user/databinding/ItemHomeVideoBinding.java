/*
 * Gives typed access to the item_home_video layout: a RelativeLayout root and its
 * JZVideoPlayerSimple child. inflate builds the view tree and bind confirms that the player is
 * present before the private constructor stores both references.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.jzvd.JZVideoPlayerSimple;

import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

public final class ItemHomeVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final JZVideoPlayerSimple videoPlayer;

  private ItemHomeVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull JZVideoPlayerSimple videoPlayer) {
    this.rootView = rootView;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Because attachToRoot is false, the RelativeLayout
    // root is returned and can be attached conditionally below.
    View root = inflater.inflate(R.layout.item_home_video, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeVideoBinding bind(@NonNull View rootView) {
    int id;
    // If the player lookup returns null, control leaves the block and the code below reports
    // videoPlayer as the missing ID.
    missingId: {
      id = R.id.videoPlayer;
      JZVideoPlayerSimple videoPlayer = (JZVideoPlayerSimple) ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout, otherwise
      // ClassCastException is thrown.
      return new ItemHomeVideoBinding((RelativeLayout) rootView, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
