/*
 * Binds the profile header row of a user page: background image, avatar with garland, signature,
 * introduction, day and post counts, gift button, VIP badges and a visit-record counter. isSelf is
 * fixed at construction. It decides which controls are shown and whether the avatar comes from the
 * cached current user or from the bound User. postEmpty and visitRecordNum are set from outside
 * and are only read during a bind, so a change shows only after the row is bound again. The holder
 * sends clicks to onClick, which picks an OnInfoClick or OnJump2H5PageClick callback by view id.
 * Either listener may be null, depending on the constructor used.
 */
package com.cynevel.android.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.talvafen.lib.basic.app.MartianApp;

import com.airbnb.lottie.LottieAnimationView;
import com.cynevel.android.entity.business.GiftSource;
import com.cynevel.android.entity.user.User;
import com.cynevel.android.middleware.view.SoulAvatarView;
import com.cynevel.android.user.R;

import androidx.annotation.NonNull;

import lib.image.load.api.ImageLoader;
import app.util.ResourceUtils;
import app.util.ScreenUtils;
import app.util.DensityUtils;
import app.rx.consumer.RxUtils;

import com.lufficc.lightadapter.ViewHolderProvider;
import app.avatar.AvatarLoader;
import app.avatar.DataCenter;
import app.common.OssImageUrls;
import app.analytics.EventTracker;
import app.service.business.BusinessServiceProvider;

import java.util.List;

public class UserHeaderProvider extends ViewHolderProvider<User, UserHeaderProvider.UserHeaderViewHolder> {

    /**
     * The item view's height as read at the end of the last bind; it stays 0 until a bind with a
     * non-null user runs.
     */
    private int headerHeight;

    /**
     * Controls the empty-posts layout; it is set by the caller and read on the next bind.
     */
    private boolean postEmpty;

    /**
     * Visit count shown as a badge; zero or negative values hide the badge.
     */
    private long visitRecordNum = 0;

