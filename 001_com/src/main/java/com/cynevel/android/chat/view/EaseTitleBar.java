package com.cynevel.android.chat.view;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cynevel.android.chat.R;

import android.animation.AnimatorListenerAdapter;

import skin.support.content.res.SkinCompatResources;

/**
 * The title bar is inflated from chat_ease_widget_title_bar. The follow button and the phone icon
 * are never shown together.
 */
public class EaseTitleBar extends RelativeLayout {

    public ImageView leftImage;
    public TextView followView;
    public ImageView phoneCallView;
    public ImageView rightImage;
    public TextView titleView;

    public ConstraintLayout rootLayout;
    public TextView newMessageView;
    public ImageView vipBadgeView;

    /**
     * defStyle is ignored. This delegates to the two-argument constructor.
     */
    public EaseTitleBar(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public EaseTitleBar(Context context) {
        super(context);
        initView(context, null);
    }

    /**
     * Inflation must happen before the lookups, and styled attributes need the views to be bound
     * first.
     */
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.chat_ease_widget_title_bar, this);
        leftImage = findViewById(R.id.left_image);
        rightImage = findViewById(R.id.right_image);
        titleView = findViewById(R.id.title);
        rootLayout = findViewById(R.id.root);
        newMessageView = findViewById(R.id.text_new_message);
        followView = findViewById(R.id.tv_follow);
        phoneCallView = findViewById(R.id.phoneCall);
        vipBadgeView = findViewById(R.id.img_vip_badge);
        applyStyledAttributes(context, attrs);
    }

    private void updateFollowVisibility(boolean hasPhone) {
        followView.setVisibility(hasPhone ? View.GONE : View.VISIBLE);
        phoneCallView.setVisibility(hasPhone ? VISIBLE : GONE);
    }

    private void applyStyledAttributes(Context context, AttributeSet attrs) {
        // attrs is null for bars built in code, and those keep the layout defaults.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EaseTitleBar);
            String title = typedArray.getString(R.styleable.EaseTitleBar_titleBarTitle);
            // This runs even when the attribute is absent, in which case the title is set to null.
            titleView.setText(title);

            Drawable leftDrawable = typedArray.getDrawable(R.styleable.EaseTitleBar_titleBarLeftImage);
            if (leftDrawable != null) {
                leftImage.setImageDrawable(leftDrawable);
            }
            Drawable rightDrawable = typedArray.getDrawable(R.styleable.EaseTitleBar_titleBarRightImage);
            if (rightDrawable != null) {
                rightImage.setImageDrawable(rightDrawable);
            }
            Drawable bg = typedArray.getDrawable(R.styleable.EaseTitleBar_titleBarBackground);
            if (bg != null) {
                rootLayout.setBackgroundDrawable(bg);
            }
            // Recycled only after every attribute has been read.
            typedArray.recycle();
        }
    }

    /**
     * Pops in from zero to 1.2× scale over 300 ms, then settles to 1× over 200 ms.
     */
    public void playFollowAnimation() {
        followView.setVisibility(VISIBLE);
        followView.setScaleX(0);
        followView.setScaleY(0);
        followView.animate().scaleY(1.2f).scaleX(1.2f).alpha(1).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                followView.animate().scaleX(1).scaleY(1).setDuration(200).start();
            }
        });
    }

    public void setVipBadgeVisible(Boolean aBoolean) {
        // Applied 100 ms later on the view's thread. aBoolean must not be null, because it is
        // unboxed inside the lambda.
        vipBadgeView.postDelayed(() -> vipBadgeView.setVisibility(aBoolean ? View.VISIBLE : View.GONE), 100);
    }

    public TextView getFollowView() {
        return followView;
    }

    /**
     * Colours rootLayout rather than this view, so the inflated content shows the colour.
     */
    public void setBackgroundColor(int color) {
        rootLayout.setBackgroundColor(color);
    }

    public void setFollowClickListener(View.OnClickListener onClickListener) {
        followView.setOnClickListener(onClickListener);
    }

    public void setFollowEnable(boolean enable) {
        followView.setEnabled(enable);
    }

    /**
     * 1 shows the phone icon only. 2 and 4 show an enabled follow button. 3 shows a disabled
     * "following" state. 2 takes its background through SkinResources, while 4 sets the resource
     * directly. Any other value only swaps the phone icon for the follow button and leaves its
     * text unchanged.
     */
    public void setFollowStatus(int status) {
        updateFollowVisibility(status == 1);
        switch(status) {
            case 2:
                followView.setText(getContext().getResources().getString(R.string.common_follow));
                followView.setEnabled(true);
                followView.setBackground(SkinCompatResources.getDrawable(getContext(), R.drawable.chat_shape_unfollow));
                followView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                followView.setTextColor(SkinCompatResources.getColor(getContext(), R.color.white));
                break;
            case 3: // 已关注
                followView.setText(R.string.chat_following);
                followView.setEnabled(false);
                followView.setBackground(SkinCompatResources.getDrawable(getContext(), R.drawable.chat_shape_follow));
                followView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                followView.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_s_05));
                break;
            case 1: // 电话
                break;
            case 4: // 未关注
                followView.setText(getContext().getResources().getString(R.string.common_follow));
                followView.setEnabled(true);
                followView.setBackgroundResource(R.drawable.chat_shape_unfollow);
                followView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                followView.setTextColor(SkinCompatResources.getColor(getContext(), R.color.white));
                break;
            default:
        }
    }

    public void setLeftLayoutClickListener(OnClickListener onClickListener) {
        leftImage.setOnClickListener(onClickListener);
    }

    public void setNewMsg(int num) {
        newMessageView.setVisibility(num > 0 ? VISIBLE : GONE);
        // Capped for display: 150 shows "99+". Zero or less hides the badge, though the text is
        // still set.
        String msg = num > 99 ? "99+" : String.valueOf(num);
        newMessageView.setText(msg);
    }

    public void setPhoneCallClickListener(OnClickListener onClickListener) {
        phoneCallView.setOnClickListener(onClickListener);
    }

    public void setRightLayoutClickListener(OnClickListener onClickListener) {
        rightImage.setOnClickListener(onClickListener);
    }

    /**
     * Applied 100 ms later through a Handler bound to the calling thread's Looper, so the caller
     * needs a Looper. The layout is requested again so the root re-fits the new title width.
     */
    public void setTitle(String title, boolean vip) {
        new Handler().postDelayed(() -> {
            titleView.setText(title);
            rootLayout.requestLayout();
        }, 100);
    }

}
