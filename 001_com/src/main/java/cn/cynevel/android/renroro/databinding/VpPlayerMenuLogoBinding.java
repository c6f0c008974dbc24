/*
 * Binds the vp_player_menu_logo layout, whose root is a FrameLayout, to its one FloatPlayerView
 * child. The inflate overloads hand the inflated root to bind, which finds that child by id and
 * fails with a NullPointerException naming the id if the child is absent. An instance only holds
 * the two references.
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
import cn.cynevel.android.renroro.dialog.FloatPlayerView;

import androidx.viewbinding.ViewBindings;

public final class VpPlayerMenuLogoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatPlayerView playerviewPlayerVp;

  private VpPlayerMenuLogoBinding(@NonNull FrameLayout rootView,
      @NonNull FloatPlayerView playerviewPlayerVp) {
    this.rootView = rootView;
    this.playerviewPlayerVp = playerviewPlayerVp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpPlayerMenuLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpPlayerMenuLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vp_player_menu_logo, parent, false);
    // Attaching is done here by hand, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpPlayerMenuLogoBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block: the id is written out again in the error
    // path, and the root is cast to FrameLayout only after the child is found.
    FloatPlayerView playerviewPlayerVp =
        (FloatPlayerView) ViewBindings.findChildViewById(rootView, R.id.playerview_player_vp);
    if (playerviewPlayerVp == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.playerview_player_vp);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new VpPlayerMenuLogoBinding((FrameLayout) rootView, playerviewPlayerVp);
  }
}
