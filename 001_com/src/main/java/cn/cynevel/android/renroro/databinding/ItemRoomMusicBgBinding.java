/*
 * Binds the item_room_music_bg layout's views to typed final fields, so callers reach the root and
 * its children without repeated lookups. The children are a selection image, a Lottie loading
 * animation, two round images and a name label. Either inflate overload inflates the layout and
 * passes it to bind. bind casts the root, finds each required child by id in a fixed order, and
 * throws a NullPointerException naming the first one absent; otherwise it builds the holder.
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

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class ItemRoomMusicBgBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView, because bind assigns the cast root to both; it is public
     * while rootView stays private behind getRoot.
     */
    @NonNull
    public final ConstraintLayout clMusicBg;

    @NonNull
    public final ImageView imgMusicBgSelected;

    @NonNull
    public final LottieAnimationView imgMusicLoading;

    @NonNull
    public final RoundImageView imgRoomMusicBg;

    @NonNull
    public final TextView tvRoomMusicName;

    @NonNull
    public final RoundImageView vInnerCircle;

    /**
     * Private, so instances come only from bind, which has already rejected any null child before
     * calling it.
     */
    private ItemRoomMusicBgBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clMusicBg,
            @NonNull ImageView imgMusicBgSelected, @NonNull LottieAnimationView imgMusicLoading,
            @NonNull RoundImageView imgRoomMusicBg, @NonNull TextView tvRoomMusicName,
            @NonNull RoundImageView vInnerCircle) {
        this.rootView = rootView;
        this.clMusicBg = clMusicBg;
        this.imgMusicBgSelected = imgMusicBgSelected;
        this.imgMusicLoading = imgMusicLoading;
        this.imgRoomMusicBg = imgRoomMusicBg;
        this.tvRoomMusicName = tvRoomMusicName;
        this.vInnerCircle = vInnerCircle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout, or the cast throws ClassCastException before any child
     * is checked.
     */
    @NonNull
    public static ItemRoomMusicBgBinding bind(@NonNull View rootView) {
        // On the first missing child view, leaves the block with its id in "id".
        int id;
        missingId: {
            ConstraintLayout clMusicBg = (ConstraintLayout) rootView;

            // id is written before each lookup so a break reports exactly the view that failed;
            // with both img_music_loading and tv_room_music_name absent, only img_music_loading is
            // named.
            id = R.id.img_music_bg_selected;
            ImageView imgMusicBgSelected = ViewBindings.findChildViewById(rootView, id);
            if (imgMusicBgSelected == null) {
                break missingId;
            }

            id = R.id.img_music_loading;
            LottieAnimationView imgMusicLoading = ViewBindings.findChildViewById(rootView, id);
            if (imgMusicLoading == null) {
                break missingId;
            }

            id = R.id.img_room_music_bg;
            RoundImageView imgRoomMusicBg = ViewBindings.findChildViewById(rootView, id);
            if (imgRoomMusicBg == null) {
                break missingId;
            }

            id = R.id.tv_room_music_name;
            TextView tvRoomMusicName = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomMusicName == null) {
                break missingId;
            }

            id = R.id.v_inner_circle;
            RoundImageView vInnerCircle = ViewBindings.findChildViewById(rootView, id);
            if (vInnerCircle == null) {
                break missingId;
            }

            return new ItemRoomMusicBgBinding((ConstraintLayout) rootView, clMusicBg, imgMusicBgSelected,
                    imgMusicLoading, imgRoomMusicBg, tvRoomMusicName, vInnerCircle);
        }
        // Reached only through a break, with id holding the failed lookup; getResourceName turns
        // that number into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemRoomMusicBgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRoomMusicBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent gives the root layout params suited to it, while attachToRoot false makes
        // inflate return the inflated root rather than the parent, which bind needs.
        View root = inflater.inflate(R.layout.item_room_music_bg, parent, false);
        // A true flag with a null parent throws NullPointerException at addView; the one-argument
        // overload always passes null and false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
