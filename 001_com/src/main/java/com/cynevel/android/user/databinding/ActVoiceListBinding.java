/*
 * Binds the seven child views of the act_voice_list layout, among them a RecyclerView and several
 * TextViews, to final fields on a ConstraintLayout-rooted binding. Inflation always goes through
 * bind. bind looks up each id in turn and either returns a fully populated binding or throws a
 * NullPointerException naming the first missing view.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.user.R;

import androidx.viewbinding.ViewBindings;

public final class ActVoiceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleVoiceList;

  @NonNull
  public final ImageView ivBackVoiceList;

  @NonNull
  public final RecyclerView rvVoiceList;

  @NonNull
  public final TextView tvEmptyVoiceList;

  @NonNull
  public final TextView tvTipsVoiceList;

  @NonNull
  public final TextView tvTitleVoiceList;

  @NonNull
  public final View vBgVoiceList;

  /**
   * Called only from bind, once all seven lookups have returned non-null views.
   */
  private ActVoiceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleVoiceList, @NonNull ImageView ivBackVoiceList,
      @NonNull RecyclerView rvVoiceList, @NonNull TextView tvEmptyVoiceList,
      @NonNull TextView tvTipsVoiceList, @NonNull TextView tvTitleVoiceList,
      @NonNull View vBgVoiceList) {
    this.rootView = rootView;
    this.clTitleVoiceList = clTitleVoiceList;
    this.ivBackVoiceList = ivBackVoiceList;
    this.rvVoiceList = rvVoiceList;
    this.tvEmptyVoiceList = tvEmptyVoiceList;
    this.tvTipsVoiceList = tvTipsVoiceList;
    this.tvTitleVoiceList = tvTitleVoiceList;
    this.vBgVoiceList = vBgVoiceList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVoiceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root has no parent
    // yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_voice_list, parent, false);
    // addView runs after inflate was called with attachToRoot false, so parent must be non-null
    // whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVoiceListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup either continues or breaks here; the id variable keeps the failed id for the
    // message after the block.
    missingId: {
      id = R.id.cl_title_voice_list;
      ConstraintLayout clTitleVoiceList = ViewBindings.findChildViewById(rootView, id);
      if (clTitleVoiceList == null) {
        break missingId;
      }

      id = R.id.iv_back_voice_list;
      ImageView ivBackVoiceList = ViewBindings.findChildViewById(rootView, id);
      if (ivBackVoiceList == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of field name, so if both the RecyclerView and a later
      // TextView are missing, the exception names rv_voice_list.
      id = R.id.rv_voice_list;
      RecyclerView rvVoiceList = ViewBindings.findChildViewById(rootView, id);
      if (rvVoiceList == null) {
        break missingId;
      }

      id = R.id.tv_empty_voice_list;
      TextView tvEmptyVoiceList = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyVoiceList == null) {
        break missingId;
      }

      id = R.id.tv_tips_voice_list;
      TextView tvTipsVoiceList = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsVoiceList == null) {
        break missingId;
      }

      id = R.id.tv_title_voice_list;
      TextView tvTitleVoiceList = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleVoiceList == null) {
        break missingId;
      }

      id = R.id.v_bg_voice_list;
      View vBgVoiceList = ViewBindings.findChildViewById(rootView, id);
      if (vBgVoiceList == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the cast requires the root to be a
      // ConstraintLayout.
      return new ActVoiceListBinding((ConstraintLayout) rootView, clTitleVoiceList, ivBackVoiceList,
          rvVoiceList, tvEmptyVoiceList, tvTipsVoiceList, tvTitleVoiceList, vBgVoiceList);
    }
    // Resolves the failed id to its resource name for the message; getResourceName throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
