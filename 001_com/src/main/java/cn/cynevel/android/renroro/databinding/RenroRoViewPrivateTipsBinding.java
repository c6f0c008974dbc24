/*
 * Binds the virtual_party_view_private_tips layout: a ConstraintLayout root holding three
 * MediumTextView children, tvPrivateTips, tvTipsCancel and tvTipsGet. Both inflate overloads route
 * through bind, which resolves the three children in that order and fails on the first absent one.
 * Callers read the fields after construction; all of them are final.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import com.cynevel.android.middleware.view.MediumTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is set once in the private constructor, which only bind calls, and only after all
 * lookups have returned non-null views.
 */
public final class RenroRoViewPrivateTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MediumTextView tvPrivateTips;

  @NonNull
  public final MediumTextView tvTipsCancel;

  @NonNull
  public final MediumTextView tvTipsGet;

  private RenroRoViewPrivateTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediumTextView tvPrivateTips, @NonNull MediumTextView tvTipsCancel,
      @NonNull MediumTextView tvTipsGet) {
    this.rootView = rootView;
    this.tvPrivateTips = tvPrivateTips;
    this.tvTipsCancel = tvTipsCancel;
    this.tvTipsGet = tvTipsGet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenroRoViewPrivateTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenroRoViewPrivateTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.virtual_party_view_private_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenroRoViewPrivateTipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first null. If tvTipsCancel is missing, tvTipsGet is never looked up and
    // the message names tvTipsCancel.
    missingId: {
      id = R.id.tvPrivateTips;
      MediumTextView tvPrivateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateTips == null) {
        break missingId;
      }

      id = R.id.tvTipsCancel;
      MediumTextView tvTipsCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsCancel == null) {
        break missingId;
      }

      id = R.id.tvTipsGet;
      MediumTextView tvTipsGet = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsGet == null) {
        break missingId;
      }

      return new RenroRoViewPrivateTipsBinding((ConstraintLayout) rootView, tvPrivateTips,
          tvTipsCancel, tvTipsGet);
    }
    // getResourceName turns the numeric id that failed into its readable package:type/entry name
    // before it is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
