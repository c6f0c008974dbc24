/*
 * Binds the view_block_float_emoji_guide layout, whose FrameLayout root must hold a Lottie
 * animation child. inflate passes the inflated root to bind, which casts the root, looks up the
 * animation by id and throws if it is absent.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class ViewBlockFloatEmojiGuideBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * Same object as rootView; bind assigns the cast root to both.
     */
    @NonNull
    public final FrameLayout flEmojiGuideVp;

    @NonNull
    public final LottieAnimationView lottieEmojiGuide;

    private ViewBlockFloatEmojiGuideBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flEmojiGuideVp,
            @NonNull LottieAnimationView lottieEmojiGuide) {
        this.rootView = rootView;
        this.flEmojiGuideVp = flEmojiGuideVp;
        this.lottieEmojiGuide = lottieEmojiGuide;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBlockFloatEmojiGuideBinding bind(@NonNull View rootView) {
        // A root that is not a FrameLayout throws ClassCastException here, before the child
        // lookup.
        FrameLayout flEmojiGuideVp = (FrameLayout) rootView;

        // With a single required child, the failure path is inline and names lottie_emoji_guide
        // directly instead of carrying the id out of a labeled block.
        LottieAnimationView lottieEmojiGuide = ViewBindings.findChildViewById(rootView, R.id.lottie_emoji_guide);
        if (lottieEmojiGuide == null) {
            String missingId = rootView.getResources().getResourceName(R.id.lottie_emoji_guide);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ViewBlockFloatEmojiGuideBinding((FrameLayout) rootView, flEmojiGuideVp, lottieEmojiGuide);
    }

    @NonNull
    public static ViewBlockFloatEmojiGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached view with no layout params taken from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBlockFloatEmojiGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_block_float_emoji_guide, parent, false);
        // Needs a non-null parent when true; otherwise parent.addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
