/*
 * Wraps the inflated player layout in an object that holds its RelativeLayout root and ten typed
 * child views, so callers reach them through fields instead of repeated lookups. Both inflate
 * overloads end in bind. bind looks up every required child by ID in a fixed order, then either
 * builds the binding or throws with the first ID that was not found. All fields are final, so the
 * references never change after construction.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import androidx.viewbinding.ViewBindings;

public final class VpPlayerViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivOpenCollected;

    @NonNull
    public final ImageView ivOpenNext;

    @NonNull
    public final ImageView ivOpenPlay;

    @NonNull
    public final ImageView ivOpenVector;

    @NonNull
    public final LinearLayout llOpen;

    @NonNull
    public final ProgressBar pbProgress;

    @NonNull
    public final RelativeLayout rlMenu;

    @NonNull
    public final RelativeLayout rlOpen;

    @NonNull
    public final TextView tvCurrent;

    @NonNull
    public final TextView tvTotal;

    /**
     * Private, so an instance can only come from bind, which has already checked every child for
     * null.
     */
    private VpPlayerViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivOpenCollected,
            @NonNull ImageView ivOpenNext, @NonNull ImageView ivOpenPlay,
            @NonNull ImageView ivOpenVector, @NonNull LinearLayout llOpen,
            @NonNull ProgressBar pbProgress, @NonNull RelativeLayout rlMenu,
            @NonNull RelativeLayout rlOpen, @NonNull TextView tvCurrent,
            @NonNull TextView tvTotal) {
        this.rootView = rootView;
        this.ivOpenCollected = ivOpenCollected;
        this.ivOpenNext = ivOpenNext;
        this.ivOpenPlay = ivOpenPlay;
        this.ivOpenVector = ivOpenVector;
        this.llOpen = llOpen;
        this.pbProgress = pbProgress;
        this.rlMenu = rlMenu;
        this.rlOpen = rlOpen;
        this.tvCurrent = tvCurrent;
        this.tvTotal = tvTotal;
    }

    /**
     * bind casts the root view to RelativeLayout before building the binding, so this narrower
     * return type always holds.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VpPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the view is not attached and takes no layout
        // parameters from a parent; the caller must add getRoot() to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VpPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and attaches by hand below, so a given parent still supplies
        // layout parameters while attaching stays optional. When attachToParent is true the parent
        // must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.vp_player_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VpPlayerViewBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required child view that is missing.
        int id;
        // id is set before each lookup, so after a break it still holds the ID that failed; this
        // fixed order decides which view is reported when several are absent.
        missingId: {
            id = R.id.ivOpenCollected;
            // The cast means a view with the right ID but a different class fails with
            // ClassCastException, not with the missing-view error.
            ImageView ivOpenCollected = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivOpenCollected == null) {
                break missingId;
            }

            id = R.id.ivOpenNext;
            ImageView ivOpenNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivOpenNext == null) {
                break missingId;
            }

            id = R.id.ivOpenPlay;
            ImageView ivOpenPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivOpenPlay == null) {
                break missingId;
            }

            id = R.id.ivOpenVector;
            ImageView ivOpenVector = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivOpenVector == null) {
                break missingId;
            }

            id = R.id.llOpen;
            LinearLayout llOpen = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llOpen == null) {
                break missingId;
            }

            id = R.id.pbProgress;
            ProgressBar pbProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (pbProgress == null) {
                break missingId;
            }

            id = R.id.rlMenu;
            RelativeLayout rlMenu = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlMenu == null) {
                break missingId;
            }

            id = R.id.rlOpen;
            RelativeLayout rlOpen = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlOpen == null) {
                break missingId;
            }

            id = R.id.tvCurrent;
            TextView tvCurrent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCurrent == null) {
                break missingId;
            }

            id = R.id.tvTotal;
            TextView tvTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            return new VpPlayerViewBinding((RelativeLayout) rootView, ivOpenCollected, ivOpenNext,
                    ivOpenPlay, ivOpenVector, llOpen, pbProgress, rlMenu, rlOpen, tvCurrent, tvTotal);
        }
        // Example: if ivOpenPlay is absent, the first two lookups pass and id stays
        // R.id.ivOpenPlay; the message then ends with the package:type/entry name that
        // getResourceName returns for it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
