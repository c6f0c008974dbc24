/*
 * Binds the network-error layout, whose root is a LinearLayout, to its close button, error texts
 * and room id views. inflate builds the tree and calls bind. bind checks five required ids in
 * order and builds the binding only when all exist; otherwise it throws a NullPointerException
 * naming the first missing id.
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
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import com.cynevel.android.middleware.view.MediumTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentRoomNetworkDisableBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the passed view to LinearLayout, so a root of another
   * class throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNetworkErrorClose;

  @NonNull
  public final TextView tvErrorContent;

  @NonNull
  public final MediumTextView tvErrorTitle;

  @NonNull
  public final TextView tvRoomId;

  @NonNull
  public final MediumTextView tvRoomIdCopy;

  private FragmentRoomNetworkDisableBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNetworkErrorClose, @NonNull TextView tvErrorContent,
      @NonNull MediumTextView tvErrorTitle, @NonNull TextView tvRoomId,
      @NonNull MediumTextView tvRoomIdCopy) {
    this.rootView = rootView;
    this.ivNetworkErrorClose = ivNetworkErrorClose;
    this.tvErrorContent = tvErrorContent;
    this.tvErrorTitle = tvErrorTitle;
    this.tvRoomId = tvRoomId;
    this.tvRoomIdCopy = tvRoomIdCopy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomNetworkDisableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomNetworkDisableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added to parent afterwards only when attachToParent
    // is true, and a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_room_network_disable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomNetworkDisableBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, and the message below reports it.
    int id;
    missingId: {
      id = R.id.iv_network_error_close;
      ImageView ivNetworkErrorClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkErrorClose == null) {
        break missingId;
      }

      id = R.id.tv_error_content;
      TextView tvErrorContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorContent == null) {
        break missingId;
      }

      id = R.id.tv_error_title;
      MediumTextView tvErrorTitle = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      id = R.id.tv_room_id;
      TextView tvRoomId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRoomId == null) {
        break missingId;
      }

      // For example, if tv_room_id_copy is absent, the four earlier checks pass and id is
      // R.id.tv_room_id_copy when the break happens.
      id = R.id.tv_room_id_copy;
      MediumTextView tvRoomIdCopy = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRoomIdCopy == null) {
        break missingId;
      }

      return new FragmentRoomNetworkDisableBinding((LinearLayout) rootView, ivNetworkErrorClose,
          tvErrorContent, tvErrorTitle, tvRoomId, tvRoomIdCopy);
    }
    // Reached only by a break; the int id is mapped back to its resource name so that the message
    // shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
