/*
 * Holds typed references to a layout with a SeparatedEditText, a TextView and three
 * MediumTextViews under a ConstraintLayout root. The constructor is private, so instances come
 * only from inflate or bind. bind resolves the five children by ID and either returns a fully
 * populated binding or throws; it never returns a partial one.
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

import com.cynevel.android.middleware.view.MediumTextView;
import com.cynevel.android.middleware.view.SeparatedEditText;

import androidx.viewbinding.ViewBindings;

public final class RenroRoCreatePrivateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind casts the view found under etCreatePwd to SeparatedEditText, so the layout must declare
   * that type or a subclass of it.
   */
  @NonNull
  public final SeparatedEditText etCreatePwd;

  @NonNull
  public final TextView tvCreateDesc;

  @NonNull
  public final MediumTextView tvCreateTitle;

  @NonNull
  public final MediumTextView tvPwdCancel;

  @NonNull
  public final MediumTextView tvPwdConfirm;

  /**
   * Private, so every instance comes from bind after all lookups succeeded.
   */
  private RenroRoCreatePrivateBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeparatedEditText etCreatePwd, @NonNull TextView tvCreateDesc,
      @NonNull MediumTextView tvCreateTitle, @NonNull MediumTextView tvPwdCancel,
      @NonNull MediumTextView tvPwdConfirm) {
    this.rootView = rootView;
    this.etCreatePwd = etCreatePwd;
    this.tvCreateDesc = tvCreateDesc;
    this.tvCreateTitle = tvCreateTitle;
    this.tvPwdCancel = tvPwdCancel;
    this.tvPwdConfirm = tvPwdConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenroRoCreatePrivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenroRoCreatePrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; when attachToParent is true, addView is called on parent, so
    // parent must be non-null.
    View root = inflater.inflate(R.layout.virtual_party_create_private, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenroRoCreatePrivateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order. If both tvPwdCancel and tvPwdConfirm are absent, only
    // tvPwdCancel is named in the error, because the block is left at the first null.
    missingId: {
      id = R.id.etCreatePwd;
      SeparatedEditText etCreatePwd = (SeparatedEditText) ViewBindings.findChildViewById(rootView, id);
      if (etCreatePwd == null) {
        break missingId;
      }

      id = R.id.tvCreateDesc;
      TextView tvCreateDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDesc == null) {
        break missingId;
      }

      id = R.id.tvCreateTitle;
      MediumTextView tvCreateTitle = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTitle == null) {
        break missingId;
      }

      id = R.id.tvPwdCancel;
      MediumTextView tvPwdCancel = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPwdCancel == null) {
        break missingId;
      }

      id = R.id.tvPwdConfirm;
      MediumTextView tvPwdConfirm = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPwdConfirm == null) {
        break missingId;
      }

      // The root cast is the last step and throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new RenroRoCreatePrivateBinding((ConstraintLayout) rootView, etCreatePwd,
          tvCreateDesc, tvCreateTitle, tvPwdCancel, tvPwdConfirm);
    }
    // Builds the message from the resource name of the failing ID; the exception is a
    // NullPointerException even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
