/*
 * Typed binding for the login_fragment_nick_name layout, with fields for the nickname LtrEditText,
 * the next button, the title bar, the two headings and the bound UserInfoViewModel. The static
 * factories hand this layout's id to the data binding runtime, which creates the concrete
 * subclass. setVm is implemented there, where the model drives the edit text in both directions
 * and sets the button state.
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
import com.cynevel.android.middleware.rtl.LtrEditText;
import com.cynevel.android.middleware.view.CommonSendButton;
import com.cynevel.android.middleware.view.CommonTitleView;

public abstract class LoginFragmentNickNameBinding extends ViewDataBinding {
  /**
   * Stored by setVm and read by the subclass both when rebinding and when copying typed text back
   * into the model.
   */
  @Bindable
  public UserInfoViewModel mVm;

  @NonNull
  public final CommonSendButton btnNextNickNameRegister;

  @NonNull
  public final CommonTitleView commonTitleNickLogin;

  @NonNull
  public final LtrEditText etNickNameRegister;

  @NonNull
  public final TextView tvSubtitleNickNameRegister;

  @NonNull
  public final TextView tvTitleNickNameRegister;

  /**
   * Gets the views already located by the subclass; since the fields are final, a binding always
   * refers to one view tree.
   */
  public LoginFragmentNickNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSendButton btnNextNickNameRegister, CommonTitleView commonTitleNickLogin,
      LtrEditText etNickNameRegister, TextView tvSubtitleNickNameRegister,
      TextView tvTitleNickNameRegister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNextNickNameRegister = btnNextNickNameRegister;
    this.commonTitleNickLogin = commonTitleNickLogin;
    this.etNickNameRegister = etNickNameRegister;
    this.tvSubtitleNickNameRegister = tvSubtitleNickNameRegister;
    this.tvTitleNickNameRegister = tvTitleNickNameRegister;
  }

  /**
   * The subclass stores the model and requests a rebind.
   */
  public abstract void setVm(@Nullable UserInfoViewModel vm);

  @Nullable
  public UserInfoViewModel getVm() {
    return mVm;
  }

  /**
   * root supplies layout parameters; with attachToRoot true, the returned root has already been
   * added to it.
   */
  @NonNull
  public static LoginFragmentNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginFragmentNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the component through lets a custom DataBindingComponent supply the binding
    // adapters.
    return (LoginFragmentNickNameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.login_fragment_nick_name, root, attachToRoot, component);
  }

  @NonNull
  public static LoginFragmentNickNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginFragmentNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LoginFragmentNickNameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.login_fragment_nick_name, null, false, component);
  }

  /**
   * Wraps a tree already inflated from login_fragment_nick_name, using the default component.
   */
  public static LoginFragmentNickNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginFragmentNickNameBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoginFragmentNickNameBinding)bind(component, view, R.layout.login_fragment_nick_name);
  }
}
