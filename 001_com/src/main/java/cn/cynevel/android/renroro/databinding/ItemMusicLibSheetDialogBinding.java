/*
 * Holds typed references to the views of the item_music_lib_sheet_dialog layout: a cover image, a
 * Lottie animation and two text views under a ConstraintLayout root. Both inflate overloads end in
 * bind, which looks up each child by id through c_2.a. The holder is built only if all four
 * children are present. The fields are final and set once, so a holder stays tied to the one view
 * tree it was made from.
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
import com.cynevel.android.middleware.view.SoulRoundImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemMusicLibSheetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SoulRoundImageView ivCoverItemMusicSheetDialog;

  @NonNull
  public final LottieAnimationView lottieItemMusicSheetDialog;

  @NonNull
  public final TextView tvDurationItemMusicSheetDialog;

  @NonNull
  public final TextView tvTitleItemMusicSheetDialog;

  /**
   * Private: instances come only from bind, which has already checked every argument for null.
   */
  private ItemMusicLibSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull SoulRoundImageView ivCoverItemMusicSheetDialog,
      @NonNull LottieAnimationView lottieItemMusicSheetDialog,
      @NonNull TextView tvDurationItemMusicSheetDialog,
      @NonNull TextView tvTitleItemMusicSheetDialog) {
    this.rootView = rootView;
    this.ivCoverItemMusicSheetDialog = ivCoverItemMusicSheetDialog;
    this.lottieItemMusicSheetDialog = lottieItemMusicSheetDialog;
    this.tvDurationItemMusicSheetDialog = tvDurationItemMusicSheetDialog;
    this.tvTitleItemMusicSheetDialog = tvTitleItemMusicSheetDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicLibSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicLibSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand afterwards. The parent is still
    // passed, so layout params are generated from it. Calling with attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_music_lib_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicLibSheetDialogBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. When a lookup returns null, control leaves the labelled block
    // and id names the missing view in the error.
    int id;
    missingId: {
      id = R.id.iv_cover_item_music_sheet_dialog;
      SoulRoundImageView ivCoverItemMusicSheetDialog = (SoulRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCoverItemMusicSheetDialog == null) {
        break missingId;
      }

      id = R.id.lottie_item_music_sheet_dialog;
      LottieAnimationView lottieItemMusicSheetDialog = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieItemMusicSheetDialog == null) {
        break missingId;
      }

      id = R.id.tv_duration_item_music_sheet_dialog;
      TextView tvDurationItemMusicSheetDialog = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDurationItemMusicSheetDialog == null) {
        break missingId;
      }

      id = R.id.tv_title_item_music_sheet_dialog;
      TextView tvTitleItemMusicSheetDialog = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleItemMusicSheetDialog == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemMusicLibSheetDialogBinding((ConstraintLayout) rootView,
          ivCoverItemMusicSheetDialog, lottieItemMusicSheetDialog, tvDurationItemMusicSheetDialog,
          tvTitleItemMusicSheetDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if the Lottie view is absent, id equals R.id.lottie_item_music_sheet_dialog, and
    // the message ends with that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
