/*
 * Wraps the business_dialog_frame_wear layout, whose ConstraintLayout root holds an avatar view
 * and two text views. Callers either inflate a new tree or pass an existing one to bind. bind
 * looks up the three children in a fixed order and returns a binding only when none is null;
 * otherwise it throws with the resource name of the first missing id.
 */
package com.cynevel.android.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.business.R;
import com.cynevel.android.middleware.view.SoulAvatarView;

import androidx.viewbinding.ViewBindings;

public final class BusinessDialogFrameWearBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as SoulAvatarView, so a view with this id of another type makes bind throw
     * ClassCastException.
     */
    @NonNull
    public final SoulAvatarView ivDisplayAvatar;

    @NonNull
    public final TextView tvFrameLeft;

    @NonNull
    public final TextView tvFrameRight;

    /**
     * Kept private so that every instance has passed bind's null checks first.
     */
    private BusinessDialogFrameWearBinding(@NonNull ConstraintLayout rootView,
            @NonNull SoulAvatarView ivDisplayAvatar, @NonNull TextView tvFrameLeft,
            @NonNull TextView tvFrameRight) {
        this.rootView = rootView;
        this.ivDisplayAvatar = ivDisplayAvatar;
        this.tvFrameLeft = tvFrameLeft;
        this.tvFrameRight = tvFrameRight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BusinessDialogFrameWearBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BusinessDialogFrameWearBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is built without being attached; parent, when given, only shapes its
        // LayoutParams here.
        View root = inflater.inflate(R.layout.business_dialog_frame_wear, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusinessDialogFrameWearBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        // The exception reports the id set just before the failed lookup. For example, a null
        // tv_frame_left ends the block with id at tv_frame_left, and tv_frame_right is skipped.
        missingId: {
            id = R.id.iv_display_avatar;
            SoulAvatarView ivDisplayAvatar = (SoulAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (ivDisplayAvatar == null) {
                break missingId;
            }

            id = R.id.tv_frame_left;
            TextView tvFrameLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFrameLeft == null) {
                break missingId;
            }

            id = R.id.tv_frame_right;
            TextView tvFrameRight = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFrameRight == null) {
                break missingId;
            }

            return new BusinessDialogFrameWearBinding((ConstraintLayout) rootView, ivDisplayAvatar,
                    tvFrameLeft, tvFrameRight);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
