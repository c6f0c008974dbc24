/*
 * Binds the virtual_party_view_rank_top layout, exposing its ConstraintLayout root, an ImageView
 * and a SkinCompatLinearLayout container. inflate produces the tree, and bind checks imgRank and
 * rankUserContainer before building the binding. rankLayout is not looked up at all; it is the
 * root itself.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import skin.support.widget.SkinCompatLinearLayout;

import androidx.viewbinding.ViewBindings;

public final class RenroRoViewRankTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgRank;

  /**
   * Same object as rootView and as what getRoot returns, so changes made through one show through
   * the other.
   */
  @NonNull
  public final ConstraintLayout rankLayout;

  @NonNull
  public final SkinCompatLinearLayout rankUserContainer;

  private RenroRoViewRankTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgRank, @NonNull ConstraintLayout rankLayout,
      @NonNull SkinCompatLinearLayout rankUserContainer) {
    this.rootView = rootView;
    this.imgRank = imgRank;
    this.rankLayout = rankLayout;
    this.rankUserContainer = rankUserContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenroRoViewRankTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenroRoViewRankTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; attachToParent true then calls addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.virtual_party_view_rank_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenroRoViewRankTopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.imgRank;
      ImageView imgRank = ViewBindings.findChildViewById(rootView, id);
      if (imgRank == null) {
        break missingId;
      }

      // There is no lookup or null check here: the root is reused, so a missing rankLayout id can
      // never be reported. A root that is not a ConstraintLayout throws ClassCastException at this
      // cast, before rankUserContainer is searched.
      ConstraintLayout rankLayout = (ConstraintLayout) rootView;

      id = R.id.rankUserContainer;
      SkinCompatLinearLayout rankUserContainer = ViewBindings.findChildViewById(rootView, id);
      if (rankUserContainer == null) {
        break missingId;
      }

      return new RenroRoViewRankTopBinding((ConstraintLayout) rootView, imgRank, rankLayout,
          rankUserContainer);
    }
    // id here is either R.id.imgRank or R.id.rankUserContainer, the only two children actually
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
