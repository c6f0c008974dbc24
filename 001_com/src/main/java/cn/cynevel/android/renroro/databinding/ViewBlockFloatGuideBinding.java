/*
 * Binds the view_block_float_guide layout: a FrameLayout root that must contain two GuideButtons,
 * three ConstraintLayout containers, six ImageViews and two FontTextViews. inflate inflates the
 * layout without attaching it, optionally adds it to the parent, and passes it to bind. bind
 * resolves the children by id in a fixed order and remembers the current id, so the first absent
 * one can be named in a NullPointerException. Only when all thirteen are found does it build the
 * holder, whose fields are final and never reassigned.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import com.cynevel.android.middleware.view.FontTextView;
import com.cynevel.android.middleware.view.GuideButton;

import androidx.viewbinding.ViewBindings;

public final class ViewBlockFloatGuideBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final GuideButton btnGuideMember;

    @NonNull
    public final GuideButton btnGuideOwner;

    @NonNull
    public final ConstraintLayout clGuideInput;

    @NonNull
    public final ConstraintLayout clGuideMember;

    @NonNull
    public final ConstraintLayout clGuideOwner;

    /**
     * Same object as rootView: bind assigns the cast root to both, so it is never looked up as a
     * child.
     */
    @NonNull
    public final FrameLayout flGuideRoot;

    @NonNull
    public final ImageView ivGuideFootArrow;

    @NonNull
    public final ImageView ivGuideGift;

    @NonNull
    public final ImageView ivGuideMic;

    @NonNull
    public final ImageView ivGuideSeat;

    @NonNull
    public final ImageView ivGuideStep;

    @NonNull
    public final ImageView ivGuideUser;

    @NonNull
    public final FontTextView tvGuideInput;

    @NonNull
    public final FontTextView tvGuideShare;

    /**
     * Private, so instances come only from bind, which has already rejected every null child.
     */
    private ViewBlockFloatGuideBinding(@NonNull FrameLayout rootView, @NonNull GuideButton btnGuideMember,
            @NonNull GuideButton btnGuideOwner, @NonNull ConstraintLayout clGuideInput,
            @NonNull ConstraintLayout clGuideMember, @NonNull ConstraintLayout clGuideOwner,
            @NonNull FrameLayout flGuideRoot, @NonNull ImageView ivGuideFootArrow, @NonNull ImageView ivGuideGift,
            @NonNull ImageView ivGuideMic, @NonNull ImageView ivGuideSeat, @NonNull ImageView ivGuideStep,
            @NonNull ImageView ivGuideUser, @NonNull FontTextView tvGuideInput, @NonNull FontTextView tvGuideShare) {
        this.rootView = rootView;
        this.btnGuideMember = btnGuideMember;
        this.btnGuideOwner = btnGuideOwner;
        this.clGuideInput = clGuideInput;
        this.clGuideMember = clGuideMember;
        this.clGuideOwner = clGuideOwner;
        this.flGuideRoot = flGuideRoot;
        this.ivGuideFootArrow = ivGuideFootArrow;
        this.ivGuideGift = ivGuideGift;
        this.ivGuideMic = ivGuideMic;
        this.ivGuideSeat = ivGuideSeat;
        this.ivGuideStep = ivGuideStep;
        this.ivGuideUser = ivGuideUser;
        this.tvGuideInput = tvGuideInput;
        this.tvGuideShare = tvGuideShare;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in field order, so when several views are missing the exception names only the
     * earliest; for example, with clGuideOwner and tvGuideShare both absent, the message names
     * clGuideOwner.
     */
    @NonNull
    public static ViewBlockFloatGuideBinding bind(@NonNull View rootView) {
        // On the first missing child view, leaves the block with its id in "id".
        int id;
        missingId: {
            // id is written before each lookup because the code after the labeled block reads it
            // to build the error message.
            id = R.id.btnGuideMember;
            GuideButton btnGuideMember = ViewBindings.findChildViewById(rootView, id);
            if (btnGuideMember == null) {
                break missingId;
            }

            id = R.id.btnGuideOwner;
            GuideButton btnGuideOwner = ViewBindings.findChildViewById(rootView, id);
            if (btnGuideOwner == null) {
                break missingId;
            }

            id = R.id.clGuideInput;
            ConstraintLayout clGuideInput = ViewBindings.findChildViewById(rootView, id);
            if (clGuideInput == null) {
                break missingId;
            }

            id = R.id.clGuideMember;
            ConstraintLayout clGuideMember = ViewBindings.findChildViewById(rootView, id);
            if (clGuideMember == null) {
                break missingId;
            }

            id = R.id.clGuideOwner;
            ConstraintLayout clGuideOwner = ViewBindings.findChildViewById(rootView, id);
            if (clGuideOwner == null) {
                break missingId;
            }

            // The root cast sits after the first five lookups, so a root of the wrong type throws
            // ClassCastException only when those five children were all found; if one is missing,
            // its NullPointerException comes first.
            FrameLayout flGuideRoot = (FrameLayout) rootView;

            id = R.id.ivGuideFootArrow;
            ImageView ivGuideFootArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivGuideFootArrow == null) {
                break missingId;
            }

            id = R.id.ivGuideGift;
            ImageView ivGuideGift = ViewBindings.findChildViewById(rootView, id);
            if (ivGuideGift == null) {
                break missingId;
            }

            id = R.id.ivGuideMic;
            ImageView ivGuideMic = ViewBindings.findChildViewById(rootView, id);
            if (ivGuideMic == null) {
                break missingId;
            }

            id = R.id.ivGuideSeat;
            ImageView ivGuideSeat = ViewBindings.findChildViewById(rootView, id);
            if (ivGuideSeat == null) {
                break missingId;
            }

            id = R.id.ivGuideStep;
            ImageView ivGuideStep = ViewBindings.findChildViewById(rootView, id);
            if (ivGuideStep == null) {
                break missingId;
            }

            id = R.id.ivGuideUser;
            ImageView ivGuideUser = ViewBindings.findChildViewById(rootView, id);
            if (ivGuideUser == null) {
                break missingId;
            }

            id = R.id.tvGuideInput;
            FontTextView tvGuideInput = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideInput == null) {
                break missingId;
            }

            id = R.id.tvGuideShare;
            FontTextView tvGuideShare = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideShare == null) {
                break missingId;
            }

            // The root is cast again for the rootView argument; it is the same object as
            // flGuideRoot.
            return new ViewBlockFloatGuideBinding((FrameLayout) rootView, btnGuideMember, btnGuideOwner, clGuideInput,
                    clGuideMember, clGuideOwner, flGuideRoot, ivGuideFootArrow, ivGuideGift, ivGuideMic, ivGuideSeat,
                    ivGuideStep, ivGuideUser, tvGuideInput, tvGuideShare);
        }
        // Reached only by break; getResourceName gives the full resource name of the missing id
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewBlockFloatGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the view detached and without layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBlockFloatGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is given only for layout params; attachToRoot false makes inflate return this
        // layout's root instead of the parent, which bind needs.
        View root = inflater.inflate(R.layout.view_block_float_guide, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
