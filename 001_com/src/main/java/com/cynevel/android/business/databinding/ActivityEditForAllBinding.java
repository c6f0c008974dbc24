/*
 * Holds typed references to the views of the activity_edit_for_all layout. inflate builds the view
 * tree and passes it to bind, which resolves each child by id in a fixed order and fails on the
 * first one that is missing. Only a complete set reaches the private constructor, so every public
 * field is non-null once an instance exists. The root NestedScrollView also serves as
 * scrollForAll.
 */
package com.cynevel.android.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.business.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityEditForAllBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ConstraintLayout clTitleEditForall;

    @NonNull
    public final EditText etGiftDescEditForall;

    @NonNull
    public final ImageView ivBackEditForall;

    @NonNull
    public final ImageView ivGiftEditForall;

    /**
     * Same object as the root returned by getRoot, not a separate child view.
     */
    @NonNull
    public final NestedScrollView scrollForAll;

    @NonNull
    public final TextView tvDescEditForall;

    @NonNull
    public final TextView tvLimitEditForall;

    @NonNull
    public final TextView tvSaveEditForall;

    @NonNull
    public final TextView tvTitleEditForall;

    /**
     * Private so that instances come only from bind, after every view has been found.
     */
    private ActivityEditForAllBinding(@NonNull NestedScrollView rootView,
            @NonNull ConstraintLayout clTitleEditForall, @NonNull EditText etGiftDescEditForall,
            @NonNull ImageView ivBackEditForall, @NonNull ImageView ivGiftEditForall,
            @NonNull NestedScrollView scrollForAll, @NonNull TextView tvDescEditForall,
            @NonNull TextView tvLimitEditForall, @NonNull TextView tvSaveEditForall,
            @NonNull TextView tvTitleEditForall) {
        this.rootView = rootView;
        this.clTitleEditForall = clTitleEditForall;
        this.etGiftDescEditForall = etGiftDescEditForall;
        this.ivBackEditForall = ivBackEditForall;
        this.ivGiftEditForall = ivGiftEditForall;
        this.scrollForAll = scrollForAll;
        this.tvDescEditForall = tvDescEditForall;
        this.tvLimitEditForall = tvLimitEditForall;
        this.tvSaveEditForall = tvSaveEditForall;
        this.tvTitleEditForall = tvTitleEditForall;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditForAllBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no LayoutParams from a container, and the caller must
        // attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditForAllBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater build LayoutParams that fit
        // the parent, while the step below decides whether to attach.
        View root = inflater.inflate(R.layout.activity_edit_for_all, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the root was attached, so a layout missing a required view
        // fails here.
        return bind(root);
    }

    @NonNull
    public static ActivityEditForAllBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        // Each step sets id before its lookup, so after a break id names exactly the view that
        // came back null. For example, if the first four lookups succeed and tv_desc_edit_forall
        // is null, the exception reports tv_desc_edit_forall.
        missingId: {
            id = R.id.cl_title_edit_forall;
            // A non-null result of a different type makes this cast throw ClassCastException
            // instead of the missing-view error.
            ConstraintLayout clTitleEditForall = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clTitleEditForall == null) {
                break missingId;
            }

            id = R.id.et_gift_desc_edit_forall;
            EditText etGiftDescEditForall = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etGiftDescEditForall == null) {
                break missingId;
            }

            id = R.id.iv_back_edit_forall;
            ImageView ivBackEditForall = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBackEditForall == null) {
                break missingId;
            }

            id = R.id.iv_gift_edit_forall;
            ImageView ivGiftEditForall = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivGiftEditForall == null) {
                break missingId;
            }

            // The root itself is the scroll view, so it needs no lookup and can't be missing. A
            // root of another type throws ClassCastException here, before the remaining TextViews
            // are checked.
            NestedScrollView scrollForAll = (NestedScrollView) rootView;

            id = R.id.tv_desc_edit_forall;
            TextView tvDescEditForall = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDescEditForall == null) {
                break missingId;
            }

            id = R.id.tv_limit_edit_forall;
            TextView tvLimitEditForall = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLimitEditForall == null) {
                break missingId;
            }

            id = R.id.tv_save_edit_forall;
            TextView tvSaveEditForall = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSaveEditForall == null) {
                break missingId;
            }

            id = R.id.tv_title_edit_forall;
            TextView tvTitleEditForall = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitleEditForall == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned non-null.
            return new ActivityEditForAllBinding((NestedScrollView) rootView, clTitleEditForall,
                    etGiftDescEditForall, ivBackEditForall, ivGiftEditForall, scrollForAll,
                    tvDescEditForall, tvLimitEditForall, tvSaveEditForall, tvTitleEditForall);
        }
        // getResourceName throws Resources.NotFoundException if id has no resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view reaches the caller of bind as a NullPointerException whose message ends
        // with the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
