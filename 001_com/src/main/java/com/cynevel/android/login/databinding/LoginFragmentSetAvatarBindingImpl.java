/*
 * Applies the avatar screen's two variables to its views: the adapter goes onto the RecyclerView,
 * and the done flag enables or disables the done text. Setters record dirty bits and request a
 * rebind, and executeBindings consumes the bits to update only the dependent views. The done
 * observable sits in local slot 0 and is registered as soon as it is set. Flipping its value later
 * reaches onChangeDoneEnable and sets the same bit as replacing it.
 */
package com.cynevel.android.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynevel.android.login.R;

import com.cynevel.android.login.BR;

public class LoginFragmentSetAvatarBindingImpl extends LoginFragmentSetAvatarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id sit at indices 3 to 7. Indices 0 to 2 are the root, the RecyclerView
        // and the done text, whose binding tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.common_title_avatar_login, 3);
        sViewsWithIds.put(R.id.tv_title_avatar_register, 4);
        sViewsWithIds.put(R.id.tv_subtitle_avatar_register, 5);
        sViewsWithIds.put(R.id.fl_avatar_register, 6);
        sViewsWithIds.put(R.id.iv_refresh_avatar_register, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LoginFragmentSetAvatarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, one entry per index 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LoginFragmentSetAvatarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only one observable slot is reserved, for doneEnable.
        super(bindingComponent, root, 1
            , (com.cynevel.android.middleware.view.CommonTitleView) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvAvatarRegister.setTag(null);
        this.tvDoneAvatarRegister.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 belongs to both masks in executeBindings, so the first pass sets both the
                // adapter and the enabled state.
                mDirtyFlags = 0x4L;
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
        // Two variable ids are accepted; anything else returns false and changes nothing.
        if (BR.doneEnable == variableId) {
            setDoneEnable((androidx.databinding.ObservableBoolean) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDoneEnable((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDoneEnable(androidx.databinding.ObservableBoolean DoneEnable, int fieldId) {
        // Setting the boolean notifies with BR._all, which marks the enabled state dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setDoneEnable(@Nullable androidx.databinding.ObservableBoolean DoneEnable) {
        // Registering before storing moves the listener from the old observable to the new one; a
        // null argument only removes it.
        updateRegistration(0, DoneEnable);
        this.mDoneEnable = DoneEnable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.doneEnable);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        // The adapter itself is not observed, so only a new setAdapter call marks it dirty.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean doneEnable = mDoneEnable;
        boolean vmTvTvSelectMenuViewJavaLangObjectNullMDoneEnable = false;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;

        // 0x5 combines 0x1 and 0x4: a new or changed doneEnable, or a full invalidate. A null
        // doneEnable leaves the value false, which disables the done text.
        if ((dirtyFlags & 0x5L) != 0) {
            if (doneEnable != null) {
                // read doneEnable.get()
                vmTvTvSelectMenuViewJavaLangObjectNullMDoneEnable = doneEnable.get();
            }
        }
        // 0x6 combines 0x2 and 0x4. A null adapter is passed through as is and clears the
        // RecyclerView's adapter.
        if ((dirtyFlags & 0x6L) != 0) {

            this.rvAvatarRegister.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.tvDoneAvatarRegister.setEnabled(vmTvTvSelectMenuViewJavaLangObjectNullMDoneEnable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): doneEnable
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
    flag mapping end*/
}