    @Override
    public void onBindViewHolder(Context context, User data, UserHeaderProvider.UserHeaderViewHolder holder, int position) {
        // A null user or user id skips the whole bind and leaves the views as inflated or as last
        // bound.
        if (data != null && data.userId != null) {
            // Joins two plural strings with a comma, so a register time of 3 and a postNum of 1
            // give the day-count text for 3, then ",", then the post-count text for 1.
            String dayAndPosts = MartianApp.getInstance().getResources().getQuantityString(R.plurals.common_day,
                    data.getRegisterTime(), data.getRegisterTime()) + "," + MartianApp.getInstance().getResources()
                    .getQuantityString(R.plurals.common_post_count, data.postNum, data.postNum);
            holder.getDayAndPosts().setText(dayAndPosts);
            if (!TextUtils.isEmpty(data.backgroundUrl)) {
                // Values starting with "http" are requested resized to the screen width through
                // OssImageUrls. Other non-empty values are loaded unchanged.
                if (data.backgroundUrl.startsWith("http")) {
                    ImageLoader.with(holder.itemView)
                            .asBitmap()
                            .load(OssImageUrls.resizeWidth(data.backgroundUrl, ScreenUtils.getScreenWidth()))
                            .into(holder.getBgView());
                } else {
                    ImageLoader.with(holder.itemView).asBitmap().load(data.backgroundUrl).into(holder.getBgView());
                }
            } else {
                ImageLoader.with(holder.itemView).asBitmap().load(R.drawable.user_pic_default_home_bg).into(holder.getBgView());
            }

            // On one's own page the garland and avatar come from DataCenter.getMine() rather than
            // the bound user. If getMine() is null, the bound user's data is used.
            if (isSelf && DataCenter.getMine() != null) {
                // A garland URL means no border is drawn; without one the avatar gets a 2dp
                // border.
                if (!TextUtils.isEmpty(DataCenter.getMine().garlandUrl)) {
                    holder.getAvatarView().setBorderWidth(0);
                } else {
                    holder.getAvatarView().setBorderWidth(DensityUtils.dpToPx(2.0F));
                }
                AvatarLoader.setAvatar(DataCenter.getMine().garlandUrl, holder.getAvatarView());
                AvatarLoader.loadUserAvatar(DataCenter.getMine().avatarUrl, holder.getAvatarView());
            } else {
                if (!TextUtils.isEmpty(data.garlandUrl)) {
                    holder.getAvatarView().setBorderWidth(0);
                } else {
                    holder.getAvatarView().setBorderWidth(DensityUtils.dpToPx(2.0F));
                }
                AvatarLoader.setAvatar(data.garlandUrl, holder.getAvatarView());
                AvatarLoader.loadUserAvatar(data.avatarUrl, holder.getAvatarView());
            }

            // An empty signature leaves the view's text as it was, so a reused row can keep an
            // earlier user's signature.
            if (!TextUtils.isEmpty(data.signature)) {
                holder.getSignatureView().setText(data.signature);
            }
            // A filled-in introduction is shown as plain text and disabled, so a tap on it does
            // not reach onUserIntroduceClick.
            if (!TextUtils.isEmpty(data.introduce)) {
                holder.getIntroduceView().setText(data.introduce);
                holder.getIntroduceView().setCompoundDrawables(null, null, null, null);
                holder.getIntroduceView().setEnabled(false);
                holder.getIntroduceView().setVisibility(View.VISIBLE);
                holder.getCustomAvatarView().setVisibility(isSelf ? View.VISIBLE : View.GONE);
            } else {
                // An empty introduction shows a placeholder with an edit icon, is enabled so taps
                // reach onUserIntroduceClick, and is shown only on one's own page.
                holder.getIntroduceView().setText(ResourceUtils.getString(R.string.user_empty_user_introduce));
                holder.getIntroduceView().setEnabled(true);
                Drawable drawable = ResourceUtils.getDrawable(R.drawable.user_icon_introduce_edit);
                // Bounds are required because setCompoundDrawables, unlike the WithIntrinsicBounds
                // variant, draws using the drawable's current bounds.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                holder.getIntroduceView().setCompoundDrawables(null, null, drawable, null);
                holder.getIntroduceView().setCompoundDrawablePadding(DensityUtils.dpToPx(10.0F));
                holder.getIntroduceView().setVisibility(isSelf ? View.VISIBLE : View.GONE);
            }

            // The gift click opens the gift history on one's own page. On another user's page it
            // opens the gift dialog with source OTHER_HOME, but only when the context is an
            // Activity. Either action is skipped when no business service is available.
            RxUtils.bindClick(o -> {
                if (isSelf) {
                    if (BusinessServiceProvider.getBusinessService() != null) {
                        BusinessServiceProvider.getBusinessService().showGiftHistory(data.userId);
                    }
                } else {
                    if (context instanceof Activity) {
                        if (BusinessServiceProvider.getBusinessService() != null) {
                            BusinessServiceProvider.getBusinessService()
                                    .showGiftDialog(((AppCompatActivity) context).getSupportFragmentManager(), data, data.userId,
                                            GiftSource.OTHER_HOME);
                        }
                    }
                }
            }, holder.getGiftView());

            // This reads postEmpty as it stands now, so setPostEmpty needs a rebind to take
            // effect.
            holder.getPostEmptyLayout().setVisibility(postEmpty ? View.VISIBLE : View.GONE);
            holder.getCustomAvatarView().setVisibility(isSelf ? View.VISIBLE : View.GONE);

            // On one's own page the badge container is shown with the valid or the invalid badge
            // inside it, chosen by data.vip. On another user's page only the stranger badge shows,
            // and only for VIP users.
            holder.getVipBadgeContainer().setVisibility(isSelf ? View.VISIBLE : View.GONE);
            holder.getPersonalVipBadge().setVisibility(isSelf && data.vip ? View.VISIBLE : View.GONE);
            holder.getInvalidVipBadge().setVisibility(isSelf && !data.vip ? View.VISIBLE : View.GONE);
            holder.getVipBadgeContainer().setBackgroundResource(data.vip ? R.drawable.user_vip_badge_valid_bg : R.drawable.user_vip_badge_invalid_bg);
            holder.getStrangerVipBadge().setVisibility(!isSelf && data.vip ? View.VISIBLE : View.GONE);

            holder.getVisitRecordIcon().setVisibility(isSelf ? View.VISIBLE : View.GONE);
            holder.getVisitRecordNumView().setVisibility(isSelf ? View.VISIBLE : View.GONE);
            // This second visibility call replaces the one above, so the count badge is shown
            // exactly when visitRecordNum is positive.
            holder.getVisitRecordNumView().setVisibility(visitRecordNum <= 0 ? View.GONE : View.VISIBLE);
            // The text caps at two digits: 42 shows "42", and 150 shows "99+".
            holder.getVisitRecordNumView().setText(visitRecordNum > 0 && visitRecordNum < 100 ? visitRecordNum + "" : "99+");
            // One digit fits an 18dp badge, and anything wider gets 29dp: 7 gives 18dp and 12
            // gives 29dp.
            holder.getVisitRecordNumView().setWidth(DensityUtils.dpToPx(visitRecordNum > 0 && visitRecordNum < 10 ? 18.0F : 29.0F));

            // getHeight() returns 0 if the row has not been laid out yet, so this value can be 0
            // after an early bind.
            headerHeight = holder.itemView.getHeight();
        }
    }

