/*
 * Binds the view_block_float_invite layout: a ConstraintLayout root with a close image, a
 * LinearLayout content area and a MediumTextView, all required. inflate inflates it detached,
 * optionally adds it to the parent, and then calls bind. bind casts the root and resolves the
 * three children by id, throwing a NullPointerException that names the first missing one.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import com.cynevel.android.middleware.view.MediumTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewBlockFloatInviteBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; bind assigns the cast root to both.
     */
    @NonNull
    public final ConstraintLayout clRoomInviteRoot;

    @NonNull
    public final ImageView ivRoomInviteClose;

    @NonNull
    public final LinearLayout llRoomInviteContent;

    @NonNull
    public final MediumTextView tvRoomInviteEnter;

    private ViewBlockFloatInviteBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoomInviteRoot,
            @NonNull ImageView ivRoomInviteClose, @NonNull LinearLayout llRoomInviteContent,
            @NonNull MediumTextView tvRoomInviteEnter) {
        this.rootView = rootView;
        this.clRoomInviteRoot = clRoomInviteRoot;
        this.ivRoomInviteClose = ivRoomInviteClose;
        this.llRoomInviteContent = llRoomInviteContent;
        this.tvRoomInviteEnter = tvRoomInviteEnter;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBlockFloatInviteBinding bind(@NonNull View rootView) {
        // On the first missing child view, leaves the block with its id in "id".
        int id;
        missingId: {
            // The cast comes first, so a root of another type throws ClassCastException before any
            // child is checked.
            ConstraintLayout clRoomInviteRoot = (ConstraintLayout) rootView;

            // The order of lookups decides the reported id: if both ivRoomInviteClose and
            // tvRoomInviteEnter are missing, only ivRoomInviteClose is named.
            id = R.id.ivRoomInviteClose;
            ImageView ivRoomInviteClose = ViewBindings.findChildViewById(rootView, id);
            if (ivRoomInviteClose == null) {
                break missingId;
            }

            id = R.id.llRoomInviteContent;
            LinearLayout llRoomInviteContent = ViewBindings.findChildViewById(rootView, id);
            if (llRoomInviteContent == null) {
                break missingId;
            }

            id = R.id.tvRoomInviteEnter;
            MediumTextView tvRoomInviteEnter = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomInviteEnter == null) {
                break missingId;
            }

            return new ViewBlockFloatInviteBinding((ConstraintLayout) rootView, clRoomInviteRoot, ivRoomInviteClose,
                    llRoomInviteContent, tvRoomInviteEnter);
        }
        // Reached only by break, with id holding the failed lookup; getResourceName turns it into
        // the full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewBlockFloatInviteBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached view with no layout params taken from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBlockFloatInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent supplies matching layout params; attachToRoot false keeps the returned
        // view the inflated root for bind.
        View root = inflater.inflate(R.layout.view_block_float_invite, parent, false);
        // Requires a non-null parent when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
