/*
 * Binds a layout whose root is itself a YouTubePlayerView, so there are no child lookups and
 * getRoot and youtubePlayerView return the same object. inflate always ends in bind, which only
 * checks for null and casts.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class ViewYoutubePlayerBinding implements ViewBinding {
  @NonNull
  private final YouTubePlayerView rootView;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private ViewYoutubePlayerBinding(@NonNull YouTubePlayerView rootView,
      @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public YouTubePlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.view_youtube_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewYoutubePlayerBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so without this check bind would return a binding with
    // null fields. Here a null root throws NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID lookup happens: the root is the player, so a root of any other type fails here with
    // ClassCastException.
    YouTubePlayerView youtubePlayerView = (YouTubePlayerView) rootView;

    return new ViewYoutubePlayerBinding((YouTubePlayerView) rootView, youtubePlayerView);
  }
}
