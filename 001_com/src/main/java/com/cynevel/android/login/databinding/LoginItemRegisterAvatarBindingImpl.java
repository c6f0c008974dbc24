/*
 * The binding of one random avatar (login_item_register_avatar) that the login mapper names: the
 * avatar view, no variables.
 */
package com.cynevel.android.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynevel.android.middleware.view.SoulAvatarView;

public class LoginItemRegisterAvatarBindingImpl extends ViewDataBinding {
    @NonNull
    public final SoulAvatarView avatar;

    public LoginItemRegisterAvatarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        avatar = (SoulAvatarView) root;
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
