/*
 * Holds the views of the room-name editing layout: a ConstraintLayout root with an edit field, a
 * close icon, an edit container, a count label, and save and title labels. inflate builds the
 * layout and hands its root to bind. bind fetches each child by id in a fixed order and constructs
 * the binding only once all six are present. The constructor is private, so bind is the only way
 * an instance is made, and every field is final and set afterwards.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import androidx.viewbinding.ViewBindings;

public final class AcitvityRenroRoModifyRoomNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etModifyName;

  @NonNull
  public final ImageView ivCloseModifyName;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSaveModifyName;

  @NonNull
  public final TextView tvTitleModifyName;

  private AcitvityRenroRoModifyRoomNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etModifyName, @NonNull ImageView ivCloseModifyName,
      @NonNull LinearLayout llEdit, @NonNull TextView tvCount, @NonNull TextView tvSaveModifyName,
      @NonNull TextView tvTitleModifyName) {
    this.rootView = rootView;
    this.etModifyName = etModifyName;
    this.ivCloseModifyName = ivCloseModifyName;
    this.llEdit = llEdit;
    this.tvCount = tvCount;
    this.tvSaveModifyName = tvSaveModifyName;
    this.tvTitleModifyName = tvTitleModifyName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcitvityRenroRoModifyRoomNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcitvityRenroRoModifyRoomNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout's own root rather than the parent,
    // while the parent still supplies layout params, so attachment is done by hand just after;
    // when attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.acitvity_virtual_party_modify_room_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcitvityRenroRoModifyRoomNameBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, reported below.
    int id;
    // Children are checked in the order listed, so when several are absent the error names the
    // first, for example et_modify_name even if tv_count is also missing.
    missingId: {
      id = R.id.et_modify_name;
      EditText etModifyName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etModifyName == null) {
        break missingId;
      }

      id = R.id.iv_close_modify_name;
      ImageView ivCloseModifyName = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCloseModifyName == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_save_modify_name;
      TextView tvSaveModifyName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSaveModifyName == null) {
        break missingId;
      }

      id = R.id.tv_title_modify_name;
      TextView tvTitleModifyName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleModifyName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all six lookups succeeded.
      return new AcitvityRenroRoModifyRoomNameBinding((ConstraintLayout) rootView, etModifyName,
          ivCloseModifyName, llEdit, tvCount, tvSaveModifyName, tvTitleModifyName);
    }
    // id still holds the failing lookup's value because the block was left before the next
    // assignment; getResourceName gives the package:id/entry form, so the message reads like
    // "Missing required view with ID: <package>:id/tv_count".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
