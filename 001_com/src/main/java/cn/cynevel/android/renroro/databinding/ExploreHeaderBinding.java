/*
 * Binds the explore header layout, which has a ConstraintLayout root with an image and three text
 * views, to typed fields. The inflate methods create the layout unattached, optionally add it to a
 * parent, and pass the root to bind. bind looks up four required children in order and throws a
 * NullPointerException naming the first missing id, so every field of an instance is non-null.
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

import androidx.viewbinding.ViewBindings;

/**
 * Holds view references only. Any text, visibility or click handling for these views is set by the
 * caller.
 */
public final class ExploreHeaderBinding implements ViewBinding{
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgEmpty;

    @NonNull
    public final TextView tvClearFilter;

    @NonNull
    public final TextView tvOtherParty;

    @NonNull
    public final TextView tvWarnMsg;

    /**
     * Only bind calls this constructor. The three TextView parameters share a type, so their order
     * must match the call in bind.
     */
    private ExploreHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgEmpty,
            @NonNull TextView tvClearFilter, @NonNull TextView tvOtherParty,
            @NonNull TextView tvWarnMsg) {
        this.rootView = rootView;
        this.imgEmpty = imgEmpty;
        this.tvClearFilter = tvClearFilter;
        this.tvOtherParty = tvOtherParty;
        this.tvWarnMsg = tvWarnMsg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExploreHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExploreHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the view manually, so bind gets the header root
        // rather than the parent. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.explore_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExploreHeaderBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still holding that view's id. For example, a layout
        // lacking tvOtherParty leaves R.id.tvOtherParty in id, and that is the name shown in the
        // exception.
        missingId: {
            id = R.id.imgEmpty;
            ImageView imgEmpty = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgEmpty == null) {
                break missingId;
            }

            id = R.id.tvClearFilter;
            TextView tvClearFilter = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvClearFilter == null) {
                break missingId;
            }

            id = R.id.tvOtherParty;
            TextView tvOtherParty = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOtherParty == null) {
                break missingId;
            }

            id = R.id.tvWarnMsg;
            TextView tvWarnMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWarnMsg == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded. It throws a ClassCastException if the
            // root is not a ConstraintLayout.
            return new ExploreHeaderBinding((ConstraintLayout) rootView, imgEmpty, tvClearFilter,
                    tvOtherParty, tvWarnMsg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
