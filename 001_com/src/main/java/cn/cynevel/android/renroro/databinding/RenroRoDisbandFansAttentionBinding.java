/*
 * Wraps the virtual_party_disband_fans_attention layout, whose root is a single TextView with no
 * children looked up. inflate builds it and bind casts the root, so getRoot is the only view
 * reference.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

public final class RenroRoDisbandFansAttentionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private RenroRoDisbandFansAttentionBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RenroRoDisbandFansAttentionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenroRoDisbandFansAttentionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.virtual_party_disband_fans_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenroRoDisbandFansAttentionBinding bind(@NonNull View rootView) {
    // The check is made even though the parameter is marked @NonNull. Casting null would succeed,
    // so without it a null root would produce a binding holding null instead of failing with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView view = (TextView) rootView;
    return new RenroRoDisbandFansAttentionBinding(view);
  }
}
