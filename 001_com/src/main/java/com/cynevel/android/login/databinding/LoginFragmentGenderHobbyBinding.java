/*
 * Typed binding for the login_fragment_gender_hobby layout, holding the next button, the chip
 * group, the title bar, the two headings and the bound UserInfoViewModel. Creation always goes
 * through the data binding runtime: the inflate variants pass the layout id to inflateInternal,
 * bind maps an existing tree, and the result is cast to this abstract type. setVm is left to the
 * concrete subclass, which turns a new model into a scheduled rebind.
 */
package com.cynevel.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.cynevel.android.login.R;
import com.cynevel.android.login.page.userinfo.UserInfoViewModel;
import com.cynevel.android.middleware.view.CommonSendButton;
import com.cynevel.android.middleware.view.CommonTitleView;

public abstract class LoginFragmentGenderHobbyBinding extends ViewDataBinding {
  /**
   * The subclass reads this on each rebind; setting it through setVm is what also schedules that
   * rebind.
   */
  @Bindable
  public UserInfoViewModel mVm;

  @NonNull
  public final CommonSendButton btnNextGenderHobbyRegister;

  @NonNull
  public final ChipGroup cgGenderHobbyRegister;

  @NonNull
  public final CommonTitleView commonTitleGenderHobbyLogin;

  @NonNull
  public final TextView tvSubtitleGenderHobbyRegister;

  @NonNull
  public final TextView tvTitleGenderHobbyRegister;

  /**
   * Receives the views the subclass has already pulled from the inflated tree; these references
   * never change afterwards.
   */
  public LoginFragmentGenderHobbyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonSendButton btnNextGenderHobbyRegister,
      ChipGroup cgGenderHobbyRegister, CommonTitleView commonTitleGenderHobbyLogin,
      TextView tvSubtitleGenderHobbyRegister, TextView tvTitleGenderHobbyRegister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNextGenderHobbyRegister = btnNextGenderHobbyRegister;
    this.cgGenderHobbyRegister = cgGenderHobbyRegister;
    this.commonTitleGenderHobbyLogin = commonTitleGenderHobbyLogin;
    this.tvSubtitleGenderHobbyRegister = tvSubtitleGenderHobbyRegister;
    this.tvTitleGenderHobbyRegister = tvTitleGenderHobbyRegister;
  }

  public abstract void setVm(@Nullable UserInfoViewModel vm);

  @Nullable
  public UserInfoViewModel getVm() {
    return mVm;
  }

  /**
   * Short form that supplies DataBindingUtil's default binding component.
   */
  @NonNull
  public static LoginFragmentGenderHobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginFragmentGenderHobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the runtime which concrete binding to build; a different id would make
    // this cast fail.
    return (LoginFragmentGenderHobbyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.login_fragment_gender_hobby, root, attachToRoot, component);
  }

  @NonNull
  public static LoginFragmentGenderHobbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and without attaching, leaving the caller to add the returned root.
   */
  @Deprecated
  @NonNull
  public static LoginFragmentGenderHobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LoginFragmentGenderHobbyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.login_fragment_gender_hobby, null, false, component);
  }

  public static LoginFragmentGenderHobbyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when the view is the root of a login_fragment_gender_hobby tree.
   */
  @Deprecated
  public static LoginFragmentGenderHobbyBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LoginFragmentGenderHobbyBinding)bind(component, view, R.layout.login_fragment_gender_hobby);
  }
}
