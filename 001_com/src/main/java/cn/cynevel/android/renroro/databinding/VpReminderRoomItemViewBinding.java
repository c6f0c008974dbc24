/*
 * Wraps the inflated reminder room item in an object that holds its ConstraintLayout root and
 * eight typed child views: an info container, an avatar, a rounded background image, a
 * private-room icon and four text views. Both inflate overloads end in bind. bind checks every
 * child in a fixed order and either builds the binding or throws with the first missing ID. No
 * field changes after construction, so one binding stays tied to one inflated view tree.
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
import cn.talvafen.android.lib.common.view.RoundImageView;

import com.cynevel.android.middleware.view.SoulAvatarView;

import androidx.viewbinding.ViewBindings;

public final class VpReminderRoomItemViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRoomInfoContainer;

    @NonNull
    public final SoulAvatarView imgAvatar;

    @NonNull
    public final RoundImageView imgRoomBg;

    @NonNull
    public final ImageView ivPrivateRoom;

    @NonNull
    public final TextView tvRoomLabel;

    @NonNull
    public final TextView tvRoomName;

    @NonNull
    public final TextView tvRoomOwnerName;

    @NonNull
    public final TextView tvRoomPersonNum;

    /**
     * Private and reached only from bind, so every argument here has already been found and cast
     * to its type.
     */
    private VpReminderRoomItemViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRoomInfoContainer, @NonNull SoulAvatarView imgAvatar,
            @NonNull RoundImageView imgRoomBg, @NonNull ImageView ivPrivateRoom,
            @NonNull TextView tvRoomLabel, @NonNull TextView tvRoomName,
            @NonNull TextView tvRoomOwnerName, @NonNull TextView tvRoomPersonNum) {
        this.rootView = rootView;
        this.clRoomInfoContainer = clRoomInfoContainer;
        this.imgAvatar = imgAvatar;
        this.imgRoomBg = imgRoomBg;
        this.ivPrivateRoom = ivPrivateRoom;
        this.tvRoomLabel = tvRoomLabel;
        this.tvRoomName = tvRoomName;
        this.tvRoomOwnerName = tvRoomOwnerName;
        this.tvRoomPersonNum = tvRoomPersonNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // bind casts the root to ConstraintLayout before construction, so the typed return always
        // matches the inflated root.
        return rootView;
    }

    @NonNull
    public static VpReminderRoomItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and false; the returned root
        // is detached and has no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VpReminderRoomItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view by hand lets the parent supply
        // layout parameters without attaching. If attachToParent is true, parent must be non-null,
        // since addView is called on it.
        View root = inflater.inflate(R.layout.vp_reminder_room_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VpReminderRoomItemViewBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required child view that is missing.
        int id;
        // Reordering these steps changes only which ID is reported when several views are missing;
        // success still needs all eight.
        missingId: {
            id = R.id.cl_room_info_container;
            ConstraintLayout clRoomInfoContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clRoomInfoContainer == null) {
                break missingId;
            }

            id = R.id.img_avatar;
            SoulAvatarView imgAvatar = (SoulAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (imgAvatar == null) {
                break missingId;
            }

            id = R.id.img_room_bg;
            // The background view must be a RoundImageView; a plain ImageView under this ID passes
            // the null check but fails the cast.
            RoundImageView imgRoomBg = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgRoomBg == null) {
                break missingId;
            }

            id = R.id.iv_private_room;
            ImageView ivPrivateRoom = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPrivateRoom == null) {
                break missingId;
            }

            id = R.id.tv_room_label;
            TextView tvRoomLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRoomLabel == null) {
                break missingId;
            }

            id = R.id.tv_room_name;
            TextView tvRoomName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRoomName == null) {
                break missingId;
            }

            id = R.id.tv_room_owner_name;
            TextView tvRoomOwnerName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRoomOwnerName == null) {
                break missingId;
            }

            id = R.id.tv_room_person_num;
            TextView tvRoomPersonNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRoomPersonNum == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned non-null, which is what lets every
            // field be marked non-null.
            return new VpReminderRoomItemViewBinding((ConstraintLayout) rootView, clRoomInfoContainer,
                    imgAvatar, imgRoomBg, ivPrivateRoom, tvRoomLabel, tvRoomName, tvRoomOwnerName,
                    tvRoomPersonNum);
        }
        // Example: if only tv_room_name is missing, five lookups pass and id holds
        // R.id.tv_room_name. getResourceName turns it into its full package:type/entry name for
        // the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
