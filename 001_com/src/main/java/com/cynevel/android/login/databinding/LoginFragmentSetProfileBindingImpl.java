/*
 * The profile step's binding as the data-binding build generates it: the view model's genderIndex
 * checks the female (0) or male (1) option and enables next once one is picked.
 */
package com.cynevel.android.login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;

import com.cynevel.android.login.BR;
import com.cynevel.android.login.R;
import com.cynevel.android.login.page.userinfo.UserInfoViewModel;

public class LoginFragmentSetProfileBindingImpl extends LoginFragmentSetProfileBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.common_title_profile_login, 4);
        sViewsWithIds.put(R.id.tv_title_profile_register, 5);
        sViewsWithIds.put(R.id.tv_subtitle_profile_register, 6);
    }
    private long mDirtyFlags = -1L;

    public LoginFragmentSetProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private LoginFragmentSetProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (com.cynevel.android.middleware.view.CommonSendButton) bindings[3],
                (com.cynevel.android.middleware.view.CommonTitleView) bindings[4],
                (com.cynevel.android.middleware.rtl.LtrCheckedTextView) bindings[1],
                (com.cynevel.android.middleware.rtl.LtrCheckedTextView) bindings[2],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        btnNextGenderHobbyRegister.setTag(null);
        tvFemaleProfileRegister.setTag(null);
        tvMaleProfileRegister.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm != variableId) {
            return false;
        }
        setVm((UserInfoViewModel) variable);
        return true;
    }

    @Override
    public void setVm(@Nullable UserInfoViewModel vm) {
        mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0 || fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ObservableInt genderIndex = mVm == null ? null : mVm.getGenderIndex();
        updateRegistration(0, genderIndex);
        int gender = genderIndex == null ? 0 : genderIndex.get();
        btnNextGenderHobbyRegister.setEnabled(gender != -1);
        tvFemaleProfileRegister.setChecked(gender == 0);
        tvMaleProfileRegister.setChecked(gender == 1);
    }
}
