/*
 * Gives typed access to the avatar-selection views and holds two bindable values: an
 * ObservableBoolean for the done text's enabled state and the RecyclerView adapter. Instances come
 * from inflate or bind, all resolved against R.layout.login_fragment_set_avatar. The concrete
 * subclass implements the two setters and applies the values when bindings run. View fields are
 * set once in the constructor, while mDoneEnable and mAdapter follow the setters.
 */
package com.cynevel.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.login.R;
import com.cynevel.android.middleware.view.CommonTitleView;

public abstract class LoginFragmentSetAvatarBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleView commonTitleAvatarLogin;

  @NonNull
  public final FrameLayout flAvatarRegister;

  @NonNull
  public final ImageView ivRefreshAvatarRegister;

  @NonNull
  public final RecyclerView rvAvatarRegister;

  @NonNull
  public final TextView tvDoneAvatarRegister;

  @NonNull
  public final TextView tvSubtitleAvatarRegister;

  @NonNull
  public final TextView tvTitleAvatarRegister;

  /**
   * Last value passed to setDoneEnable, null until one is set.
   */
  @Bindable
  public ObservableBoolean mDoneEnable;

  /**
   * Adapter destined for rvAvatarRegister; it is a raw type, so any item type is accepted.
   */
  @Bindable
  public RecyclerView.Adapter mAdapter;

  /**
   * The views arrive already located in the layout; _localFieldCount sets how many observables the
   * subclass can watch.
   */
  public LoginFragmentSetAvatarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonTitleView commonTitleAvatarLogin, FrameLayout flAvatarRegister,
      ImageView ivRefreshAvatarRegister, RecyclerView rvAvatarRegister,
      TextView tvDoneAvatarRegister, TextView tvSubtitleAvatarRegister,
      TextView tvTitleAvatarRegister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTitleAvatarLogin = commonTitleAvatarLogin;
    this.flAvatarRegister = flAvatarRegister;
    this.ivRefreshAvatarRegister = ivRefreshAvatarRegister;
    this.rvAvatarRegister = rvAvatarRegister;
    this.tvDoneAvatarRegister = tvDoneAvatarRegister;
    this.tvSubtitleAvatarRegister = tvSubtitleAvatarRegister;
    this.tvTitleAvatarRegister = tvTitleAvatarRegister;
  }

  /**
   * Takes the observable itself rather than a boolean, so the subclass can follow later changes to
   * its value.
   */
  public abstract void setDoneEnable(@Nullable ObservableBoolean doneEnable);

  @Nullable
  public ObservableBoolean getDoneEnable() {
    return mDoneEnable;
  }

  /**
   * The subclass stores the adapter and schedules a rebind that places it on the list.
   */
  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the layout is added to root
   * or root only supplies layout parameters.
   */
  @NonNull
  public static LoginFragmentSetAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the result is detached.
   */
  @NonNull
  public static LoginFragmentSetAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginFragmentSetAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginFragmentSetAvatarBinding>inflateInternal(inflater, R.layout.login_fragment_set_avatar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LoginFragmentSetAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoginFragmentSetAvatarBinding>inflateInternal(inflater, R.layout.login_fragment_set_avatar, null, false, component);
  }

  /**
   * Wraps a view already inflated from login_fragment_set_avatar and casts the result to this
   * type.
   */
  public static LoginFragmentSetAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginFragmentSetAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoginFragmentSetAvatarBinding)bind(component, view, R.layout.login_fragment_set_avatar);
  }
}
