/*
 * Shared base for list adapters that show vote options, drawing each option's result percentage
 * and progress bar and playing a pop animation on an icon. Each constructor loads a bundled font
 * into typeface for subclasses to use. Subclasses bind rows and call updateVoteView, which picks
 * one of three looks from the item's flags. The host supplies the Post and the option click
 * Callback through setters before binding.
 */
package com.cynevel.android.middleware.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.talvafen.lib.basic.app.MartianApp;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.cynevel.android.middleware.R;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.post.VoteOptionShowItem;

import app.util.ResourceViewUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public abstract class BaseVoteOperateAdapter<T> extends RecyclerArrayAdapter<T> {

    public static final int REQUEST_CODE_VOTE = 111;
    public static final int REQUEST_CODE_SHARE = 222;

    public static final int ITEM_TYPE_OPTION = 0;
    public static final int ITEM_TYPE_ADD = 1;

    /**
     * Shared by the progress and percentage animators, so the bar and the number finish at the
     * same moment.
     */
    public static final long ANIMATION_DURATION = 600L;

    public Post post;
    public Typeface typeface;
    public Callback callback;


    public interface Callback {
        /**
         * 点击选项
         */
        void onClickItemVoteArea(int position, VoteOptionShowItem item);
    }

    public BaseVoteOperateAdapter(Context context) {
        super(context);
        initTypeface();
    }

    public BaseVoteOperateAdapter(Context context, T[] objects) {
        super(context, objects);
        initTypeface();
    }

    public BaseVoteOperateAdapter(Context context, List<T> objects) {
        super(context, objects);
        initTypeface();
    }

    /**
     * Reads the font from the application singleton's assets, so that application must exist
     * before any adapter is built; every adapter instance loads its own copy.
     */
    public void initTypeface(){
        this.typeface = Typeface.createFromAsset(MartianApp.getInstance().getAssets(), "DIN-Condensed-Bold-2.ttf");
    }
    /**
     * 更新投票前后的view
     */
    public void updateVoteView(final VoteOptionShowItem item, final TextView tvPercentage, final ProgressBar progressBar) {
        ResourceViewUtils.setVisible(progressBar, true);
        // Voting closed and the vote animation flagged: both values count up from zero. Voting
        // closed without the flag: final values are set at once. Voting still open: no result is
        // shown.
        if (!item.isCanVoteFlag() && item.isVotedAnimFlag()) {
            tvPercentage.setVisibility(View.VISIBLE);
            ValueAnimator progressBarAnim = ValueAnimator.ofInt(0, item.getSelectPercentShowProgress());
            progressBarAnim.setDuration(ANIMATION_DURATION);
            progressBarAnim.addUpdateListener(animation -> progressBar.setProgress((Integer) animation.getAnimatedValue()));
            progressBarAnim.start();

            // Clears the old row's text so a stale percentage is not seen before the first
            // animation frame.
            tvPercentage.setText("");
            ValueAnimator percentageAnim = ValueAnimator.ofFloat(0f, item.getSelectPercent()).setDuration(ANIMATION_DURATION);
            percentageAnim.addUpdateListener(animation -> {
                // Going through String.valueOf keeps the float's short decimal form instead of its
                // binary expansion; for example 33.36f becomes "33.36" and, truncated to one
                // place, shows "33.3".
                tvPercentage.setText(ResourceViewUtils.getFormattedString(R.string.app_vote_option_select_percent_show,
                        new BigDecimal(String.valueOf(animation.getAnimatedValue())).setScale(1, RoundingMode.DOWN).toString()));
            });
            percentageAnim.start();
        } else if (!item.isCanVoteFlag()) {
            tvPercentage.setVisibility(View.VISIBLE);
            // The static case uses the raw float text, so it is not cut to one decimal like the
            // animated text.
            tvPercentage.setText(ResourceViewUtils.getFormattedString(R.string.app_vote_option_select_percent_show, String.valueOf(item.getSelectPercent())));
            progressBar.setProgress(item.getSelectPercentShowProgress());
        } else {
            // Open options hide the percentage and reset the bar to zero, so a recycled row shows
            // no earlier result.
            tvPercentage.setVisibility(View.GONE);
            progressBar.setProgress(0);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setPost(Post post) {
        this.post = post;
    }

    public void playClickAnimation(final ImageView ivPlay) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Runs three steps one after another: a 60 ms fade in, a 140 ms grow from 0.8 to 1.3
        // scale, then a 200 ms shrink back to 1.0, which is 400 ms in all.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(ivPlay, "alpha", new float[]{0.0f, 1.0f}).setDuration(60);
        AnimatorSet growSet = new AnimatorSet();
        ObjectAnimator growX = ObjectAnimator.ofFloat(ivPlay, "scaleX", new float[]{0.8f, 1.3f}).setDuration(140);
        ObjectAnimator growY = ObjectAnimator.ofFloat(ivPlay, "scaleY", new float[]{0.8f, 1.3f}).setDuration(140);
        growSet.play(growX).with(growY);
        AnimatorSet shrinkSet = new AnimatorSet();
        ObjectAnimator shrinkX = ObjectAnimator.ofFloat(ivPlay, "scaleX", new float[]{1.3f, 1.0f}).setDuration(200);
        ObjectAnimator shrinkY = ObjectAnimator.ofFloat(ivPlay, "scaleY", new float[]{1.3f, 1.0f}).setDuration(200);
        shrinkSet.play(shrinkX).with(shrinkY);
        animatorSet.playSequentially(alphaAnim, growSet, shrinkSet);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The icon is made visible as the sequence starts so the fade can be seen; nothing
                // hides it again when the sequence ends.
                ResourceViewUtils.setVisible(ivPlay, true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }

}
