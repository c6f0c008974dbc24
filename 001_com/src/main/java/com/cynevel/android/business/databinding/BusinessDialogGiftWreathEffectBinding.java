/*
 * Exposes seven child views of the business_dialog_gift_wreath_effect layout under a
 * ConstraintLayout root: an avatar, an animation view and five text views. Both inflate overloads
 * end in bind, and bind resolves the children in field order. The private constructor receives
 * them only when all seven are non-null. A missing view stops the sequence and surfaces as a
 * NullPointerException naming its resource.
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
import com.cynevel.android.middleware.skin.widget.SkinLottieView;
import com.cynevel.android.middleware.view.SoulAvatarView;

import androidx.viewbinding.ViewBindings;

public final class BusinessDialogGiftWreathEffectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SoulAvatarView avatar;

    @NonNull
    public final TextView deadline;

    @NonNull
    public final SkinLottieView lotEffect;

    @NonNull
    public final TextView sender;

    @NonNull
    public final TextView tvSendAgainGiftDialog;

    @NonNull
    public final TextView tvSendSelfGiftDialog;

    @NonNull
    public final TextView wreathName;

    /**
     * Parameter order matches the order bind passes its values, so reordering the parameters means
     * changing that call too.
     */
    private BusinessDialogGiftWreathEffectBinding(@NonNull ConstraintLayout rootView,
            @NonNull SoulAvatarView avatar, @NonNull TextView deadline,
            @NonNull SkinLottieView lotEffect, @NonNull TextView sender,
            @NonNull TextView tvSendAgainGiftDialog, @NonNull TextView tvSendSelfGiftDialog,
            @NonNull TextView wreathName) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.deadline = deadline;
        this.lotEffect = lotEffect;
        this.sender = sender;
        this.tvSendAgainGiftDialog = tvSendAgainGiftDialog;
        this.tvSendSelfGiftDialog = tvSendSelfGiftDialog;
        this.wreathName = wreathName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BusinessDialogGiftWreathEffectBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing no parent and false, so the result is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BusinessDialogGiftWreathEffectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false the inflater uses parent only for LayoutParams, and attaching
        // happens in the next step.
        View root = inflater.inflate(R.layout.business_dialog_gift_wreath_effect, parent, false);
        // parent must not be null when attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusinessDialogGiftWreathEffectBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        // Lookups run in the order avatar, deadline, lotEffect, sender, tv_send_again_gift_dialog,
        // tv_send_self_gift_dialog, wreathName. The first null leaves id at that view, so a null
        // sender is reported even if wreathName is also missing.
        missingId: {
            id = R.id.avatar;
            SoulAvatarView avatar = (SoulAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.deadline;
            TextView deadline = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (deadline == null) {
                break missingId;
            }

            id = R.id.lotEffect;
            SkinLottieView lotEffect = (SkinLottieView) ViewBindings.findChildViewById(rootView, id);
            if (lotEffect == null) {
                break missingId;
            }

            id = R.id.sender;
            TextView sender = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sender == null) {
                break missingId;
            }

            // The field names callers use differ from the id names from here on, for example
            // tvSendAgainGiftDialog for tv_send_again_gift_dialog.
            id = R.id.tv_send_again_gift_dialog;
            TextView tvSendAgainGiftDialog = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSendAgainGiftDialog == null) {
                break missingId;
            }

            id = R.id.tv_send_self_gift_dialog;
            TextView tvSendSelfGiftDialog = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSendSelfGiftDialog == null) {
                break missingId;
            }

            id = R.id.wreathName;
            TextView wreathName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (wreathName == null) {
                break missingId;
            }

            // Reached only when none of the seven lookups returned null.
            return new BusinessDialogGiftWreathEffectBinding((ConstraintLayout) rootView, avatar,
                    deadline, lotEffect, sender, tvSendAgainGiftDialog, tvSendSelfGiftDialog,
                    wreathName);
        }
        // id still holds the view whose lookup failed, because every step sets id before its
        // lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
