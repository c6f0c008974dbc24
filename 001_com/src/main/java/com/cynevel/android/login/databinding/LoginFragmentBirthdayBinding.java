/*
 * Typed binding for the login_fragment_birthday layout, holding the title bar, the two headings,
 * the birthday text view, the next button and the bound UserInfoViewModel. The static inflate and
 * bind helpers pass this layout's id to the data binding runtime, which builds the concrete
 * subclass and returns it cast to this type. Callers then hand a model to setVm, and the subclass
 * turns that into a scheduled rebind of the views.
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
import com.cynevel.android.middleware.view.CommonSendButton;
import com.cynevel.android.middleware.view.CommonTitleView;

public abstract class LoginFragmentBirthdayBinding extends ViewDataBinding {
  /**
   * Read by the subclass on every rebind; assign it through setVm, because a direct write sets no
   * dirty flag and schedules no rebind.
   */
  @Bindable
  public UserInfoViewModel mVm;

  @NonNull
  public final CommonSendButton btnNextBirthdayRegister;

  @NonNull
  public final CommonTitleView commonTitleBirthdayLogin;

  @NonNull
  public final TextView tvBirthdayRegister;

  @NonNull
  public final TextView tvSubtitleBirthdayRegister;

  @NonNull
  public final TextView tvTitleBirthdayRegister;

  /**
   * The subclass passes in views it has already located in the inflated tree, and the final fields
   * keep them fixed for the binding's lifetime.
   */
  public LoginFragmentBirthdayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSendButton btnNextBirthdayRegister, CommonTitleView commonTitleBirthdayLogin,
      TextView tvBirthdayRegister, TextView tvSubtitleBirthdayRegister,
      TextView tvTitleBirthdayRegister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNextBirthdayRegister = btnNextBirthdayRegister;
    this.commonTitleBirthdayLogin = commonTitleBirthdayLogin;
    this.tvBirthdayRegister = tvBirthdayRegister;
    this.tvSubtitleBirthdayRegister = tvSubtitleBirthdayRegister;
    this.tvTitleBirthdayRegister = tvTitleBirthdayRegister;
  }

  /**
   * The subclass stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setVm(@Nullable UserInfoViewModel vm);

  @Nullable
  public UserInfoViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default component from DataBindingUtil; when attachToRoot is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static LoginFragmentBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginFragmentBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LoginFragmentBirthdayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.login_fragment_birthday, root, attachToRoot, component);
  }

  @NonNull
  public static LoginFragmentBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root
   * itself.
   */
  @Deprecated
  @NonNull
  public static LoginFragmentBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LoginFragmentBirthdayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.login_fragment_birthday, null, false, component);
  }

  /**
   * Wraps an already inflated tree rather than inflating a new one; the cast holds only for a root
   * inflated from login_fragment_birthday.
   */
  public static LoginFragmentBirthdayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginFragmentBirthdayBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoginFragmentBirthdayBinding)bind(component, view, R.layout.login_fragment_birthday);
  }
}
