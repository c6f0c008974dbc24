/*
 * Binds the views of the rank screen's layout, which has a LinearLayout root holding a title bar,
 * a tab strip and a pager, to typed fields. The inflate methods create the layout and hand its
 * root to bind. bind finds six required children by id and throws a NullPointerException naming
 * the first missing one, so an instance always has every field set.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;
import cn.talvafen.android.lib.common.view.NoScrollViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Holds references only. Wiring the tabs to the pager and handling clicks are left to the caller.
 */
public final class ActvityRenroRoRankBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView h5TitleBack;

    /**
     * The field is declared as NoScrollViewPager, so bind casts to that class and fails with a
     * ClassCastException if the layout uses another pager type under this id.
     */
    @NonNull
    public final NoScrollViewPager measureViewPager;

    @NonNull
    public final RelativeLayout rlTitle;

    /**
     * Kept as a plain View, so any view type under R.id.statusBarView is accepted.
     */
    @NonNull
    public final View statusBarView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ImageView toolbarShare;

    /**
     * Only bind calls this constructor. The two ImageView parameters, h5TitleBack and
     * toolbarShare, could be swapped without a compile error.
     */
    private ActvityRenroRoRankBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView h5TitleBack, @NonNull NoScrollViewPager measureViewPager,
            @NonNull RelativeLayout rlTitle, @NonNull View statusBarView,
            @NonNull TabLayout tabLayout, @NonNull ImageView toolbarShare) {
        this.rootView = rootView;
        this.h5TitleBack = h5TitleBack;
        this.measureViewPager = measureViewPager;
        this.rlTitle = rlTitle;
        this.statusBarView = statusBarView;
        this.tabLayout = tabLayout;
        this.toolbarShare = toolbarShare;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActvityRenroRoRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActvityRenroRoRankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view manually, so bind receives the new root rather
        // than the parent. A true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.actvity_virtual_party_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActvityRenroRoRankBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last attempted id across the break, so the error names exactly the first
        // lookup that returned null.
        missingId: {
            id = R.id.h5_title_back;
            ImageView h5TitleBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (h5TitleBack == null) {
                break missingId;
            }

            id = R.id.measureViewPager;
            NoScrollViewPager measureViewPager = (NoScrollViewPager) ViewBindings.findChildViewById(rootView, id);
            if (measureViewPager == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.statusBarView;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar_share;
            ImageView toolbarShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (toolbarShare == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout and throws a ClassCastException for any other
            // root type.
            return new ActvityRenroRoRankBinding((LinearLayout) rootView, h5TitleBack,
                    measureViewPager, rlTitle, statusBarView, tabLayout, toolbarShare);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
