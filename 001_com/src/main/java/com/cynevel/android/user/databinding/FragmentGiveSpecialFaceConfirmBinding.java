/*
 * Binds the fragment_give_special_face_confirm layout, a FrameLayout root holding a title and two
 * action texts, to typed fields. The inflate overloads inflate the layout and pass it to bind.
 * bind resolves the three MediumTextViews in a fixed order and fails on the first one that is
 * absent, so a returned instance always has every field set.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.middleware.view.MediumTextView;
import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentGiveSpecialFaceConfirmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MediumTextView tvFaceTitle;

  @NonNull
  public final MediumTextView tvGiveCancel;

  @NonNull
  public final MediumTextView tvGiveConfirm;

  private FragmentGiveSpecialFaceConfirmBinding(@NonNull FrameLayout rootView,
      @NonNull MediumTextView tvFaceTitle, @NonNull MediumTextView tvGiveCancel,
      @NonNull MediumTextView tvGiveConfirm) {
    this.rootView = rootView;
    this.tvFaceTitle = tvFaceTitle;
    this.tvGiveCancel = tvGiveCancel;
    this.tvGiveConfirm = tvGiveConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiveSpecialFaceConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiveSpecialFaceConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the FrameLayout root itself. Attaching is done
    // by hand below, so bind never receives the parent by mistake.
    View root = inflater.inflate(R.layout.fragment_give_special_face_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiveSpecialFaceConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id and then tests the result. A break therefore leaves id
    // naming the missing view, for example tv_give_cancel when only the title was found.
    missingId: {
      id = R.id.tv_face_title;
      MediumTextView tvFaceTitle = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFaceTitle == null) {
        break missingId;
      }

      id = R.id.tv_give_cancel;
      MediumTextView tvGiveCancel = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiveCancel == null) {
        break missingId;
      }

      id = R.id.tv_give_confirm;
      MediumTextView tvGiveConfirm = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiveConfirm == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout's top element is
      // of another type.
      return new FragmentGiveSpecialFaceConfirmBinding((FrameLayout) rootView, tvFaceTitle,
          tvGiveCancel, tvGiveConfirm);
    }
    // The lookup order above decides which ID is reported when several views are missing: only the
    // first absent one is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
