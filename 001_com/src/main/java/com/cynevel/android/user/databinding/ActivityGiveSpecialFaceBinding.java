/*
 * Binds the give-special-face layout's seven child views, including a title bar, a search row with
 * its text field and icons, a tab layout and a ViewPager2, to final typed fields. Both inflate
 * overloads build the view tree from R.layout.activity_give_special_face and pass its root to
 * bind, which callers may also use on a root inflated elsewhere. bind resolves the views in a
 * fixed order and constructs the binding only after all seven are found, so the public fields are
 * always non-null. getRoot returns the same ConstraintLayout root that bind received.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cynevel.android.middleware.view.PasteEditText;
import com.cynevel.android.user.R;

import skin.support.design.widget.SkinMaterialTabLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivityGiveSpecialFaceBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind, cast to ConstraintLayout; a layout with a different root
   * type fails in bind with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFaceSearch;

  @NonNull
  public final ConstraintLayout clFaceTitle;

  @NonNull
  public final PasteEditText etFaceSearch;

  @NonNull
  public final ImageView ivFaceClose;

  @NonNull
  public final ImageView ivFaceSearch;

  @NonNull
  public final SkinMaterialTabLayout tabFaceFriends;

  @NonNull
  public final ViewPager2 vpFaceFriends;

  private ActivityGiveSpecialFaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFaceSearch, @NonNull ConstraintLayout clFaceTitle,
      @NonNull PasteEditText etFaceSearch, @NonNull ImageView ivFaceClose,
      @NonNull ImageView ivFaceSearch, @NonNull SkinMaterialTabLayout tabFaceFriends,
      @NonNull ViewPager2 vpFaceFriends) {
    this.rootView = rootView;
    this.clFaceSearch = clFaceSearch;
    this.clFaceTitle = clFaceTitle;
    this.etFaceSearch = etFaceSearch;
    this.ivFaceClose = ivFaceClose;
    this.ivFaceSearch = ivFaceSearch;
    this.tabFaceFriends = tabFaceFriends;
    this.vpFaceFriends = vpFaceFriends;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiveSpecialFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiveSpecialFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the inflater returns the layout root itself; the parent, when given,
    // only supplies layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_give_special_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiveSpecialFaceBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Lookups run from cl_face_search to vp_face_friends. For example, if tab_face_friends is
    // absent, the sixth check breaks with id set to R.id.tab_face_friends, and vp_face_friends is
    // never looked up.
    missingId: {
      id = R.id.cl_face_search;
      ConstraintLayout clFaceSearch = ViewBindings.findChildViewById(rootView, id);
      if (clFaceSearch == null) {
        break missingId;
      }

      id = R.id.cl_face_title;
      ConstraintLayout clFaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (clFaceTitle == null) {
        break missingId;
      }

      id = R.id.et_face_search;
      PasteEditText etFaceSearch = ViewBindings.findChildViewById(rootView, id);
      if (etFaceSearch == null) {
        break missingId;
      }

      id = R.id.iv_face_close;
      ImageView ivFaceClose = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceClose == null) {
        break missingId;
      }

      id = R.id.iv_face_search;
      ImageView ivFaceSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceSearch == null) {
        break missingId;
      }

      id = R.id.tab_face_friends;
      SkinMaterialTabLayout tabFaceFriends = ViewBindings.findChildViewById(rootView, id);
      if (tabFaceFriends == null) {
        break missingId;
      }

      id = R.id.vp_face_friends;
      ViewPager2 vpFaceFriends = ViewBindings.findChildViewById(rootView, id);
      if (vpFaceFriends == null) {
        break missingId;
      }

      // Reached only after all seven lookups return non-null, so the constructor never stores a
      // null view.
      return new ActivityGiveSpecialFaceBinding((ConstraintLayout) rootView, clFaceSearch,
          clFaceTitle, etFaceSearch, ivFaceClose, ivFaceSearch, tabFaceFriends, vpFaceFriends);
    }
    // Resolves the remaining id to its resource name, such as one ending in id/tab_face_friends,
    // and throws before any binding object exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
