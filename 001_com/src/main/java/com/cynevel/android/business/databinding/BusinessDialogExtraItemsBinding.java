/*
 * Binds the business_dialog_extra_items layout: a ConstraintLayout root holding a RecyclerView and
 * three TextViews. Both inflate overloads end in bind, which resolves the four children in field
 * order. bind either builds the binding or throws a NullPointerException carrying the first
 * missing view's resource name, so callers never see a partly filled binding.
 */
package com.cynevel.android.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.business.R;

import androidx.viewbinding.ViewBindings;

public final class BusinessDialogExtraItemsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * No adapter or layout manager is set on the list in this class.
     */
    @NonNull
    public final RecyclerView extraList;

    @NonNull
    public final TextView notice;

    @NonNull
    public final TextView ok;

    @NonNull
    public final TextView toMyPackage;

    /**
     * Only bind calls this, with every argument already checked for null.
     */
    private BusinessDialogExtraItemsBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView extraList, @NonNull TextView notice, @NonNull TextView ok,
            @NonNull TextView toMyPackage) {
        this.rootView = rootView;
        this.extraList = extraList;
        this.notice = notice;
        this.ok = ok;
        this.toMyPackage = toMyPackage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BusinessDialogExtraItemsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BusinessDialogExtraItemsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets parent supply LayoutParams, while the step
        // below decides whether to attach.
        View root = inflater.inflate(R.layout.business_dialog_extra_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusinessDialogExtraItemsBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        // Order matters for the error message. If extraList is present but notice is null, id
        // still holds notice when the block ends, and ok and toMyPackage are never looked up.
        missingId: {
            id = R.id.extraList;
            RecyclerView extraList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (extraList == null) {
                break missingId;
            }

            id = R.id.notice;
            TextView notice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (notice == null) {
                break missingId;
            }

            id = R.id.ok;
            TextView ok = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ok == null) {
                break missingId;
            }

            id = R.id.toMyPackage;
            TextView toMyPackage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (toMyPackage == null) {
                break missingId;
            }

            // The root is cast only here, so a wrong root type surfaces as ClassCastException
            // after the child checks have passed.
            return new BusinessDialogExtraItemsBinding((ConstraintLayout) rootView, extraList,
                    notice, ok, toMyPackage);
        }
        // Runs only after a break, never after the return inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
