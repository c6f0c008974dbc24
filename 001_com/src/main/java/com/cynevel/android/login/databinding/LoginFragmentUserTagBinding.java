/*
 * The interest-label step's views (login_fragment_user_tag), the class the view-binding build
 * generates: back, skip, the label list and next.
 */
package com.cynevel.android.login.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.login.R;

public abstract class LoginFragmentUserTagBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBackUserTag;
    @NonNull
    public final RecyclerView rvUserTag;
    @NonNull
    public final TextView tvCommitUserTag;
    @NonNull
    public final TextView tvSkipUserTag;

    protected LoginFragmentUserTagBinding(Object bindingComponent, View root, ImageView ivBackUserTag,
            RecyclerView rvUserTag, TextView tvCommitUserTag, TextView tvSkipUserTag) {
        super(bindingComponent, root, 0);
        this.ivBackUserTag = ivBackUserTag;
        this.rvUserTag = rvUserTag;
        this.tvCommitUserTag = tvCommitUserTag;
        this.tvSkipUserTag = tvSkipUserTag;
    }

    public static LoginFragmentUserTagBinding bind(@NonNull View view) {
        return (LoginFragmentUserTagBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.login_fragment_user_tag);
    }
}
