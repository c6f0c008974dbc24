/*
 * Gives typed access to the views of the gender-selection layout and holds the UserInfoViewModel
 * they display. Callers get an instance from inflate or bind, which all resolve
 * R.layout.login_fragment_select_gender through ViewDataBinding. They then pass a model to setVm,
 * and the concrete subclass turns it into view state when bindings execute. The view fields are
 * filled once in the constructor and never reassigned, while mVm changes with each setVm call.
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

public abstract class LoginFragmentSelectGenderBinding extends ViewDataBinding {
  @NonNull
  public final CommonSendButton btnNextSelectGenderRegister;

  @NonNull
  public final CommonTitleView commonTitleSelectGenderLogin;

  @NonNull
  public final LtrCheckedTextView tvFemaleSelectGenderRegister;

  @NonNull
  public final LtrCheckedTextView tvMaleSelectRegister;

  @NonNull
  public final LtrCheckedTextView tvMoreSelectGenderRegister;

  @NonNull
  public final TextView tvSubtitleSelectGenderRegister;

  @NonNull
  public final TextView tvTipsSelectGenderRegister;

  @NonNull
  public final TextView tvTitleSelectGenderRegister;

  /**
   * Last model given to setVm, read back by getVm and by the subclass when it binds; it stays null
   * until setVm is called.
   */
  @Bindable
  public UserInfoViewModel mVm;

  /**
   * Receives views already located in the layout tree; _localFieldCount sets how many observable
   * slots the subclass can watch through ViewDataBinding.
   */
  public LoginFragmentSelectGenderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonSendButton btnNextSelectGenderRegister,
      CommonTitleView commonTitleSelectGenderLogin, LtrCheckedTextView tvFemaleSelectGenderRegister,
      LtrCheckedTextView tvMaleSelectRegister, LtrCheckedTextView tvMoreSelectGenderRegister,
      TextView tvSubtitleSelectGenderRegister, TextView tvTipsSelectGenderRegister,
      TextView tvTitleSelectGenderRegister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNextSelectGenderRegister = btnNextSelectGenderRegister;
    this.commonTitleSelectGenderLogin = commonTitleSelectGenderLogin;
    this.tvFemaleSelectGenderRegister = tvFemaleSelectGenderRegister;
    this.tvMaleSelectRegister = tvMaleSelectRegister;
    this.tvMoreSelectGenderRegister = tvMoreSelectGenderRegister;
    this.tvSubtitleSelectGenderRegister = tvSubtitleSelectGenderRegister;
    this.tvTipsSelectGenderRegister = tvTipsSelectGenderRegister;
    this.tvTitleSelectGenderRegister = tvTitleSelectGenderRegister;
  }

  /**
   * Implemented by the subclass, which stores the model, marks it dirty and schedules a rebind
   * instead of touching views directly.
   */
  public abstract void setVm(@Nullable UserInfoViewModel vm);

  @Nullable
  public UserInfoViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the app-wide default binding component; attachToRoot decides whether the inflated layout
   * is added to root or root only supplies layout parameters.
   */
  @NonNull
  public static LoginFragmentSelectGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the returned root is not attached anywhere and gets no layout
   * parameters from a container.
   */
  @NonNull
  public static LoginFragmentSelectGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginFragmentSelectGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginFragmentSelectGenderBinding>inflateInternal(inflater, R.layout.login_fragment_select_gender, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LoginFragmentSelectGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoginFragmentSelectGenderBinding>inflateInternal(inflater, R.layout.login_fragment_select_gender, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from login_fragment_select_gender, using the default
   * component.
   */
  public static LoginFragmentSelectGenderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginFragmentSelectGenderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout, because the result is cast to this binding type.
    return (LoginFragmentSelectGenderBinding)bind(component, view, R.layout.login_fragment_select_gender);
  }
}
