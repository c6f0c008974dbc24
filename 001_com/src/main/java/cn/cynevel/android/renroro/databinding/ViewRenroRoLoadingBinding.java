/*
 * Binds the loading layout, a ConstraintLayout root with a tips text and a Lottie logo. Both
 * inflate overloads build the tree from R.layout.view_virtual_party_loading and return bind's
 * result. bind looks up tvLoadingTips first and then viewLogo, and returns a holder only when both
 * exist.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class ViewRenroRoLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLoadingTips;

  @NonNull
  public final LottieAnimationView viewLogo;

  private ViewRenroRoLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvLoadingTips, @NonNull LottieAnimationView viewLogo) {
    this.rootView = rootView;
    this.tvLoadingTips = tvLoadingTips;
    this.viewLogo = viewLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRenroRoLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRenroRoLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters; the addView
    // below attaches, which means attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_virtual_party_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRenroRoLoadingBinding bind(@NonNull View rootView) {
    // The first missing child breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tvLoadingTips;
      TextView tvLoadingTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingTips == null) {
        break missingId;
      }

      // This is reached only when tvLoadingTips was found. If viewLogo is then absent, id now
      // holds R.id.viewLogo, and the exception names it rather than the tips text.
      id = R.id.viewLogo;
      LottieAnimationView viewLogo = ViewBindings.findChildViewById(rootView, id);
      if (viewLogo == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ViewRenroRoLoadingBinding((ConstraintLayout) rootView, tvLoadingTips,
          viewLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