    @Override
    public UserHeaderProvider.UserHeaderViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.user_layout_user_info_title, parent, false);
        return new UserHeaderViewHolder(view);
    }

    /**
     * Looks up the four views by id on each call and fades only the avatar, signature, day/post
     * line and introduction; the background and badges keep their alpha.
     */
    public void setHeaderAlpha(float alpha, View itemView) {
        itemView.findViewById(R.id.user_avatar).setAlpha(alpha);
        itemView.findViewById(R.id.userSignature).setAlpha(alpha);
        itemView.findViewById(R.id.dayAndPosts).setAlpha(alpha);
        itemView.findViewById(R.id.userIntroduce).setAlpha(alpha);
    }

    /**
     * Set only by the constructors; it decides whose avatar is loaded and which self-only controls
     * appear.
     */
    private boolean isSelf;

    private OnInfoClick infoClickListener;

    private OnJump2H5PageClick jumpListener;

    /**
     * With this constructor jumpListener stays null, so VIP-badge and visit-record taps do
     * nothing.
     */
    public UserHeaderProvider(boolean isSelf, OnInfoClick infoClickListener) {
        this.isSelf = isSelf;
        this.infoClickListener = infoClickListener;
    }

    /**
     * With this constructor infoClickListener stays null, so avatar, background, introduction and
     * custom-avatar taps do nothing.
     */
    public UserHeaderProvider(boolean isSelf, OnJump2H5PageClick jumpListener) {
        this.isSelf = isSelf;
        this.jumpListener = jumpListener;
    }

    /**
     * Delegates to the info-listener constructor, then also keeps the jump listener, so every
     * click target has a callback.
     */
    public UserHeaderProvider(boolean isSelf, OnInfoClick infoClickListener, OnJump2H5PageClick jumpListener) {
        this(isSelf, infoClickListener);
        this.jumpListener = jumpListener;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    public boolean isPostEmpty() {
        return postEmpty;
    }

    public void setPostEmpty(boolean postEmpty) {
        this.postEmpty = postEmpty;
    }

    /**
     * Takes effect on the next bind, where it picks the badge's visibility, text and width.
     */
    public void setVisitRecordNum(long num){
        visitRecordNum = num;
    }

    /**
     * The holder is its own click listener, and onClick forwards to the enclosing provider's
     * listeners by view id.
     */
    public class UserHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView signatureView;

        private TextView dayAndPostsView;

        private ImageView bgView;

        private SoulAvatarView avatarView;

        private TextView introduceView;

        private ImageView customAvatarView;

        private View postEmptyLayout;

        private ImageView giftView;

        /**
         * 会员徽标
         */
        private ConstraintLayout vipBadgeContainer;
        private LottieAnimationView personalVipBadge;
        private ImageView invalidVipBadge;
        private LottieAnimationView strangerVipBadge;

        /**
         * 用户足迹图标
         */
        private ImageView visitRecordIcon;

        /**
         * 用户访问数目
         */
        private TextView visitRecordNumView;

        public UserHeaderViewHolder(@NonNull View itemView) {
            super(itemView);

            signatureView = itemView.findViewById(R.id.userSignature);
            dayAndPostsView = itemView.findViewById(R.id.dayAndPosts);
            bgView = itemView.findViewById(R.id.user_bg);
            avatarView = itemView.findViewById(R.id.user_avatar);
            introduceView = itemView.findViewById(R.id.userIntroduce);
            customAvatarView = itemView.findViewById(R.id.customAvatar);
            giftView = itemView.findViewById(R.id.ivHomeGift);
            postEmptyLayout = itemView.findViewById(R.id.postEmptyLayout);

            personalVipBadge = itemView.findViewById(R.id.lav_personal_page_vip_badge);
            strangerVipBadge = itemView.findViewById(R.id.lav_stranger_page_vip_badge);
            vipBadgeContainer = itemView.findViewById(R.id.cl_personal_page_vip_badge_container);
            invalidVipBadge = itemView.findViewById(R.id.img_personal_invalid_vip_badge);

            visitRecordIcon = itemView.findViewById(R.id.img_visit_record);
            visitRecordNumView = itemView.findViewById(R.id.tv_record_num);

            // These four views use a plain click listener. The next three go through bindClick,
            // which wraps RxUtils.bindClick and still ends in onClick with the tapped view.
            avatarView.setOnClickListener(this);
            introduceView.setOnClickListener(this);
            bgView.setOnClickListener(this);
            customAvatarView.setOnClickListener(this);
            bindClick(vipBadgeContainer);
            bindClick(strangerVipBadge);
            bindClick(visitRecordIcon);
        }

        public TextView getDayAndPosts() {
            return dayAndPostsView;
        }

        public ImageView getBgView() {
            return bgView;
        }

        public LottieAnimationView getPersonalVipBadge() {
            return personalVipBadge;
        }

        public ImageView getInvalidVipBadge() {
            return invalidVipBadge;
        }

        public LottieAnimationView getStrangerVipBadge() {
            return strangerVipBadge;
        }

        public ImageView getVisitRecordIcon() {
            return visitRecordIcon;
        }

        public TextView getVisitRecordNumView() {
            return visitRecordNumView;
        }

        public SoulAvatarView getAvatarView() {
            return avatarView;
        }

        public TextView getSignatureView() {
            return signatureView;
        }

        public TextView getIntroduceView() {
            return introduceView;
        }

        public ImageView getCustomAvatarView() {
            return customAvatarView;
        }

        public ImageView getGiftView() {
            return giftView;
        }

        public View getPostEmptyLayout() {
            return postEmptyLayout;
        }

        public ConstraintLayout getVipBadgeContainer() {
            return vipBadgeContainer;
        }

        private void bindClick(View target) {
            RxUtils.bindClick(o -> onClick(target), target);
        }

        /**
         * Avatar, background, introduction and custom-avatar ids go to OnInfoClick. Both VIP badge
         * ids go to jump2VipH5Page. The visit icon logs its click event and opens
         * jump2MyMeetH5Page only when a jump listener exists.
         */
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.user_avatar) {
                if (getInfoClick() != null) {
                    getInfoClick().onAvatarClick();
                }
            } else if (id == R.id.user_bg) {
                if (getInfoClick() != null) {
                    getInfoClick().onUserBackgroundClick();
                }
            } else if (id == R.id.userIntroduce) {
                if (getInfoClick() != null) {
                    getInfoClick().onUserIntroduceClick();
                }
            } else if (id == R.id.customAvatar) {
                if (getInfoClick() != null) {
                    getInfoClick().onCustomAvatarClick();
                }
            } else if (id == R.id.cl_personal_page_vip_badge_container || id == R.id.lav_stranger_page_vip_badge) {
                if (getJumpListener() != null) {
                    getJumpListener().jump2VipH5Page();
                }
            } else if (id == R.id.img_visit_record) {
                if (getJumpListener() != null) {
                    EventTracker.trackClickOnly("HomeMain_ClickMyMeetUp");
                    getJumpListener().jump2MyMeetH5Page();
                }
            }
        }
    }

    public void onUsersUpdated(List<User> data) {

    }

    /**
     * Callbacks for taps on the header's own profile elements, sent from the holder's onClick.
     */
    public interface OnInfoClick {
        void onAvatarClick();

        void onUserBackgroundClick();

        void onUserIntroduceClick();

        void onCustomAvatarClick();
    }

    private OnInfoClick getInfoClick() {
        return infoClickListener;
    }

    /**
     * Callbacks for taps on the VIP badges and the visit-record icon.
     */
    public interface OnJump2H5PageClick {
        void jump2VipH5Page();

        void jump2MyMeetH5Page();
    }

    private OnJump2H5PageClick getJumpListener() {
        return jumpListener;
    }
}
