/*
 * Animates four cover panels (top, bottom, left, right) that frame or hide the camera preview for
 * the chosen card layout. bindViews looks up the panels and parks each one a full screen width or
 * height off its own edge. animateCover cancels any pending hide posted on the handler, shows the
 * cover, recomputes the screen size and slides the panels to the positions for the card.
 * hideRunnable hides the whole cover and is meant to be posted on that same handler.
 */
package app.sensetime.launch.snap;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talvafen.lib.sensetime.R;

import app.holder.ViewHolderHelper;
import app.util.ScreenUtils;

public class CoverAnimator {


    /**
     * 动画时间
     */
    public int animDuration = 300;

    public View topText;
    public TextView leftText;
    public TextView rightText;
    public TextView bottomText;

    public RelativeLayout coverLayout;

    public int screenWidth;
    public int screenHeight;

    /**
     * Must run before animateCover or hideRunnable has any effect, since it assigns every view
     * field.
     */
    public void bindViews(ViewHolderHelper viewHolderHelper) {
        coverLayout = viewHolderHelper.getView(R.id.rl_cover);
        topText = viewHolderHelper.getView(R.id.tv_cover_t);
        leftText = viewHolderHelper.getView(R.id.tv_cover_l);
        rightText = viewHolderHelper.getView(R.id.tv_cover_r);
        bottomText = viewHolderHelper.getView(R.id.tv_cover_b);

        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();

        topText.setTranslationY(-screenHeight);
        bottomText.setTranslationY(screenHeight);
        leftText.setTranslationX(-screenWidth);
        rightText.setTranslationX(screenWidth);
    }



    public void animateCover(int cardPosition, int cameraId, Handler handler, boolean isFullScreen, boolean isSupportEdgeScreen) {
        handler.removeCallbacks(hideRunnable);
        coverLayout.setVisibility(View.VISIBLE);

        screenWidth = ScreenUtils.getScreenWidth();
        // With a navigation bar of height 0 the real screen height is used; otherwise the display
        // height is used.
        if (ScreenUtils.hasNavigationBar(coverLayout.getContext()) && ScreenUtils.getNavigationBarHeight(coverLayout.getContext()) == 0) {
            screenHeight = ScreenUtils.getRealScreenHeight();
        } else {
            screenHeight = ScreenUtils.getDisplayHeight(coverLayout.getContext());
        }

        // Remaps card positions to switch cases: 0 becomes 2, 1 becomes 0, 2 becomes 1, 3 stays 3;
        // any other value reaches default and leaves the panels unchanged.
        if (cardPosition == 0) {
            cardPosition = 2;
        } else if (cardPosition == 1) {
            cardPosition = 0;
        } else if (cardPosition == 2) {
            cardPosition = 1;
        } else if (cardPosition == 3) {
            cardPosition = 3;
        }
        switch (cardPosition) {
            case 0:
                topText.animate().translationY(-screenHeight)
                        .setDuration(animDuration).start();
                // In every case the side panels move only in full screen; otherwise they keep
                // their current position.
                if (isFullScreen) {
                    leftText.animate().translationX(-screenWidth)
                            .setDuration(animDuration).start();
                }
                if (isFullScreen) {
                    rightText.animate().translationX(screenWidth)
                            .setDuration(animDuration).start();
                }
                // The bottom panel stops 4/3 of the screen width down, e.g. 1440 for width 1080,
                // plus 64 dp and the status bar on edge screens.
                float heightCmy = isSupportEdgeScreen ? screenWidth / 3f * 4 + ScreenUtils.dpToPx(64) + ScreenUtils.getStatusBarHeight() : screenWidth
                        / 3f * 4;
                bottomText.animate().translationY(heightCmy)
                        .setDuration(animDuration).start();
                break;
            case 1:
                topText.animate()
                        .translationY(-screenHeight)
                        .setDuration(animDuration).start();
                if (isFullScreen) {
                    leftText.animate()
                            .translationX(-screenWidth)
                            .setDuration(animDuration).start();
                }
                if (isFullScreen) {
                    rightText.animate()
                            .translationX(screenWidth)
                            .setDuration(animDuration).start();
                }
                // All panels go fully off-screen, so nothing is covered.
                bottomText.animate()
                        .translationY(screenHeight)
                        .setDuration(animDuration).start();
                break;
            case 2:
                // Top and bottom share one offset, 85 dp or, on edge screens, 64 dp plus status
                // bar plus a sixth of the width; the bottom translation is a further screen width
                // beyond it.
                topText.animate()
                        .translationY(-screenHeight + (isSupportEdgeScreen ? (ScreenUtils.dpToPx(64) + ScreenUtils.getStatusBarHeight() + ScreenUtils.getScreenWidth() / 6) : ScreenUtils.dpToPx(85)))
                        .setDuration(animDuration).start();
                if (isFullScreen) {
                    leftText.animate()
                            .translationX(-screenWidth)
                            .setDuration(animDuration).start();
                }
                if (isFullScreen) {
                    rightText.animate()
                            .translationX(screenWidth)
                            .setDuration(animDuration).start();
                }
                bottomText.animate()
                        .translationY(isSupportEdgeScreen ? (screenWidth + ScreenUtils.dpToPx(64) + ScreenUtils.getStatusBarHeight() + ScreenUtils.getScreenWidth() / 6) : (screenWidth + ScreenUtils.dpToPx(85)))
                        .setDuration(animDuration).start();
                break;
            case 3:
                int topBottomHeight = (int) ScreenUtils.dpToPx(263);
                // Example: if dpToPx(263) gives 789 and width is 1080, the top margin is (1436.4 -
                // 789) / 2, truncated to 323.
                int topMarginTop = (int) ((ScreenUtils.getScreenWidth() * 1.33f - topBottomHeight) / 2);


                topText.animate()
                        .translationY(-screenHeight + topMarginTop)
                        .setDuration(animDuration).start();
                if (isFullScreen) {
                    leftText.animate()
                            .translationX(-(topBottomHeight + (screenWidth - topBottomHeight) / 2))
                            .setDuration(animDuration).start();
                }
                if (isFullScreen) {
                    rightText.animate()
                            .translationX(topBottomHeight + (screenWidth - topBottomHeight) / 2)
                            .setDuration(animDuration).start();
                }
                bottomText.animate()
                        .translationY(topBottomHeight + topMarginTop)
                        .setDuration(animDuration).start();
                break;
            default:
                break;
        }
    }

    /**
     * Checks coverLayout for null, so posting it before bindViews is harmless.
     */
    public Runnable hideRunnable = new Runnable() {

        @Override
        public void run() {
            if (coverLayout != null) {
                coverLayout.setVisibility(View.GONE);
            }
        }
    };
}
