/*
 * Gives typed access to the views of the virtual_party_dialog_room_management layout. inflate
 * builds the tree, optionally adds it to a parent, and hands the root to bind. bind finds an
 * ImageView, a SkinTabLayout, a MediumTextView, a plain View and a ViewPager under the root and
 * passes them to the private constructor. A ConstraintLayout root holding all five children is
 * required; anything else ends in an exception, never in a partial binding.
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
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.cynevel.android.renroro.R;

import com.cynevel.android.middleware.skin.widget.SkinTabLayout;
import com.cynevel.android.middleware.view.MediumTextView;

public final class RenroRoDialogRoomManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivManagementClose;

  @NonNull
  public final SkinTabLayout tabManagementSub;

  @NonNull
  public final MediumTextView tvManagementTitle;

  @NonNull
  public final View viewListLine;

  @NonNull
  public final ViewPager vpManagementContent;

  /**
   * Private, so bind is the only way to get an instance, and every instance has passed all five
   * lookups and the root cast.
   */
  private RenroRoDialogRoomManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivManagementClose, @NonNull SkinTabLayout tabManagementSub,
      @NonNull MediumTextView tvManagementTitle, @NonNull View viewListLine,
      @NonNull ViewPager vpManagementContent) {
    this.rootView = rootView;
    this.ivManagementClose = ivManagementClose;
    this.tabManagementSub = tabManagementSub;
    this.tvManagementTitle = tvManagementTitle;
    this.viewListLine = viewListLine;
    this.vpManagementContent = vpManagementContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenroRoDialogRoomManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenroRoDialogRoomManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies layout params for the root
    // and adding is left to the next step. For that reason attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.virtual_party_dialog_room_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenroRoDialogRoomManagementBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // id is set before each lookup, so on break it names the view that failed. If only the
    // ViewPager is absent, four lookups succeed and id ends as R.id.vpManagementContent.
    missingId: {
      id = R.id.ivManagementClose;
      ImageView ivManagementClose = ViewBindings.findChildViewById(rootView, id);
      if (ivManagementClose == null) {
        break missingId;
      }

      id = R.id.tabManagementSub;
      SkinTabLayout tabManagementSub = ViewBindings.findChildViewById(rootView, id);
      if (tabManagementSub == null) {
        break missingId;
      }

      id = R.id.tvManagementTitle;
      MediumTextView tvManagementTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvManagementTitle == null) {
        break missingId;
      }

      id = R.id.viewListLine;
      View viewListLine = ViewBindings.findChildViewById(rootView, id);
      if (viewListLine == null) {
        break missingId;
      }

      id = R.id.vpManagementContent;
      ViewPager vpManagementContent = ViewBindings.findChildViewById(rootView, id);
      if (vpManagementContent == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root of another type throws ClassCastException only
      // once every child was found.
      return new RenroRoDialogRoomManagementBinding((ConstraintLayout) rootView,
          ivManagementClose, tabManagementSub, tvManagementTitle, viewListLine,
          vpManagementContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
