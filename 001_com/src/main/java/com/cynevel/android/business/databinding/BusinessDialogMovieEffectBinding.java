/*
 * Binds the business_dialog_movie_effect layout, a FrameLayout root with a loading view and a
 * movie view inside it. inflate builds the tree and hands it to bind. bind resolves both children
 * by id and returns a binding only when both are present; otherwise it throws with the missing
 * id's resource name.
 */
package com.cynevel.android.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynevel.android.business.R;
import com.cynevel.android.middleware.demand.business.AlphaMovieView;
import com.cynevel.android.middleware.view.LoadingView;

import androidx.viewbinding.ViewBindings;

public final class BusinessDialogMovieEffectBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as LoadingView, and bind casts the view found under id flLoading to this class.
     */
    @NonNull
    public final LoadingView flLoading;

    @NonNull
    public final AlphaMovieView movieEffect;

    /**
     * Private so that instances come only from bind, after both null checks.
     */
    private BusinessDialogMovieEffectBinding(@NonNull FrameLayout rootView,
            @NonNull LoadingView flLoading, @NonNull AlphaMovieView movieEffect) {
        this.rootView = rootView;
        this.flLoading = flLoading;
        this.movieEffect = movieEffect;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BusinessDialogMovieEffectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BusinessDialogMovieEffectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies LayoutParams. Attaching is decided below and needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.business_dialog_movie_effect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusinessDialogMovieEffectBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        // flLoading is looked up first, so if both views are missing the message names flLoading.
        missingId: {
            id = R.id.flLoading;
            LoadingView flLoading = (LoadingView) ViewBindings.findChildViewById(rootView, id);
            if (flLoading == null) {
                break missingId;
            }

            id = R.id.movieEffect;
            AlphaMovieView movieEffect = (AlphaMovieView) ViewBindings.findChildViewById(rootView, id);
            if (movieEffect == null) {
                break missingId;
            }

            // The FrameLayout cast happens only here, after both children have resolved.
            return new BusinessDialogMovieEffectBinding((FrameLayout) rootView, flLoading, movieEffect);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
