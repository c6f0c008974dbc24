/*
 * Changes the width of the search input as the cancel button appears or disappears. Two int
 * animators run between zero and 48dp, and each frame gives the editor the screen width minus 32dp
 * minus the current value. initAnimators must run before either start method. Each start first
 * removes the old listeners, so repeated calls don't stack them.
 */
package app.publish.tag;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import com.cynevel.android.publish.tag.NewTagView;

import app.mvp.BasePresenter;
import app.util.ScreenUtils;

import app.publish.model.EmptyModel;

/**
 * parameter:
 *     void startHideAnimation()
 *     void startShowAnimation()
 *
 * desc: 取消按钮显示/隐藏时调整输入框宽度的动画
 **/
public class TagInputAnimator extends BasePresenter<NewTagView, EmptyModel> {

    public ValueAnimator showCancelAnimator;
    public ValueAnimator hideCancelAnimator;
    public int cancelBtnMinWidth;
    public int cancelBtnWidth;

    public TagInputAnimator(NewTagView view, EmptyModel emptyModel) {
        super(view, emptyModel);
    }

    public void startHideAnimation(){
        // Without these removals, each call would add another set of listeners to the same
        // animator.
        hideCancelAnimator.removeAllListeners();
        hideCancelAnimator.removeAllUpdateListeners();
        hideCancelAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setCancelBtnState(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // The button is hidden as the animation starts and again when it ends, so it is
                // gone while the input widens.
                view.setCancelBtnState(View.GONE);
            }
        });
        hideCancelAnimator.addUpdateListener(animation -> {
            int width = (int)animation.getAnimatedValue();
            // Example: a 1080px screen at density 3 gives 1080 - 96 - 144 = 840px with the button
            // fully shown, and 984px at zero.
            view.changeEditTextWidth(ScreenUtils.getScreenWidth() - 2 * (int)ScreenUtils.dpToPx(16) - width);
        });
        hideCancelAnimator.setDuration(300);
        hideCancelAnimator.start();
    }

    public void startShowAnimation(){
        showCancelAnimator.removeAllListeners();
        showCancelAnimator.removeAllUpdateListeners();
        showCancelAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The button appears only once the input has finished shrinking.
                view.setCancelBtnState(View.VISIBLE);
            }
        });
        showCancelAnimator.addUpdateListener(animation -> {
            int width = (int)animation.getAnimatedValue();
            view.changeEditTextWidth(ScreenUtils.getScreenWidth() - 2 * (int)ScreenUtils.dpToPx(16) - width);
        });
        showCancelAnimator.setDuration(300);
        showCancelAnimator.start();
    }

    public void initAnimators(){
        // dpToPx(0f) is zero, so the hide animator ends with no space left for the button.
        cancelBtnMinWidth = (int)ScreenUtils.dpToPx(0f);
        cancelBtnWidth = (int)ScreenUtils.dpToPx(48f);

        showCancelAnimator = ValueAnimator.ofInt(cancelBtnMinWidth,cancelBtnWidth);
        hideCancelAnimator = ValueAnimator.ofInt(cancelBtnWidth,cancelBtnMinWidth);
    }

    public void release() {
    }
}
