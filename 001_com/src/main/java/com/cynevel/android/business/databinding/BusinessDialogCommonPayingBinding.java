/*
 * Gives typed access to three child views of the business_dialog_common_paying layout under a
 * ConstraintLayout root: a cancel image, an animation view and a message text. inflate creates the
 * tree, and bind resolves each child by id in order. An instance exists only when all three are
 * found; otherwise bind throws, naming the first missing id.
 */
package com.cynevel.android.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.cynevel.android.business.R;

import androidx.viewbinding.ViewBindings;

public final class BusinessDialogCommonPayingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivPayingCancel;

    @NonNull
    public final LottieAnimationView ivPayingImage;

    @NonNull
    public final TextView tvPayingMessage;

    /**
     * Private, because bind is the only caller and passes views it has already checked for null.
     */
    private BusinessDialogCommonPayingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivPayingCancel, @NonNull LottieAnimationView ivPayingImage,
            @NonNull TextView tvPayingMessage) {
        this.rootView = rootView;
        this.ivPayingCancel = ivPayingCancel;
        this.ivPayingImage = ivPayingImage;
        this.tvPayingMessage = tvPayingMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BusinessDialogCommonPayingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BusinessDialogCommonPayingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, supplies LayoutParams here. Attaching happens separately below, so
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.business_dialog_common_paying, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusinessDialogCommonPayingBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        // id is updated before each lookup, so a break leaves it at the missing view. With
        // ivPayingCancel present and ivPayingImage null, the message names ivPayingImage and
        // tvPayingMessage is never looked up.
        missingId: {
            id = R.id.ivPayingCancel;
            ImageView ivPayingCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPayingCancel == null) {
                break missingId;
            }

            id = R.id.ivPayingImage;
            LottieAnimationView ivPayingImage = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (ivPayingImage == null) {
                break missingId;
            }

            id = R.id.tvPayingMessage;
            TextView tvPayingMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPayingMessage == null) {
                break missingId;
            }

            // The root is cast last, so a root that isn't a ConstraintLayout fails with
            // ClassCastException only after all three children have resolved.
            return new BusinessDialogCommonPayingBinding((ConstraintLayout) rootView, ivPayingCancel,
                    ivPayingImage, tvPayingMessage);
        }
        // Builds the message from the resource name of the id that ended the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
