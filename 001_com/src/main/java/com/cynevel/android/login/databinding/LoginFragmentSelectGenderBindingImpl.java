/*
 * Binds a UserInfoViewModel to the gender-selection views: the selected-gender integer decides
 * which option is checked and whether the next button is enabled, and a boolean controls whether
 * the third option is shown. Setters and observable callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later snapshots and clears those bits, re-reads only the model
 * parts whose bits are set, and pushes the results into the views. The two observables inside the
 * model use local slots 0 and 1 and are registered during executeBindings, so their changes return
 * through onFieldChange.
 */
package com.cynevel.android.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynevel.android.login.R;

import com.cynevel.android.login.BR;

public class LoginFragmentSelectGenderBindingImpl extends LoginFragmentSelectGenderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views looked up by id land at indices 5 to 8. Indices 0 to 4 are views that carry
        // binding tags, which the constructor clears with setTag(null).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.common_title_select_gender_login, 5);
        sViewsWithIds.put(R.id.tv_title_select_gender_register, 6);
        sViewsWithIds.put(R.id.tv_subtitle_select_gender_register, 7);
        sViewsWithIds.put(R.id.tv_tips_select_gender_register, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LoginFragmentSelectGenderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an array of 9 views, one per index used by the
        // private constructor's casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LoginFragmentSelectGenderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves the two observable slots handled in onFieldChange; the array indices must
        // agree with sViewsWithIds and the layout's tags, or the casts fail.
        super(bindingComponent, root, 2
            , (com.cynevel.android.middleware.view.CommonSendButton) bindings[4]
            , (com.cynevel.android.middleware.view.CommonTitleView) bindings[5]
            , (com.cynevel.android.middleware.rtl.LtrCheckedTextView) bindings[1]
            , (com.cynevel.android.middleware.rtl.LtrCheckedTextView) bindings[2]
            , (com.cynevel.android.middleware.rtl.LtrCheckedTextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        this.btnNextSelectGenderRegister.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFemaleSelectGenderRegister.setTag(null);
        this.tvMaleSelectRegister.setTag(null);
        this.tvMoreSelectGenderRegister.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the catch-all bit and is part of both masks in executeBindings, so every
                // view refreshes.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including ones queued since the last pass, means the views are out of
            // date.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is accepted; any other id changes nothing and returns false.
        if (BR.vm == variableId) {
            setVm((com.cynevel.android.login.page.userinfo.UserInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds vm.obSelectGender and slot 1 holds vm.hasGenderHobby, as registered in
        // executeBindings; returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmObSelectGender((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeVmHasGenderHobby((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmObSelectGender(androidx.databinding.ObservableInt VmObSelectGender, int fieldId) {
        // Observable primitives notify with BR._all when their value is set, so this catches every
        // change; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHasGenderHobby(androidx.databinding.ObservableBoolean VmHasGenderHobby, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.cynevel.android.login.page.userinfo.UserInfoViewModel Vm) {
        // The model is not registered here; bit 0x4 is in both masks, so executeBindings
        // re-registers its observables.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a change that arrives during this pass sets a fresh
            // bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.cynevel.android.login.page.userinfo.UserInfoViewModel vm = mVm;
        androidx.databinding.ObservableInt vmObSelectGender = null;
        boolean itemHasGenderHobbyInVmHasGenderHobbyGet0 = false;
        int vmMoreVisibilityJavaLangObjectNullVmMoreVisibility = 0;
        boolean vmMaleVmObSelectGenderGet1 = false;
        boolean vmFemaleVmObSelectGenderGet0 = false;
        boolean vmObSelectGenderGet10 = false;
        int vmObSelectGenderGet1 = 0;
        androidx.databinding.ObservableBoolean vmHasGenderHobby = null;

        // 0xd combines 0x1, 0x4 and 0x8: the selected gender changed, the model was replaced, or
        // everything was invalidated.
        if ((dirtyFlags & 0xdL) != 0) {

                if (vm != null) {
                    // read vm.obSelectGender
                    vmObSelectGender = vm.getGenderIndex();
                }
                // Re-registering slot 0 moves the listener to the current observable, or drops it
                // when vm or its field is null.
                updateRegistration(0, vmObSelectGender);


                // A value of 0 checks the female view and enables the button, 1 checks the male
                // view, and -1 checks neither and disables the button. A null vm leaves the value
                // at 0, so it binds like 0.
                if (vmObSelectGender != null) {
                    // read vm.obSelectGender.get()
                    vmObSelectGenderGet1 = vmObSelectGender.get();
                }
                // read vm.obSelectGender.get() == 0
                vmFemaleVmObSelectGenderGet0 = (vmObSelectGenderGet1) == (0);
                // read vm.obSelectGender.get() != -1
                vmObSelectGenderGet10 = (vmObSelectGenderGet1) != (-1);
                // read vm.obSelectGender.get() == 1
                vmMaleVmObSelectGenderGet1 = (vmObSelectGenderGet1) == (1);
        }
        // 0xe combines 0x2, 0x4 and 0x8, so the third option is recomputed when the hobby flag
        // changes, the model is replaced or all is invalidated.
        if ((dirtyFlags & 0xeL) != 0) {

                if (vm != null) {
                    // read vm.hasGenderHobby
                    vmHasGenderHobby = vm.getNextEnabled();
                }
                updateRegistration(1, vmHasGenderHobby);


                // True shows the third option. False or a missing observable hides it with GONE,
                // which also removes its space from the layout.
                if (vmHasGenderHobby != null) {
                    // read vm.hasGenderHobby.get()
                    itemHasGenderHobbyInVmHasGenderHobbyGet0 = vmHasGenderHobby.get();
                }
            if((dirtyFlags & 0xeL) != 0) {
                if(itemHasGenderHobbyInVmHasGenderHobbyGet0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read vm.hasGenderHobby.get() ? View.VISIBLE : View.GONE
                vmMoreVisibilityJavaLangObjectNullVmMoreVisibility = ((itemHasGenderHobbyInVmHasGenderHobbyGet0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Views are written only after all values are read, and only for the groups whose bits
        // were set.
        if ((dirtyFlags & 0xdL) != 0) {

            this.btnNextSelectGenderRegister.setEnabled(vmObSelectGenderGet10);
            this.tvFemaleSelectGenderRegister.setChecked(vmFemaleVmObSelectGenderGet0);
            this.tvMaleSelectRegister.setChecked(vmMaleVmObSelectGenderGet1);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.tvMoreSelectGenderRegister.setVisibility(vmMoreVisibilityJavaLangObjectNullVmMoreVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.obSelectGender
        flag 1 (0x2L): vm.hasGenderHobby
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
        flag 4 (0x10L): vm.hasGenderHobby ? View.VISIBLE : View.GONE
        flag 5 (0x20L): vm.hasGenderHobby ? View.VISIBLE : View.GONE
    flag mapping end*/
}
