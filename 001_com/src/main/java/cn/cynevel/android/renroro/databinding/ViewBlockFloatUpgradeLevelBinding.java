/*
 * Binds the view_block_float_upgrade_level layout: a ConstraintLayout root holding an avatar view,
 * a tip image, a Lottie animation and two text views, all required. inflate inflates the layout
 * detached, optionally adds it to the given parent, and calls bind. bind casts the root and
 * resolves each child by id in field order. It then either builds the final-field holder or throws
 * a NullPointerException naming the first child it could not find.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import com.airbnb.lottie.LottieAnimationView;
import com.cynevel.android.middleware.view.SoulAvatarView;

import androidx.viewbinding.ViewBindings;

public final class ViewBlockFloatUpgradeLevelBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout and the same object as rootView; bind assigns the cast root to both.
     */
    @NonNull
    public final ConstraintLayout flUpgradeLevelVp;

    @NonNull
    public final SoulAvatarView ivAvatar;

    @NonNull
    public final ImageView ivLevelTip;

    @NonNull
    public final LottieAnimationView lottieUpgradeLevel;

    @NonNull
    public final TextView tvLevelTip;

    @NonNull
    public final TextView tvOtherTip;

    private ViewBlockFloatUpgradeLevelBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout flUpgradeLevelVp, @NonNull SoulAvatarView ivAvatar, @NonNull ImageView ivLevelTip,
            @NonNull LottieAnimationView lottieUpgradeLevel, @NonNull TextView tvLevelTip,
            @NonNull TextView tvOtherTip) {
        this.rootView = rootView;
        this.flUpgradeLevelVp = flUpgradeLevelVp;
        this.ivAvatar = ivAvatar;
        this.ivLevelTip = ivLevelTip;
        this.lottieUpgradeLevel = lottieUpgradeLevel;
        this.tvLevelTip = tvLevelTip;
        this.tvOtherTip = tvOtherTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBlockFloatUpgradeLevelBinding bind(@NonNull View rootView) {
        // On the first missing child view, leaves the block with its id in "id".
        int id;
        missingId: {
            // Throws ClassCastException for a root of another type, before any child lookup.
            ConstraintLayout flUpgradeLevelVp = (ConstraintLayout) rootView;

            // Each id is stored before its lookup so the code after the block can name it; for
            // example, with iv_level_tip and tv_other_tip both absent, the message names
            // iv_level_tip.
            id = R.id.iv_avatar;
            SoulAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_level_tip;
            ImageView ivLevelTip = ViewBindings.findChildViewById(rootView, id);
            if (ivLevelTip == null) {
                break missingId;
            }

            id = R.id.lottie_upgrade_level;
            LottieAnimationView lottieUpgradeLevel = ViewBindings.findChildViewById(rootView, id);
            if (lottieUpgradeLevel == null) {
                break missingId;
            }

            id = R.id.tv_level_tip;
            TextView tvLevelTip = ViewBindings.findChildViewById(rootView, id);
            if (tvLevelTip == null) {
                break missingId;
            }

            id = R.id.tv_other_tip;
            TextView tvOtherTip = ViewBindings.findChildViewById(rootView, id);
            if (tvOtherTip == null) {
                break missingId;
            }

            return new ViewBlockFloatUpgradeLevelBinding((ConstraintLayout) rootView, flUpgradeLevelVp, ivAvatar,
                    ivLevelTip, lottieUpgradeLevel, tvLevelTip, tvOtherTip);
        }
        // Reached only by break; getResourceName converts the stored id into the full resource
        // name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewBlockFloatUpgradeLevelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBlockFloatUpgradeLevelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent gives the root matching layout params, while attachToRoot false keeps the
        // return value the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.view_block_float_upgrade_level, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
