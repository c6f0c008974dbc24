// Stand-in for the Skeleton library's ViewSkeletonScreen (the library is served by no registry this
// project reaches): show puts a placeholder layout in the view's place in its parent, pulsing when
// shimmer is on; hide puts the view back.
package com.ethanhua.skeleton;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewSkeletonScreen implements SkeletonScreen {

    private final View actualView;
    private final int layoutRes;
    private final boolean shimmer;
    private final int duration;
    private View skeletonView;
    private ObjectAnimator pulse;

    private ViewSkeletonScreen(Builder builder) {
        actualView = builder.view;
        layoutRes = builder.layoutRes;
        shimmer = builder.shimmer;
        duration = builder.duration;
    }

    @Override
    public void show() {
        ViewGroup parent = (ViewGroup) actualView.getParent();
        if (parent == null || skeletonView != null) {
            return;
        }
        skeletonView = LayoutInflater.from(actualView.getContext()).inflate(layoutRes, parent, false);
        int index = parent.indexOfChild(actualView);
        parent.removeView(actualView);
        parent.addView(skeletonView, index, actualView.getLayoutParams());
        if (shimmer) {
            pulse = ObjectAnimator.ofFloat(skeletonView, View.ALPHA, 1f, 0.4f);
            pulse.setDuration(duration);
            pulse.setRepeatMode(ValueAnimator.REVERSE);
            pulse.setRepeatCount(ValueAnimator.INFINITE);
            pulse.start();
        }
    }

    @Override
    public void hide() {
        if (skeletonView == null) {
            return;
        }
        if (pulse != null) {
            pulse.cancel();
        }
        ViewGroup parent = (ViewGroup) skeletonView.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(skeletonView);
            parent.removeView(skeletonView);
            parent.addView(actualView, index, skeletonView.getLayoutParams());
        }
        skeletonView = null;
    }

    public static class Builder {
        private final View view;
        private int layoutRes;
        private boolean shimmer = true;
        private int duration = 1000;

        public Builder(View view) {
            this.view = view;
        }

        public Builder load(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        /** The tilt of a sweeping sheen; the pulse here has none, so it changes nothing. */
        public Builder angle(int angle) {
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
