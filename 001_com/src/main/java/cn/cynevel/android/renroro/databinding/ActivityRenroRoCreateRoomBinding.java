/*
 * Binds the room-creation screen's layout to typed final fields, so callers reach each child view
 * without repeated id lookups. A caller either uses one of the inflate methods, which create the
 * layout and pass the new root to bind, or hands an already inflated root straight to bind. bind
 * looks up thirty-five required children by id in a fixed order and stops at the first one it
 * cannot find, throwing a NullPointerException that names that id. An instance therefore only
 * exists when every child was found, and the root must be a ConstraintLayout because bind casts
 * it.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;
import cn.cynevel.android.renroro.widget.CreateRoomRecyclerView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds views only. It keeps no listeners and no state beyond the references, which are fixed once
 * the private constructor has run.
 */
public final class ActivityRenroRoCreateRoomBinding implements ViewBinding {
    /**
     * Private, so it is reachable only through getRoot. It is the view passed to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Field names do not always mirror the resource ids: this one matches R.id.clPrivatePassword,
     * but the next three come from snake-case ids such as R.id.cl_room_bg_container. Search the
     * layout by the id used in bind, not by the field name.
     */
    @NonNull
    public final ConstraintLayout clPrivatePassword;

    @NonNull
    public final ConstraintLayout clRoomBgContainer;

    @NonNull
    public final ConstraintLayout clRoomBgMusicContainer;

    @NonNull
    public final ConstraintLayout clTitleContainer;

    @NonNull
    public final ConstraintLayout clVisibilityPrivate;

    @NonNull
    public final ConstraintLayout clVisibilityPublic;

    @NonNull
    public final EditText etPartyName;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView imgEditDel;

    @NonNull
    public final ImageView ivPrivateIcon;

    @NonNull
    public final ImageView ivPrivateMore;

    @NonNull
    public final ImageView ivPrivateSelected;

    @NonNull
    public final ImageView ivPublicIcon;

    @NonNull
    public final ImageView ivPublicSelected;

    @NonNull
    public final LinearLayout llCreateButtonContainer;

    /**
     * Typed as CreateRoomRecyclerView rather than RecyclerView. If the layout declares a plain
     * RecyclerView under this id, bind fails with a ClassCastException instead of the missing-view
     * error.
     */
    @NonNull
    public final CreateRoomRecyclerView recyclerBg;

    @NonNull
    public final RecyclerView recyclerLabel;

    @NonNull
    public final CreateRoomRecyclerView recyclerMusicBg;

    @NonNull
    public final RecyclerView rvCapacityList;

    /**
     * Kept as a plain View, so any view type under R.id.shadow_line is accepted and no cast can
     * fail.
     */
    @NonNull
    public final View shadowLine;

    @NonNull
    public final TextView tvCapacityTitle;

    @NonNull
    public final TextView tvCreateRoom;

    @NonNull
    public final TextView tvImageCount;

    @NonNull
    public final TextView tvMusicCount;

    @NonNull
    public final TextView tvPrivateDesc;

    @NonNull
    public final TextView tvPrivatePassword;

    @NonNull
    public final TextView tvPrivateTitle;

    @NonNull
    public final TextView tvPublicDesc;

    @NonNull
    public final TextView tvPublicTitle;

    @NonNull
    public final TextView tvRoomBg;

    @NonNull
    public final TextView tvRoomMusicBg;

    @NonNull
    public final TextView tvRoomNameWarning;

    @NonNull
    public final TextView tvTitlePartyName;

    @NonNull
    public final TextView tvTitleSelectLabel;

    @NonNull
    public final TextView tvVisibilityTitle;

