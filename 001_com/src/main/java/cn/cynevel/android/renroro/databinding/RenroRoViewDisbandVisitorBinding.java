/*
 * Wraps the views of the virtual_party_view_disband_visitor layout in one object whose fields hold
 * the root and five required children. Both inflate overloads end in bind. bind checks each child
 * in a fixed order and either builds the binding or throws, naming the first missing id. Callers
 * place the tree through getRoot and fill it through the fields.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import com.cynevel.android.middleware.view.FontTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through bind, so every field is non-null and fixed for the life of the
 * binding.
 */
public final class RenroRoViewDisbandVisitorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVisitorDisband;

  @NonNull
  public final ImageView ivDisbandPull;

  @NonNull
  public final RecyclerView rvDisbandVisitor;

  @NonNull
  public final FontTextView tvShareRoomDisband;

  @NonNull
  public final FontTextView tvStartParty;

  private RenroRoViewDisbandVisitorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVisitorDisband, @NonNull ImageView ivDisbandPull,
      @NonNull RecyclerView rvDisbandVisitor, @NonNull FontTextView tvShareRoomDisband,
      @NonNull FontTextView tvStartParty) {
    this.rootView = rootView;
    this.clVisitorDisband = clVisitorDisband;
    this.ivDisbandPull = ivDisbandPull;
    this.rvDisbandVisitor = rvDisbandVisitor;
    this.tvShareRoomDisband = tvShareRoomDisband;
    this.tvStartParty = tvStartParty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenroRoViewDisbandVisitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToParent false, so parent only supplies layout
   * params. Attaching is then done by addView, so attachToParent true with a null parent ends in a
   * NullPointerException.
   */
  @NonNull
  public static RenroRoViewDisbandVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.virtual_party_view_disband_visitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenroRoViewDisbandVisitorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break it still holds the id that failed. For
    // example, if cl_visitor_disband is found but ivDisbandPull is not, the message names
    // ivDisbandPull and the last three children are never searched.
    missingId: {
      id = R.id.cl_visitor_disband;
      ConstraintLayout clVisitorDisband = ViewBindings.findChildViewById(rootView, id);
      if (clVisitorDisband == null) {
        break missingId;
      }

      id = R.id.ivDisbandPull;
      ImageView ivDisbandPull = ViewBindings.findChildViewById(rootView, id);
      if (ivDisbandPull == null) {
        break missingId;
      }

      id = R.id.rvDisbandVisitor;
      RecyclerView rvDisbandVisitor = ViewBindings.findChildViewById(rootView, id);
      if (rvDisbandVisitor == null) {
        break missingId;
      }

      id = R.id.tv_share_room_disband;
      FontTextView tvShareRoomDisband = ViewBindings.findChildViewById(rootView, id);
      if (tvShareRoomDisband == null) {
        break missingId;
      }

      id = R.id.tvStartParty;
      FontTextView tvStartParty = ViewBindings.findChildViewById(rootView, id);
      if (tvStartParty == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      return new RenroRoViewDisbandVisitorBinding((ConstraintLayout) rootView, clVisitorDisband,
          ivDisbandPull, rvDisbandVisitor, tvShareRoomDisband, tvStartParty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
