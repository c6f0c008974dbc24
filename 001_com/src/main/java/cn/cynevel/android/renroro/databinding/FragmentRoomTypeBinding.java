/*
 * Binds the fragment_room_type layout into one holder object: two background images and three
 * MediumTextView labels under a ConstraintLayout. Inflate builds the view tree and passes it to
 * bind. Bind checks the five children in declaration order and throws on the first one missing, so
 * a constructed instance always has every field set.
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

import com.cynevel.android.middleware.view.MediumTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentRoomTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTypeBasicBg;

  @NonNull
  public final ImageView ivTypeVideoBg;

  @NonNull
  public final MediumTextView tvBasicContent;

  @NonNull
  public final MediumTextView tvSelectTypeTitle;

  @NonNull
  public final MediumTextView tvVideoContent;

  /**
   * Private, so bind is the only path to an instance, which keeps the non-null promise on every
   * field.
   */
  private FragmentRoomTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTypeBasicBg, @NonNull ImageView ivTypeVideoBg,
      @NonNull MediumTextView tvBasicContent, @NonNull MediumTextView tvSelectTypeTitle,
      @NonNull MediumTextView tvVideoContent) {
    this.rootView = rootView;
    this.ivTypeBasicBg = ivTypeBasicBg;
    this.ivTypeVideoBg = ivTypeVideoBg;
    this.tvBasicContent = tvBasicContent;
    this.tvSelectTypeTitle = tvSelectTypeTitle;
    this.tvVideoContent = tvVideoContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container; the root is returned detached and without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the actual add is done below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_room_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is updated before each lookup, so breaking out leaves it at the failing view. If only
    // tv_video_content is missing, four lookups pass and id ends as R.id.tv_video_content.
    missingId: {
      id = R.id.iv_type_basic_bg;
      ImageView ivTypeBasicBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeBasicBg == null) {
        break missingId;
      }

      id = R.id.iv_type_video_bg;
      ImageView ivTypeVideoBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeVideoBg == null) {
        break missingId;
      }

      id = R.id.tv_basic_content;
      MediumTextView tvBasicContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicContent == null) {
        break missingId;
      }

      id = R.id.tv_select_type_title;
      MediumTextView tvSelectTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_content;
      MediumTextView tvVideoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoContent == null) {
        break missingId;
      }

      // All five children were found. rootView is cast to ConstraintLayout, which fails if the
      // layout root has another type.
      return new FragmentRoomTypeBinding((ConstraintLayout) rootView, ivTypeBasicBg, ivTypeVideoBg,
          tvBasicContent, tvSelectTypeTitle, tvVideoContent);
    }
    // The resource name makes the thrown message readable instead of a bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
