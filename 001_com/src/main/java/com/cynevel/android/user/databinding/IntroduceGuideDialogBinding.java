/*
 * Exposes the introduce_guide_dialog layout as typed fields: a location image, a close image, and
 * title, content and update-location texts under a ConstraintLayout root. Both inflate overloads
 * delegate to bind, which resolves the five children in order and throws when any is missing. The
 * resulting object only holds references and adds no behaviour beyond getRoot.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

public final class IntroduceGuideDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final ImageView imgUpdateClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateLocation;

  private IntroduceGuideDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgLocation, @NonNull ImageView imgUpdateClose, @NonNull TextView tvContent,
      @NonNull TextView tvTitle, @NonNull TextView tvUpdateLocation) {
    this.rootView = rootView;
    this.imgLocation = imgLocation;
    this.imgUpdateClose = imgUpdateClose;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvUpdateLocation = tvUpdateLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroduceGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from XML are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroduceGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view equal to the dialog layout root, which bind casts
    // to ConstraintLayout.
    View root = inflater.inflate(R.layout.introduce_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroduceGuideDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check skips the constructor call, so a partly bound instance can never be
    // returned.
    missingId: {
      id = R.id.imgLocation;
      ImageView imgLocation = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.imgUpdateClose;
      ImageView imgUpdateClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgUpdateClose == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdateLocation;
      TextView tvUpdateLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateLocation == null) {
        break missingId;
      }

      // The constructor receives views that are all non-null, in the same order as the lookups
      // above.
      return new IntroduceGuideDialogBinding((ConstraintLayout) rootView, imgLocation, imgUpdateClose,
          tvContent, tvTitle, tvUpdateLocation);
    }
    // id holds whichever of the five IDs failed first, for example tvTitle if imgLocation,
    // imgUpdateClose and tvContent were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
