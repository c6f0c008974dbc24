/*
 * Holds the two views of the business_dialog_gift_vip_effect layout, an animation view and a text
 * view, plus its ConstraintLayout root. inflate builds the tree and hands it to bind. bind
 * resolves both children by id and returns a binding only if both exist; otherwise it throws,
 * naming the missing one.
 */
package com.cynevel.android.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.business.R;
import com.cynevel.android.middleware.skin.widget.SkinLottieView;
import com.cynevel.android.middleware.view.MediumTextView;

import androidx.viewbinding.ViewBindings;

public final class BusinessDialogGiftVipEffectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed to SkinLottieView, and bind casts the view it finds to that class.
     */
    @NonNull
    public final SkinLottieView lotVipEffect;

    @NonNull
    public final MediumTextView tvVipTips;

    /**
     * Private, and reached only from bind after both lookups succeed.
     */
    private BusinessDialogGiftVipEffectBinding(@NonNull ConstraintLayout rootView,
            @NonNull SkinLottieView lotVipEffect, @NonNull MediumTextView tvVipTips) {
        this.rootView = rootView;
        this.lotVipEffect = lotVipEffect;
        this.tvVipTips = tvVipTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BusinessDialogGiftVipEffectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without attaching, so the caller must add getRoot to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BusinessDialogGiftVipEffectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching lets it provide matching LayoutParams.
        View root = inflater.inflate(R.layout.business_dialog_gift_vip_effect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusinessDialogGiftVipEffectBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        // When lotVipEffect is null the block ends at once with id still at lotVipEffect, so
        // tvVipTips is never looked up and the message names the animation view.
        missingId: {
            id = R.id.lotVipEffect;
            SkinLottieView lotVipEffect = (SkinLottieView) ViewBindings.findChildViewById(rootView, id);
            if (lotVipEffect == null) {
                break missingId;
            }

            id = R.id.tvVipTips;
            MediumTextView tvVipTips = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVipTips == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after both children were found.
            return new BusinessDialogGiftVipEffectBinding((ConstraintLayout) rootView, lotVipEffect,
                    tvVipTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
