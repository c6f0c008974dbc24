/*
 * Wraps the inflated reminder person item in an object that holds its ConstraintLayout root and
 * five typed child views: a nested container, an avatar view, a bell icon and two text views. Both
 * inflate overloads end in bind. bind looks up each child by ID in a fixed order and either
 * returns the binding or throws with the first ID that was missing.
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

import com.cynevel.android.middleware.view.SoulAvatarView;

import androidx.viewbinding.ViewBindings;

public final class VpReminderPersonItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final SoulAvatarView imgOwnerProfile;

    @NonNull
    public final ImageView imgReminderBell;

    @NonNull
    public final TextView tvReminderManagement;

    @NonNull
    public final TextView tvReminderName;

    /**
     * Reached only from bind, after all five children were found. The final fields keep these
     * references fixed for the life of the binding.
     */
    private VpReminderPersonItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContainer, @NonNull SoulAvatarView imgOwnerProfile,
            @NonNull ImageView imgReminderBell, @NonNull TextView tvReminderManagement,
            @NonNull TextView tvReminderName) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.imgOwnerProfile = imgOwnerProfile;
        this.imgReminderBell = imgReminderBell;
        this.tvReminderManagement = tvReminderManagement;
        this.tvReminderName = tvReminderName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VpReminderPersonItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller must place getRoot() into a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VpReminderPersonItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, so a given parent only supplies layout parameters; attaching happens
        // below and then needs a non-null parent.
        View root = inflater.inflate(R.layout.vp_reminder_person_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VpReminderPersonItemBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required child view that is missing.
        int id;
        // Each step stores its ID in id before the lookup, so the first failing step leaves id
        // naming exactly that view.
        missingId: {
            id = R.id.cl_container;
            ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.img_owner_profile;
            // A view found under this ID must be the avatar view class, or the cast throws
            // ClassCastException.
            SoulAvatarView imgOwnerProfile = (SoulAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (imgOwnerProfile == null) {
                break missingId;
            }

            id = R.id.img_reminder_bell;
            ImageView imgReminderBell = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgReminderBell == null) {
                break missingId;
            }

            id = R.id.tv_Reminder_management;
            TextView tvReminderManagement = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReminderManagement == null) {
                break missingId;
            }

            id = R.id.tv_reminder_name;
            TextView tvReminderName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReminderName == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout; any other root type fails here even when
            // every child exists.
            return new VpReminderPersonItemBinding((ConstraintLayout) rootView, clContainer,
                    imgOwnerProfile, imgReminderBell, tvReminderManagement, tvReminderName);
        }
        // Example: with img_reminder_bell missing, the first two lookups pass, id holds
        // R.id.img_reminder_bell, and the exception message ends with that ID's full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
