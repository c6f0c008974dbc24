/*
 * Concrete nickname binding with two-way text: executeBindings copies a string ObservableField
 * from the view model into the edit text and enables the next button once it holds more than one
 * character, and an InverseBindingListener copies typed text back into the same field. Bits in
 * mDirtyFlags, set by setVm, onFieldChange and invalidateAll, decide what the next pass updates;
 * the text watcher that feeds the listener is installed only on a full refresh. A write-back fires
 * the field's notification, which schedules a pass that sets the same text again.
 */
package com.cynevel.android.login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.cynevel.android.login.BR;
import com.cynevel.android.login.R;

public class LoginFragmentNickNameBindingImpl extends LoginFragmentNickNameBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The edit text (slot 1) and button (slot 2) are found by binding tags; the title and headings
    // take slots 3 to 5 by id.
    sViewsWithIds.put(R.id.common_title_nick_login, 3);
    sViewsWithIds.put(R.id.tv_title_nick_name_register, 4);
    sViewsWithIds.put(R.id.tv_subtitle_nick_name_register, 5);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  // Writes the edited text back into the view model's field
  private InverseBindingListener etNickNameRegisterandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etNickNameRegister);
      boolean vmObserveUserNickNameJavaLangObjectNull = false;
      com.cynevel.android.login.page.userinfo.UserInfoViewModel vm = mVm;
      androidx.databinding.ObservableField<java.lang.String> vmObserveUserNickName = null;
      boolean vmJavaLangObjectNull = false;

      vmJavaLangObjectNull = (vm) != (null);
      if (vmJavaLangObjectNull) {

        vmObserveUserNickName = vm.getBirthdayText();

        vmObserveUserNickNameJavaLangObjectNull = (vmObserveUserNickName) != (null);
        if (vmObserveUserNickNameJavaLangObjectNull) {
          // This set fires the field's notification, so a rebind pushes the same text back;
          // TextViewBindingAdapter.setText skips unchanged text, which stops the round trip there.
          vmObserveUserNickName.set(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  // 0x1: observed field changed, 0x2: vm changed, 0x4: invalidateAll
  private long mDirtyFlags = -1L;

  public LoginFragmentNickNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus five child views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private LoginFragmentNickNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.cynevel.android.middleware.view.CommonSendButton) bindings[2]
        , (com.cynevel.android.middleware.view.CommonTitleView) bindings[3]
        , (com.cynevel.android.middleware.rtl.LtrEditText) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        );
    this.btnNextNickNameRegister.setTag(null);
    // Clears the binding tags that were used to locate the button, edit text and root.
    this.etNickNameRegister.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets 0x4, the only bit that installs the text watcher, so this first pass is what connects
    // typing to the model.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces rather than ORs the pending bits: 0x4 alone covers every update and also
        // reinstalls the text watcher.
        mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Returns false for any variable id the layout does not declare.
      if (BR.vm == variableId) {
        setVm((com.cynevel.android.login.page.userinfo.UserInfoViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.cynevel.android.login.page.userinfo.UserInfoViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // A model change does not reinstall the watcher; the inverse listener already reads mVm on
      // each call.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeVmObNickName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmObNickName(androidx.databinding.ObservableField<java.lang.String> Vm, int fieldId) {
    // Only whole-object notifications, which ObservableField sends on set, mark the field dirty.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Take and clear under the lock, so a notification during this pass schedules its own
      // rebind.
      mDirtyFlags = 0;
    }
    java.lang.String vmObNickNameGet = null;
    androidx.databinding.ObservableField<java.lang.String> vmObNickName = null;
    boolean vmObNickNameLength1 = false;
    com.cynevel.android.login.page.userinfo.UserInfoViewModel vm = mVm;

    if ((dirtyFlags & 0x7L) != 0) {

                if (vm != null) {
                    vmObNickName = vm.getBirthdayText();
                }
                // Keeps slot 0 listening to the current model's field and drops the old listener
                // when the model or field changes or is null.
                updateRegistration(0, vmObNickName);

                if (vmObNickName != null) {
                    vmObNickNameGet = vmObNickName.get();
                }

                // Example: "A" has length 1, which is not > 1, so the button stays disabled; "Al"
                // gives 2 and enables it; null counts as 0.
                vmObNickNameLength1 = ((vmObNickNameGet != null ? vmObNickNameGet.length() : 0)) > (1);
        }
    if ((dirtyFlags & 0x7L) != 0) {

        this.btnNextNickNameRegister.setEnabled(vmObNickNameLength1);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNickNameRegister, vmObNickNameGet);
    }
    if ((dirtyFlags & 0x4L) != 0) {

          // The null arguments add no before, on or after callbacks of their own; only the inverse
          // listener is attached, and it runs on each text change.
          androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNickNameRegister, null, null, null, etNickNameRegisterandroidTextAttrChanged);
    }
  }
}