    /**
     * Only bind calls this constructor. Many parameters share a type, such as fifteen TextViews
     * and five ImageViews, so swapping two arguments in the call at the end of bind would still
     * compile but wire the wrong views to the fields.
     */
    private ActivityRenroRoCreateRoomBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clPrivatePassword, @NonNull ConstraintLayout clRoomBgContainer,
            @NonNull ConstraintLayout clRoomBgMusicContainer, @NonNull ConstraintLayout clTitleContainer,
            @NonNull ConstraintLayout clVisibilityPrivate, @NonNull ConstraintLayout clVisibilityPublic,
            @NonNull EditText etPartyName, @NonNull ImageView imgClose, @NonNull ImageView imgEditDel,
            @NonNull ImageView ivPrivateIcon, @NonNull ImageView ivPrivateMore,
            @NonNull ImageView ivPrivateSelected, @NonNull ImageView ivPublicIcon,
            @NonNull ImageView ivPublicSelected, @NonNull LinearLayout llCreateButtonContainer,
            @NonNull CreateRoomRecyclerView recyclerBg, @NonNull RecyclerView recyclerLabel,
            @NonNull CreateRoomRecyclerView recyclerMusicBg, @NonNull RecyclerView rvCapacityList,
            @NonNull View shadowLine, @NonNull TextView tvCapacityTitle, @NonNull TextView tvCreateRoom,
            @NonNull TextView tvImageCount, @NonNull TextView tvMusicCount, @NonNull TextView tvPrivateDesc,
            @NonNull TextView tvPrivatePassword, @NonNull TextView tvPrivateTitle,
            @NonNull TextView tvPublicDesc, @NonNull TextView tvPublicTitle, @NonNull TextView tvRoomBg,
            @NonNull TextView tvRoomMusicBg, @NonNull TextView tvRoomNameWarning,
            @NonNull TextView tvTitlePartyName, @NonNull TextView tvTitleSelectLabel,
            @NonNull TextView tvVisibilityTitle) {
        this.rootView = rootView;
        this.clPrivatePassword = clPrivatePassword;
        this.clRoomBgContainer = clRoomBgContainer;
        this.clRoomBgMusicContainer = clRoomBgMusicContainer;
        this.clTitleContainer = clTitleContainer;
        this.clVisibilityPrivate = clVisibilityPrivate;
        this.clVisibilityPublic = clVisibilityPublic;
        this.etPartyName = etPartyName;
        this.imgClose = imgClose;
        this.imgEditDel = imgEditDel;
        this.ivPrivateIcon = ivPrivateIcon;
        this.ivPrivateMore = ivPrivateMore;
        this.ivPrivateSelected = ivPrivateSelected;
        this.ivPublicIcon = ivPublicIcon;
        this.ivPublicSelected = ivPublicSelected;
        this.llCreateButtonContainer = llCreateButtonContainer;
        this.recyclerBg = recyclerBg;
        this.recyclerLabel = recyclerLabel;
        this.recyclerMusicBg = recyclerMusicBg;
        this.rvCapacityList = rvCapacityList;
        this.shadowLine = shadowLine;
        this.tvCapacityTitle = tvCapacityTitle;
        this.tvCreateRoom = tvCreateRoom;
        this.tvImageCount = tvImageCount;
        this.tvMusicCount = tvMusicCount;
        this.tvPrivateDesc = tvPrivateDesc;
        this.tvPrivatePassword = tvPrivatePassword;
        this.tvPrivateTitle = tvPrivateTitle;
        this.tvPublicDesc = tvPublicDesc;
        this.tvPublicTitle = tvPublicTitle;
        this.tvRoomBg = tvRoomBg;
        this.tvRoomMusicBg = tvRoomMusicBg;
        this.tvRoomNameWarning = tvRoomNameWarning;
        this.tvTitlePartyName = tvTitlePartyName;
        this.tvTitleSelectLabel = tvTitleSelectLabel;
        this.tvVisibilityTitle = tvVisibilityTitle;
    }

    /**
     * Returns the same ConstraintLayout on every call. This is the view to pass to setContentView
     * or to add to a parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the layout root's own layout_ attributes are not resolved against
     * any parent, and the view is returned unattached.
     */
    @NonNull
    public static ActivityRenroRoCreateRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, or parent.addView throws a
     * NullPointerException after inflation has already happened.
     */
    @NonNull
    public static ActivityRenroRoCreateRoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the view by hand below. LayoutInflater
        // returns the parent instead of the new view when it attaches, and bind needs the layout's
        // own root.
        View root = inflater.inflate(R.layout.activity_virtual_party_create_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing child is reported from bind, so inflating a layout that lacks one of the ids
        // throws here rather than returning a partial binding.
        return bind(root);
    }

    /**
     * Works on a view that was inflated elsewhere too. rootView must be the layout's
     * ConstraintLayout root, and every id below must exist beneath it.
     */
    @NonNull
    public static ActivityRenroRoCreateRoomBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the last attempted id survives the break and can
        // be named in the exception.
        int id;
        // Each lookup either succeeds and falls through to the next one, or breaks out of the
        // block to the error path. Only the first missing id is ever reported: if both
        // clPrivatePassword and et_party_name were absent, id still holds R.id.clPrivatePassword
        // when the break happens, and only that id appears in the message.
        missingId: {
            id = R.id.clPrivatePassword;
            // A view with the right id but the wrong class fails at this cast with a
            // ClassCastException, not at the null check.
            ConstraintLayout clPrivatePassword = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clPrivatePassword == null) {
                break missingId;
            }

            // The lookup order does not affect the result when every view exists. It only decides
            // which id is named first when several are missing.
            id = R.id.cl_room_bg_container;
            ConstraintLayout clRoomBgContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clRoomBgContainer == null) {
                break missingId;
            }

            id = R.id.cl_room_bg_music_container;
            ConstraintLayout clRoomBgMusicContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clRoomBgMusicContainer == null) {
                break missingId;
            }

            id = R.id.cl_title_container;
            ConstraintLayout clTitleContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clTitleContainer == null) {
                break missingId;
            }

            id = R.id.clVisibilityPrivate;
            ConstraintLayout clVisibilityPrivate = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clVisibilityPrivate == null) {
                break missingId;
            }

            id = R.id.clVisibilityPublic;
            ConstraintLayout clVisibilityPublic = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clVisibilityPublic == null) {
                break missingId;
            }

            id = R.id.et_party_name;
            EditText etPartyName = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etPartyName == null) {
                break missingId;
            }

            id = R.id.img_close;
            ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.img_edit_del;
            ImageView imgEditDel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgEditDel == null) {
                break missingId;
            }

            id = R.id.ivPrivateIcon;
            ImageView ivPrivateIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPrivateIcon == null) {
                break missingId;
            }

            id = R.id.ivPrivateMore;
            ImageView ivPrivateMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPrivateMore == null) {
                break missingId;
            }

            id = R.id.ivPrivateSelected;
            ImageView ivPrivateSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPrivateSelected == null) {
                break missingId;
            }

            id = R.id.ivPublicIcon;
            ImageView ivPublicIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPublicIcon == null) {
                break missingId;
            }

            id = R.id.ivPublicSelected;
            ImageView ivPublicSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPublicSelected == null) {
                break missingId;
            }

            id = R.id.llCreateButtonContainer;
            LinearLayout llCreateButtonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCreateButtonContainer == null) {
                break missingId;
            }

            // Casts to CreateRoomRecyclerView; R.id.recycler_music_bg below is cast to the same
            // subclass.
            id = R.id.recycler_bg;
            CreateRoomRecyclerView recyclerBg = (CreateRoomRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerBg == null) {
                break missingId;
            }

            id = R.id.recycler_label;
            RecyclerView recyclerLabel = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerLabel == null) {
                break missingId;
            }

            id = R.id.recycler_music_bg;
            CreateRoomRecyclerView recyclerMusicBg = (CreateRoomRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerMusicBg == null) {
                break missingId;
            }

            id = R.id.rvCapacityList;
            RecyclerView rvCapacityList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvCapacityList == null) {
                break missingId;
            }

            id = R.id.shadow_line;
            // There is no cast here, which matches the plain View field.
            View shadowLine = ViewBindings.findChildViewById(rootView, id);
            if (shadowLine == null) {
                break missingId;
            }

            id = R.id.tvCapacityTitle;
            TextView tvCapacityTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCapacityTitle == null) {
                break missingId;
            }

            id = R.id.tv_create_room;
            TextView tvCreateRoom = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCreateRoom == null) {
                break missingId;
            }

            id = R.id.tvImageCount;
            TextView tvImageCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvImageCount == null) {
                break missingId;
            }

            id = R.id.tvMusicCount;
            TextView tvMusicCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMusicCount == null) {
                break missingId;
            }

            id = R.id.tvPrivateDesc;
            TextView tvPrivateDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPrivateDesc == null) {
                break missingId;
            }

            id = R.id.tvPrivatePassword;
            TextView tvPrivatePassword = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPrivatePassword == null) {
                break missingId;
            }

            id = R.id.tvPrivateTitle;
            TextView tvPrivateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPrivateTitle == null) {
                break missingId;
            }

            id = R.id.tvPublicDesc;
            TextView tvPublicDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPublicDesc == null) {
                break missingId;
            }

            id = R.id.tvPublicTitle;
            TextView tvPublicTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPublicTitle == null) {
                break missingId;
            }

            id = R.id.tv_room_bg;
            TextView tvRoomBg = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRoomBg == null) {
                break missingId;
            }

            id = R.id.tv_room_music_bg;
            TextView tvRoomMusicBg = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRoomMusicBg == null) {
                break missingId;
            }

            id = R.id.tv_room_name_warning;
            TextView tvRoomNameWarning = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRoomNameWarning == null) {
                break missingId;
            }

            id = R.id.tv_title_party_name;
            TextView tvTitlePartyName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitlePartyName == null) {
                break missingId;
            }

            id = R.id.tv_title_select_label;
            TextView tvTitleSelectLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitleSelectLabel == null) {
                break missingId;
            }

            id = R.id.tvVisibilityTitle;
            TextView tvVisibilityTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVisibilityTitle == null) {
                break missingId;
            }

            // This is reached only after all thirty-five lookups returned non-null. The root cast
            // throws a ClassCastException if bind was given a view that is not a ConstraintLayout.
            return new ActivityRenroRoCreateRoomBinding((ConstraintLayout) rootView,
                    clPrivatePassword, clRoomBgContainer, clRoomBgMusicContainer, clTitleContainer,
                    clVisibilityPrivate, clVisibilityPublic, etPartyName, imgClose, imgEditDel,
                    ivPrivateIcon, ivPrivateMore, ivPrivateSelected, ivPublicIcon, ivPublicSelected,
                    llCreateButtonContainer, recyclerBg, recyclerLabel, recyclerMusicBg,
                    rvCapacityList, shadowLine, tvCapacityTitle, tvCreateRoom, tvImageCount,
                    tvMusicCount, tvPrivateDesc, tvPrivatePassword, tvPrivateTitle, tvPublicDesc,
                    tvPublicTitle, tvRoomBg, tvRoomMusicBg, tvRoomNameWarning, tvTitlePartyName,
                    tvTitleSelectLabel, tvVisibilityTitle);
        }
        // Resources.getResourceName gives the full package:type/entry form of the id that failed,
        // which makes the layout entry easy to find.
        String missingId = rootView.getResources().getResourceName(id);
        // Surfaces as a NullPointerException, so a caller that catches only other exception types
        // will not intercept a layout mismatch.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
