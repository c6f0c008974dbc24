/*
 * Concrete birthday binding: it watches one string ObservableField from the view model, shows its
 * value in the birthday text view and enables the next button only for a non-empty string. setVm
 * and onFieldChange record work as bits in mDirtyFlags and request a rebind, and executeBindings
 * later takes and clears those bits under the object lock before updating the views. The
 * constructor ends with invalidateAll so the first pass always runs.
 */
package com.cynevel.android.login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynevel.android.login.BR;
import com.cynevel.android.login.R;

public class LoginFragmentBirthdayBindingImpl extends LoginFragmentBirthdayBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views with ids get fixed slots here; slots 1 and 2 (birthday text and next button) are not
    // listed because mapBindings finds them by their binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.common_title_birthday_login, 3);
    sViewsWithIds.put(R.id.tv_title_birthday_register, 4);
    sViewsWithIds.put(R.id.tv_subtitle_birthday_register, 5);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  // 0x1: observed field changed, 0x2: vm changed, 0x4: invalidateAll
  private long mDirtyFlags = -1L;

  public LoginFragmentBirthdayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root at 0 plus the five child views read by the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private LoginFragmentBirthdayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observables this binding tracks; local field id 0 is the only one
    // used.
    super(bindingComponent, root, 1
        , (com.cynevel.android.middleware.view.CommonSendButton) bindings[2]
        , (com.cynevel.android.middleware.view.CommonTitleView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        );
    // Clears the binding tags that let mapBindings find these views.
    this.btnNextBirthdayRegister.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvBirthdayRegister.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigned rather than ORed, since 0x4 already falls inside the 0x7 mask that refreshes
        // everything.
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
      // The bit is set before requestRebind so the pending pass sees the new model; a null model
      // clears the text and disables the button.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeVmObBirthday((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmObBirthday(androidx.databinding.ObservableField<java.lang.String> Vm, int fieldId) {
    // Only a whole-object notification marks the field dirty; any other id returns false and
    // schedules nothing.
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
      // Reading and clearing in one locked step means a change during this pass sets a fresh bit
      // and gets its own pass.
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableField<java.lang.String> vmObBirthday = null;
    java.lang.String vmObBirthdayGet = null;
    boolean vmObBirthdayLength1 = false;
    com.cynevel.android.login.page.userinfo.UserInfoViewModel vm = mVm;

    if ((dirtyFlags & 0x7L) != 0) {

                if (vm != null) {
                    vmObBirthday = vm.getSignatureText();
                }
                // Points the slot 0 listener at the current model's field, or drops it when there
                // is none, so a replaced model stops driving these views.
                updateRegistration(0, vmObBirthday);

                if (vmObBirthday != null) {
                    vmObBirthdayGet = vmObBirthday.get();
                }
            // Example: null or "" gives length 0 and disables the button; "x" gives 1 > 0 and
            // enables it.
            vmObBirthdayLength1 = (vmObBirthdayGet != null ? vmObBirthdayGet.length() : 0) > 0;
        }
    if ((dirtyFlags & 0x7L) != 0) {

        this.btnNextBirthdayRegister.setEnabled(vmObBirthdayLength1);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBirthdayRegister, vmObBirthdayGet);
    }
  }
}
