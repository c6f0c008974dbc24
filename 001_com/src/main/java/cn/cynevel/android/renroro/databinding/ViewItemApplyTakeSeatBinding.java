/*
 * Binds the view_item_apply_take_seat layout, a ConstraintLayout with an avatar, a delete icon, an
 * agree label and a signature text, to typed fields. inflate builds the tree and passes its root
 * to bind. bind resolves the four children by id in order and either returns a binding holding all
 * of them or throws a NullPointerException naming the first id it could not find.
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

import com.cynevel.android.middleware.view.FontTextView;
import com.cynevel.android.middleware.view.MediumTextView;
import com.cynevel.android.middleware.view.SoulAvatarView;

import androidx.viewbinding.ViewBindings;

public final class ViewItemApplyTakeSeatBinding implements ViewBinding {
  /**
   * The root as a ConstraintLayout. bind casts rootView to this type at construction, so a root of
   * any other type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SoulAvatarView ivApplyAvatar;

  @NonNull
  public final ImageView ivApplyDelete;

  @NonNull
  public final MediumTextView tvApplyAgree;

  @NonNull
  public final FontTextView tvApplySignature;

  private ViewItemApplyTakeSeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull SoulAvatarView ivApplyAvatar, @NonNull ImageView ivApplyDelete,
      @NonNull MediumTextView tvApplyAgree, @NonNull FontTextView tvApplySignature) {
    this.rootView = rootView;
    this.ivApplyAvatar = ivApplyAvatar;
    this.ivApplyDelete = ivApplyDelete;
    this.tvApplyAgree = tvApplyAgree;
    this.tvApplySignature = tvApplySignature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemApplyTakeSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemApplyTakeSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater never attaches the root here, and the parent only supplies layout params.
    // addView below does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_item_apply_take_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemApplyTakeSeatBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // These ids are camelCase, unlike the snake_case ids of the other layouts in this package,
      // so a search for them must use the exact names shown.
      id = R.id.ivApplyAvatar;
      SoulAvatarView ivApplyAvatar = (SoulAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (ivApplyAvatar == null) {
        break missingId;
      }

      id = R.id.ivApplyDelete;
      ImageView ivApplyDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivApplyDelete == null) {
        break missingId;
      }

      id = R.id.tvApplyAgree;
      // MediumTextView and FontTextView come from a middleware package. Each cast fails with
      // ClassCastException if the layout declares a plain TextView under that id.
      MediumTextView tvApplyAgree = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvApplyAgree == null) {
        break missingId;
      }

      id = R.id.tvApplySignature;
      FontTextView tvApplySignature = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvApplySignature == null) {
        break missingId;
      }

      // Built only after all four lookups returned non-null, so every field of the new instance is
      // set.
      return new ViewItemApplyTakeSeatBinding((ConstraintLayout) rootView, ivApplyAvatar,
          ivApplyDelete, tvApplyAgree, tvApplySignature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
