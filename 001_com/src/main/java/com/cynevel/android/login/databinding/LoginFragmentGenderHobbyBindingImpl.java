/*
 * Concrete gender-and-hobby binding: it tracks one ObservableInt from the view model and enables
 * the next button only while that value is above zero; no other view is bound. setVm and
 * onFieldChange record work as bits in mDirtyFlags and request a rebind, and executeBindings later
 * consumes the bits, re-registers the observable and sets the button state. The constructor ends
 * with invalidateAll so the first pass always runs.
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

public class LoginFragmentGenderHobbyBindingImpl extends LoginFragmentGenderHobbyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the next button is found by its binding tag (slot 1); the title, headings and chip
    // group take slots 2 to 5 from their ids.
    sViewsWithIds.put(R.id.common_title_gender_hobby_login, 2);
    sViewsWithIds.put(R.id.tv_title_gender_hobby_register, 3);
    sViewsWithIds.put(R.id.tv_subtitle_gender_hobby_register, 4);
    sViewsWithIds.put(R.id.cg_gender_hobby_register, 5);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  // 0x1: observed field changed, 0x2: vm changed, 0x4: invalidateAll
  private long mDirtyFlags = -1L;

  public LoginFragmentGenderHobbyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Allocates six slots, index 0 being the root ConstraintLayout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private LoginFragmentGenderHobbyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.cynevel.android.middleware.view.CommonSendButton) bindings[1]
        , (com.google.android.material.chip.ChipGroup) bindings[5]
        , (com.cynevel.android.middleware.view.CommonTitleView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    // The button and root carry binding tags that are cleared once the views are located.
    this.btnNextGenderHobbyRegister.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 alone is enough, since the 0x7 mask in executeBindings treats it as a full refresh.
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
      // Any id other than BR.vm is rejected with false and leaves the binding untouched.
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
      // Set under the same lock executeBindings uses, so the pass that follows requestRebind
      // cannot miss it.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 holds the ObservableInt registered in executeBindings; any other slot returns
        // false.
        return onChangeVmObGenderTags((androidx.databinding.ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmObGenderTags(androidx.databinding.ObservableInt Vm, int fieldId) {
    // ObservableInt reports a set with BR._all, the only id that schedules a rebind here.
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
      // Swapping the flags out under the lock lets changes arriving mid-pass queue another rebind
      // instead of being lost.
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableInt vmObGenderTags = null;
    int vmObGenderTagsGet = 0;
    boolean vmObGenderTagsCastInt0 = false;
    com.cynevel.android.login.page.userinfo.UserInfoViewModel vm = mVm;

    if ((dirtyFlags & 0x7L) != 0) {

                if (vm != null) {
                    vmObGenderTags = vm.getAvatarIndex();
                }
                // Registering null when there is no model removes the old listener, so a discarded
                // model no longer affects the button.
                updateRegistration(0, vmObGenderTags);

                if (vmObGenderTags != null) {
                    vmObGenderTagsGet = vmObGenderTags.get();
                }

                // Example: with no model the value stays 0 and the button is disabled; 3 enables
                // it, and any negative value keeps it off.
                vmObGenderTagsCastInt0 = (vmObGenderTagsGet) > (0);
        }
    if ((dirtyFlags & 0x7L) != 0) {

        this.btnNextGenderHobbyRegister.setEnabled(vmObGenderTagsCastInt0);
    }
  }
}
