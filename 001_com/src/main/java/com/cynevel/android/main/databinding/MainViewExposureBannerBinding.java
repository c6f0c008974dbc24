/*
 * Gives typed access to the exposure banner layout: a rounded banner image and a close icon, under
 * a ConstraintLayout root. inflate builds the tree and passes its root to bind. bind looks up both
 * children in order and creates the binding only when both exist.
 */
package com.cynevel.android.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.main.R;
import com.cynevel.android.middleware.view.CustomRoundImageView;

import androidx.viewbinding.ViewBindings;

public final class MainViewExposureBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomRoundImageView ivExposureBanner;

  @NonNull
  public final ImageView ivExposureClose;

  /**
   * Private, so every instance comes from bind with both views already checked.
   */
  private MainViewExposureBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomRoundImageView ivExposureBanner, @NonNull ImageView ivExposureClose) {
    this.rootView = rootView;
    this.ivExposureBanner = ivExposureBanner;
    this.ivExposureClose = ivExposureClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainViewExposureBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainViewExposureBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent, when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.main_view_exposure_banner, parent, false);
    // Calling with true and a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainViewExposureBannerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // If the banner image is missing, the break fires before the close icon is looked up, so id
    // names the banner image.
    missingId: {
      id = R.id.iv_exposure_banner;
      CustomRoundImageView ivExposureBanner = (CustomRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExposureBanner == null) {
        break missingId;
      }

      id = R.id.iv_exposure_close;
      // The close icon is typed as a plain ImageView, so any ImageView subclass with this id
      // passes the cast.
      ImageView ivExposureClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExposureClose == null) {
        break missingId;
      }

      return new MainViewExposureBannerBinding((ConstraintLayout) rootView, ivExposureBanner,
          ivExposureClose);
    }
    // Reached only after a break; it turns the stored id into a resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
