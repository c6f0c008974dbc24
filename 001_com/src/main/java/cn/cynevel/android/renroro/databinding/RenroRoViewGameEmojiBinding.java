/*
 * Binds the virtual_party_view_game_emoji layout, whose only required child is the
 * rv_party_game_emoji RecyclerView under a ConstraintLayout root. inflate builds the view tree and
 * hands it to bind, which either returns the binding or throws when the list is absent.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import androidx.viewbinding.ViewBindings;

public final class RenroRoViewGameEmojiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPartyGameEmoji;

  private RenroRoViewGameEmojiBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPartyGameEmoji) {
    this.rootView = rootView;
    this.rvPartyGameEmoji = rvPartyGameEmoji;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenroRoViewGameEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenroRoViewGameEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false uses it only for layout params; the later addView does the
    // attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.virtual_party_view_game_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenroRoViewGameEmojiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one lookup, any failure leaves id as R.id.rv_party_game_emoji, so the thrown message
    // always names that list.
    missingId: {
      id = R.id.rv_party_game_emoji;
      RecyclerView rvPartyGameEmoji = ViewBindings.findChildViewById(rootView, id);
      if (rvPartyGameEmoji == null) {
        break missingId;
      }

      return new RenroRoViewGameEmojiBinding((ConstraintLayout) rootView, rvPartyGameEmoji);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
