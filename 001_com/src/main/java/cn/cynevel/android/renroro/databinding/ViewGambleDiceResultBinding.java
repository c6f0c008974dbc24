/*
 * Wraps the view_gamble_dice_result layout, a FrameLayout holding one GambleDiceAnimation, in a
 * binding. inflate creates the tree, and bind resolves the single child by id, throwing with its
 * resource name if it is absent.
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
import cn.cynevel.android.renroro.party.widget.gambledice.GambleDiceAnimation;

import androidx.viewbinding.ViewBindings;

public final class ViewGambleDiceResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GambleDiceAnimation ivDiceResult;

  private ViewGambleDiceResultBinding(@NonNull FrameLayout rootView,
      @NonNull GambleDiceAnimation ivDiceResult) {
    this.rootView = rootView;
    this.ivDiceResult = ivDiceResult;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGambleDiceResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGambleDiceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only shapes layout params, and attaching happens in the next
    // step. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_gamble_dice_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGambleDiceResultBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report its id.
    int id;
    // With only one lookup, the throw below is reached only when iv_dice_result is missing.
    missingId: {
      id = R.id.iv_dice_result;
      // The cast requires the view with this id to be a GambleDiceAnimation. Any other type throws
      // ClassCastException rather than the missing-view exception.
      GambleDiceAnimation ivDiceResult = (GambleDiceAnimation) ViewBindings.findChildViewById(rootView, id);
      if (ivDiceResult == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, so a layout whose root has another type fails even
      // when the child exists.
      return new ViewGambleDiceResultBinding((FrameLayout) rootView, ivDiceResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
