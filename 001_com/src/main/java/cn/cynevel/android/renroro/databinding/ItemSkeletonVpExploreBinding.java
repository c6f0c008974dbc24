/*
 * Binds the item_skeleton_vp_explore layout, which exposes no child views, only its LinearLayout
 * root through getRoot; inflate inflates the layout and bind merely checks and casts the root.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import java.util.Objects;

public final class ItemSkeletonVpExploreBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    private ItemSkeletonVpExploreBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSkeletonVpExploreBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException with message rootView; a root that is not a
        // LinearLayout then fails at the cast with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");

        return new ItemSkeletonVpExploreBinding((LinearLayout) rootView);
    }

    @NonNull
    public static ItemSkeletonVpExploreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSkeletonVpExploreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root; attaching afterwards needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_skeleton_vp_explore, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
