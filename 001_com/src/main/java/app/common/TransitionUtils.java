/*
 * Drives a scale transition between a thumbnail and a full-screen view: the enter animation grows
 * a view from a thumbnail rectangle, and the exit animations shrink it back or fade it out, then
 * finish the host activity. Static fields hold state shared across screens: imagePosts, the posts
 * before a chosen one whose first attachment has type 1 or 2, and two captured bitmaps that the
 * recycle methods free and null. getGlobalRect and getChildRects measure child views' on-screen
 * rectangles in the form the animations take, and getChildPreUrls collects per-child URL tags.
 */
package app.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.camera.dictionary.ViewCapture;
import app.rx.consumer.RxUtils;
import app.util.ScreenUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.cynevel.android.middleware.R;
import com.cynevel.android.middleware.post.Post;

import java.util.ArrayList;
import java.util.List;

public class TransitionUtils {
    public static ArrayList<Post> imagePosts = new ArrayList<>();
    public static Bitmap firstBitmap;
    public static Bitmap secondBitmap;

    /**
     * The list is cleared first, so a null argument leaves it empty. Only posts before the first
     * one matching fromPost.id are scanned; if no post matches, every qualifying post in the list
     * is kept.
     */
    public static void collectImagePosts(List<Post> list, Post fromPost) {
        imagePosts.clear();
        if (list == null || fromPost == null) {
            return;
        }

        for (Post p : list) {
            if (p.id == fromPost.id) {
                break;
            }
            if (p.getFirstAttachment() != null && (p.getFirstAttachment().type == 1 || p.getFirstAttachment().type == 2)) {
                imagePosts.add(p);
            }
        }
    }

    /**
     * The scale and translation place a centre-pivoted target over startRect. Example: a 1080x1920
     * view shrinking to a 270x480 rect at left 100 gets scale 0.25 and translationX -1080 * 0.75 /
     * 2 + 100 = -305; translationY also subtracts the status bar height. The activity finishes
     * when the 200 ms animation ends, while the overlay fades out over 180 ms.
     */
    public static void animateBackToThumbnail(Activity host, View target, View overlay, Rect startRect, boolean isVideo) {
        if(target == null) {
            return;
        }

        float toX = (float) startRect.width() / target.getWidth();
        float toY = (float) startRect.height() / target.getHeight();
        float translateX = -target.getWidth() * (1 - toX) / 2 + startRect.left;
        float translateY = -target.getHeight() * (1 - toY) / 2 + startRect.top - ScreenUtils.getStatusBarHeight();

        target.animate().translationX(translateX).translationY(translateY).scaleX(toX).scaleY(toY)
                .setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (host != null) {
                    host.finish();
                }
            }
        }).start();

        overlay.animate().alpha(0f).setDuration(180).start();
    }

    /**
     * A null host leaves the faded view in place without finishing anything.
     */
    public static void fadeOutAndFinish(Activity host, View root, boolean isVideo) {
        root.animate().alpha(0).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (host != null) {
                    host.finish();
                }
            }
        }).start();
    }

    /**
     * The reverse of animateBackToThumbnail, but measured against the screen size rather than the
     * target's size and without the status bar offset: the target is first placed scaled down over
     * startRect, then animated back to identity over 300 ms while the overlay fades in over 180
     * ms.
     */
    public static void animateEnterFromThumbnail(View target, View overlay, Rect startRect, int duration) {
        if(target == null) {
            return;
        }

        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();

        float toX = (float) startRect.width() / screenWidth;
        float toY = (float) startRect.height() / screenHeight;
        float translateX = -screenWidth * (1 - toX) / 2 + startRect.left;
        float translateY = -screenHeight * (1 - toY) / 2 + startRect.top;

        target.setTranslationY(translateY);
        target.setTranslationX(translateX);
        target.setScaleX(toX);
        target.setScaleY(toY);
        target.animate().translationX(0).translationY(0).scaleX(1).scaleY(1)
                .setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        }).start();

        overlay.animate().alpha(1).setDuration(180).start();
    }

    public static void clearImagePosts() {
        imagePosts.clear();
    }

    /**
     * Recycles and nulls, so a second call finds null and does nothing, and getFirstBitmap returns
     * null afterwards.
     */
    public static void recycleFirstBitmap() {
        if (firstBitmap != null) {
            firstBitmap.recycle();
        }
        firstBitmap = null;
    }

    public static void recycleSecondBitmap() {
        if (secondBitmap != null) {
            secondBitmap.recycle();
        }
        secondBitmap = null;
    }

    public static Bitmap getFirstBitmap() {
        return firstBitmap;
    }

    public static Bitmap getSecondBitmap() {
        return secondBitmap;
    }

    /**
     * One entry per child in child order; a child without the key_post_pre_url tag contributes
     * null, so the list size equals the child count.
     */
    public static ArrayList<String> getChildPreUrls(ViewGroup container) {
        ArrayList<String> preUrls = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            View childView = container.getChildAt(i);
            preUrls.add((String) childView.getTag(R.id.key_post_pre_url));
        }
        return preUrls;
    }

    /**
     * Keeps the visible rectangle's left and right, but sets top to the y offset from
     * getGlobalVisibleRect and bottom to top plus the full view height, so a vertically clipped
     * view still gets its full height. Example: a 300 px tall view whose top is at y = -50 gives
     * top -50 and bottom 250.
     */
    public static Rect getGlobalRect(View view) {
        Rect frame = new Rect();
        Point offset = new Point();
        view.getGlobalVisibleRect(frame, offset);
        int statusBar = offset.y;
        frame.top = statusBar;
        int height = view.getHeight();
        frame.bottom = frame.top + height;
        return frame;
    }

    /**
     * Rectangles follow child index order, so they line up with getChildPreUrls for the same
     * container.
     */
    public static ArrayList<Rect> getChildRects(ViewGroup container) {
        ArrayList<Rect> rects = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            View childView = container.getChildAt(i);
            rects.add(getGlobalRect(childView));
        }
        return rects;
    }

    public static void setImageMargins(final ImageView target, final int left, final int top) {
        // The cast requires the ImageView to sit in a RelativeLayout; right and bottom margins are
        // reset to 0.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) target.getLayoutParams();
        params.setMargins(left, top, 0, 0);
        target.setLayoutParams(params);
        // The posted task runs on a later turn of the view's message queue, after setLayoutParams
        // has requested layout; only a LottieAnimationView is made visible and played.
        target.post(() -> {
            if (target instanceof LottieAnimationView) {
                target.setVisibility(View.VISIBLE);
                ((LottieAnimationView) target).playAnimation();
            }
        });
    }

    public static void captureFirstBitmap(View view) {
        // An existing bitmap that is not yet recycled is recycled right away, and the replacement
        // is captured as a scaled copy inside the RxUtils callback.
        if (firstBitmap != null && !firstBitmap.isRecycled()) {
            firstBitmap.recycle();
        }

        RxUtils.emitTrueDefault(v -> firstBitmap = ViewCapture.captureScaledBitmap(view, 6, 80));
    }

    public static void captureSecondBitmap(View view) {
        // Captured directly in the calling code, unlike captureFirstBitmap, which hands its
        // capture to RxUtils.
        secondBitmap = ViewCapture.captureBitmap(view);
    }
}
