/*
 * Binds the view_rank_tab_textview layout, a RelativeLayout with a tab label and a line view, to
 * typed fields. inflate creates the tree and hands it to bind, which resolves tvTab and then
 * viewLine. It throws with the resource name of whichever is missing first.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import androidx.viewbinding.ViewBindings;

public final class ViewRankTabTextviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTab;

  /**
   * Stored as a plain View, and bind does not cast it, so any view type under the viewLine id is
   * accepted.
   */
  @NonNull
  public final View viewLine;

  private ViewRankTabTextviewBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTab,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvTab = tvTab;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRankTabTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRankTabTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater from attaching, and the parent, if given, only supplies layout
    // params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_rank_tab_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRankTabTextviewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.tvTab;
      TextView tvTab = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ViewRankTabTextviewBinding((RelativeLayout) rootView, tvTab, viewLine);
    }
    // Reached only through a break, so id is whichever of tvTab and viewLine, in that order, was
    // first found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
