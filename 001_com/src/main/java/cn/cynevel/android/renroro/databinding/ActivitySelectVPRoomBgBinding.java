/*
 * Binds the views of R.layout.activity_select_v_p_room_bg to typed fields. inflate builds the tree
 * and hands its root to bind, which looks up six required children by ID and passes them with the
 * root to the private constructor. Since bind is the only path to an instance, every field is
 * non-null once one exists; a missing child makes bind throw instead of returning a partial
 * binding.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import androidx.viewbinding.ViewBindings;

public final class ActivitySelectVPRoomBgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llCompleteContainier;

  @NonNull
  public final RecyclerView recyclerViewRoombg;

  @NonNull
  public final View shadowLine;

  @NonNull
  public final TextView tvCompleteSelect;

  private ActivitySelectVPRoomBgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleContainer, @NonNull ImageView ivClose,
      @NonNull LinearLayout llCompleteContainier, @NonNull RecyclerView recyclerViewRoombg,
      @NonNull View shadowLine, @NonNull TextView tvCompleteSelect) {
    this.rootView = rootView;
    this.clTitleContainer = clTitleContainer;
    this.ivClose = ivClose;
    this.llCompleteContainier = llCompleteContainier;
    this.recyclerViewRoombg = recyclerViewRoombg;
    this.shadowLine = shadowLine;
    this.tvCompleteSelect = tvCompleteSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectVPRoomBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectVPRoomBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it, while attach false keeps inflate
    // from adding it; the addView below does that only on request.
    View root = inflater.inflate(R.layout.activity_select_v_p_room_bg, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, so callers must supply a parent
      // whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectVPRoomBgBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first child not found.
    // Example: with cl_title_container present and ivClose absent, the block exits at the second
    // check with id equal to R.id.ivClose.
    missingId: {
      id = R.id.cl_title_container;
      ConstraintLayout clTitleContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTitleContainer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_complete_containier;
      LinearLayout llCompleteContainier = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCompleteContainier == null) {
        break missingId;
      }

      id = R.id.recyclerViewRoombg;
      RecyclerView recyclerViewRoombg = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRoombg == null) {
        break missingId;
      }

      id = R.id.shadow_line;
      // shadow_line is kept as a plain View; the other lookups cast and throw ClassCastException
      // if the layout uses another view type.
      View shadowLine = ViewBindings.findChildViewById(rootView, id);
      if (shadowLine == null) {
        break missingId;
      }

      id = R.id.tvCompleteSelect;
      TextView tvCompleteSelect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteSelect == null) {
        break missingId;
      }

      // This cast requires the layout's root element to be a ConstraintLayout.
      return new ActivitySelectVPRoomBgBinding((ConstraintLayout) rootView, clTitleContainer, ivClose,
          llCompleteContainier, recyclerViewRoombg, shadowLine, tvCompleteSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
