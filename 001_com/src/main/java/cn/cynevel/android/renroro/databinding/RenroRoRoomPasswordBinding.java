/*
 * Binds the seven views of the virtual_party_room_password layout, whose root must be a
 * ConstraintLayout, to public fields. Callers either inflate the layout through one of the inflate
 * overloads or pass an already inflated root to bind. Both paths run the same ordered lookups, so
 * a built instance always holds every view. Callers then read the views straight from the fields
 * instead of searching again.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import com.cynevel.android.middleware.view.MediumTextView;
import com.cynevel.android.middleware.view.SeparatedEditText;

import androidx.viewbinding.ViewBindings;

public final class RenroRoRoomPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeparatedEditText etRoomPwdInput;

  @NonNull
  public final ImageView ivRoomPwdClose;

  @NonNull
  public final TextView tvRoomPwdDesc;

  @NonNull
  public final MediumTextView tvRoomPwdEnter;

  @NonNull
  public final MediumTextView tvRoomPwdTitle;

  @NonNull
  public final Space viewBottomPadding;

  /**
   * Typed only as View, so bind accepts whatever widget the layout places under this id.
   */
  @NonNull
  public final View viewRoomPwdContainer;

  /**
   * Private, so bind is the only way in, and it passes each argument only after that argument's
   * null check.
   */
  private RenroRoRoomPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeparatedEditText etRoomPwdInput, @NonNull ImageView ivRoomPwdClose,
      @NonNull TextView tvRoomPwdDesc, @NonNull MediumTextView tvRoomPwdEnter,
      @NonNull MediumTextView tvRoomPwdTitle, @NonNull Space viewBottomPadding,
      @NonNull View viewRoomPwdContainer) {
    this.rootView = rootView;
    this.etRoomPwdInput = etRoomPwdInput;
    this.ivRoomPwdClose = ivRoomPwdClose;
    this.tvRoomPwdDesc = tvRoomPwdDesc;
    this.tvRoomPwdEnter = tvRoomPwdEnter;
    this.tvRoomPwdTitle = tvRoomPwdTitle;
    this.viewBottomPadding = viewBottomPadding;
    this.viewRoomPwdContainer = viewRoomPwdContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenroRoRoomPasswordBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // Lookups run in field order and stop at the first miss, so views after it are never searched.
    // Example: with etRoomPwdInput and ivRoomPwdClose present but tvRoomPwdDesc absent, the break
    // leaves id at R.id.tvRoomPwdDesc, and the error names that id even if later views are missing
    // too.
    missingId: {
      id = R.id.etRoomPwdInput;
      SeparatedEditText etRoomPwdInput = (SeparatedEditText) ViewBindings.findChildViewById(rootView, id);
      if (etRoomPwdInput == null) {
        break missingId;
      }

      id = R.id.ivRoomPwdClose;
      ImageView ivRoomPwdClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRoomPwdClose == null) {
        break missingId;
      }

      id = R.id.tvRoomPwdDesc;
      TextView tvRoomPwdDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRoomPwdDesc == null) {
        break missingId;
      }

      id = R.id.tvRoomPwdEnter;
      MediumTextView tvRoomPwdEnter = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRoomPwdEnter == null) {
        break missingId;
      }

      id = R.id.tvRoomPwdTitle;
      MediumTextView tvRoomPwdTitle = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRoomPwdTitle == null) {
        break missingId;
      }

      id = R.id.viewBottomPadding;
      Space viewBottomPadding = (Space) ViewBindings.findChildViewById(rootView, id);
      if (viewBottomPadding == null) {
        break missingId;
      }

      id = R.id.viewRoomPwdContainer;
      // No cast here, so this lookup can fail only by returning null.
      View viewRoomPwdContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewRoomPwdContainer == null) {
        break missingId;
      }

      return new RenroRoRoomPasswordBinding((ConstraintLayout) rootView, etRoomPwdInput,
          ivRoomPwdClose, tvRoomPwdDesc, tvRoomPwdEnter, tvRoomPwdTitle, viewBottomPadding,
          viewRoomPwdContainer);
    }
    // getResourceName yields the package:type/entry form, so the message shows the id's name
    // rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RenroRoRoomPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot turn the root's XML layout attributes into layout
    // params, so whoever adds the view later has to supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenroRoRoomPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.virtual_party_room_password, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
