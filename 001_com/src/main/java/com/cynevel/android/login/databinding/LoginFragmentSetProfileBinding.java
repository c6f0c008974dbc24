/*
 * Gives typed access to the profile step's views and holds the UserInfoViewModel they show. The
 * views are two checkable gender options, a next button, a title bar and two texts. inflate and
 * bind all resolve R.layout.login_fragment_set_profile through ViewDataBinding. setVm is left to a
 * subclass that applies the model to the views. The view references are fixed at construction,
 * while mVm changes with setVm.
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

import com.cynevel.android.login.R;
import com.cynevel.android.login.page.userinfo.UserInfoViewModel;
import com.cynevel.android.middleware.rtl.LtrCheckedTextView;
import com.cynevel.android.middleware.view.CommonSendButton;
import com.cynevel.android.middleware.view.CommonTitleView;

public abstract class LoginFragmentSetProfileBinding extends ViewDataBinding {
  @NonNull
  public final CommonSendButton btnNextGenderHobbyRegister;

  @NonNull
  public final CommonTitleView commonTitleProfileLogin;

  @NonNull
  public final LtrCheckedTextView tvFemaleProfileRegister;

  @NonNull
  public final LtrCheckedTextView tvMaleProfileRegister;

  @NonNull
  public final TextView tvSubtitleProfileRegister;

  @NonNull
  public final TextView tvTitleProfileRegister;

  /**
   * Model last passed to setVm and returned by getVm; it is null until set.
   */
  @Bindable
  public UserInfoViewModel mVm;

  /**
   * Views come in already located in the layout; _localFieldCount sets how many observables the
   * subclass can watch.
   */
  public LoginFragmentSetProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonSendButton btnNextGenderHobbyRegister,
      CommonTitleView commonTitleProfileLogin, LtrCheckedTextView tvFemaleProfileRegister,
      LtrCheckedTextView tvMaleProfileRegister, TextView tvSubtitleProfileRegister,
      TextView tvTitleProfileRegister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNextGenderHobbyRegister = btnNextGenderHobbyRegister;
    this.commonTitleProfileLogin = commonTitleProfileLogin;
    this.tvFemaleProfileRegister = tvFemaleProfileRegister;
    this.tvMaleProfileRegister = tvMaleProfileRegister;
    this.tvSubtitleProfileRegister = tvSubtitleProfileRegister;
    this.tvTitleProfileRegister = tvTitleProfileRegister;
  }

  /**
   * Declared abstract, so the concrete binding decides how the model reaches the views.
   */
  public abstract void setVm(@Nullable UserInfoViewModel vm);

  @Nullable
  public UserInfoViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the layout is added to root
   * or root only supplies layout parameters.
   */
  @NonNull
  public static LoginFragmentSetProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the returned root is detached.
   */
  @NonNull
  public static LoginFragmentSetProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginFragmentSetProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginFragmentSetProfileBinding>inflateInternal(inflater, R.layout.login_fragment_set_profile, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LoginFragmentSetProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoginFragmentSetProfileBinding>inflateInternal(inflater, R.layout.login_fragment_set_profile, null, false, component);
  }

  /**
   * Wraps a view already inflated from login_fragment_set_profile, using the default component.
   */
  public static LoginFragmentSetProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginFragmentSetProfileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout, because the result is cast to this binding type.
    return (LoginFragmentSetProfileBinding)bind(component, view, R.layout.login_fragment_set_profile);
  }
}
