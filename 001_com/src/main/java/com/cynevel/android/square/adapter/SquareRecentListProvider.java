/*
 * Binds each row of a recycler list of recommended feed items, where a row is either a horizontal
 * list of party rooms, a native ad, or a user post. A post row has an avatar, a name, text, tags,
 * media attachments, a vote, like and comment counts and a publishing-progress strip. convert
 * reads the item's model type, lets PostViewHolder show the matching container, and then fills it;
 * for posts, bindPost runs a fixed sequence of bind helpers over the shared holder. Tag, image,
 * video and audio child views are pooled in provider-wide lists: each bind first returns the
 * previous row's children to the pools and then takes views back out. Single taps on the post,
 * images, videos, audio and location are delayed by a shared click clock, so that a second tap
 * inside the window becomes a double-tap like instead.
 */
package com.cynevel.android.square.adapter;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ad.AdLoader;

import analytics.Analytics;

import android.animation.AnimatorListenerAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import cn.jzvd.JZVideoPlayerSimple;
import cn.talvafen.android.ad.views.CustomNativeAdView;
import cn.talvafen.android.lib.common.view.DoubleClickLayout;
import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.basic.utils.DateUtils;
import cn.talvafen.lib.basic.utils.FileUtil;
import cn.talvafen.lib.basic.utils.log.SOLogUtil;
import cn.talvafen.lib.storage.request.callback.Callback;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.cynevel.android.middleware.post.Tag;
import com.cynevel.android.entity.share.ShareFrom;
import com.cynevel.android.entity.share.ShareRequest;
import com.cynevel.android.entity.share.SoulShareChannel;
import com.cynevel.android.entity.share.SoulShareType;
import com.cynevel.android.middleware.api.net.LikePostNet;
import com.cynevel.android.middleware.bean.Media;
import com.cynevel.android.middleware.bean.PreviewParams;
import com.cynevel.android.middleware.constant.VipSubBannerPos;
import com.cynevel.android.middleware.demand.chat.emoji.SoulEmojiTextWatcher;
import com.cynevel.android.middleware.demand.user.AvatarLoader;
import com.cynevel.android.middleware.demand.user.UserManager;
import com.cynevel.android.middleware.player.MusicPlayer;
import com.cynevel.android.middleware.post.Attachment;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.post.PostPosition;
import com.cynevel.android.middleware.post.PostVoteInfo;
import com.cynevel.android.middleware.post.RecommendPost;
import com.cynevel.android.middleware.utils.DialogUtils;
import com.cynevel.android.middleware.utils.ImageRectUtils;
import com.cynevel.android.middleware.utils.PostActions;
import com.cynevel.android.middleware.utils.PostHelper;
import com.cynevel.android.middleware.utils.TextFormatUtil;
import com.cynevel.android.middleware.utils.TimeUtil;
import com.cynevel.android.middleware.view.AudioPostView;
import com.cynevel.android.middleware.view.ExpandTextView;
import com.cynevel.android.middleware.view.SoulAvatarView;
import com.cynevel.android.middleware.view.VoteOperateView;
import com.cynevel.android.square.R;
import com.cynevel.android.square.page.PostListActivity;
import com.cynevel.android.square.page.tagpost.TagSquareActivity;
import com.cynevel.component.componentlib.service.detail.DetailService;

import detail.DetailServiceHolder;

import event.PostPreviewEvent;
import event.PostStatusEvent;

import app.util.event.EventBusUtils;

import image.ImageLoader;

import io.ChatService2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import main.MainServiceHolder;

import org.jetbrains.annotations.NotNull;

import party.PartyRoomAdapter;

import photo.PhotoSaver;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import publish.PublishServiceHolder;

import rx.RxScheduler;

import share.ShareServiceHolder;

import skin.support.content.res.SkinCompatResources;

import storage.StorageResult;

import transform.RoundCornerTransformation;

import transition.ImageTransitionOptions;

import user.UserServiceHolder;

import util.CollectionUtil;
import app.util.DensityUtils;
import util.NetworkUtil;
import app.util.ResourceUtils;
import app.util.ScreenUtils;
import util.SharedPrefsHelper;
import app.net.util.ToastUtils;
import util.VideoSizeUtil;
import util.ViewUtil;

import v4.FileNames;
import v4.IdUtils;
import app.util.JsonUtils;

import vip.VipBadgeHelper;

import renroro.RenroRoServiceHolder;

import vote.VoteUtils;

/**
 * Extends BaseItemProvider for RecommendItemInfo rows and listens to DoubleClickLayout events, so
 * touch coordinates reach showDoubleClickLike. One instance serves every row, so all its fields
 * and view pools are shared between rows, and setters such as setSquareSource must be called
 * before binding for every row to see the value.
 */
public class SquareRecentListProvider extends BaseItemProvider<RecommendPost.RecommendItemInfo, SquareRecentListProvider.PostViewHolder> implements DoubleClickLayout.OnEventListener {
    /**
     * Last touch position reported by a row's DoubleClickLayout through setTouchEvent;
     * showDoubleClickLike uses it to place the heart animation.
     */
    public float touchX;
    public float touchY;
    /**
     * Chosen at construction. Together with isFollowSquare it picks the share source in doShare
     * and allows the admin-topped flag in bindBadges.
     */
    public final boolean isPlanetSquare;
    public OnFollowClickListener followListener;
    public OnDislikeClickListener dislikeListener;
    public OnAdDislikeClickListener adDislikeListener;
    /**
     * Only read in onDislikeClick2, where it is one of the three conditions for the hasRecTag
     * argument passed to the dislike listener.
     */
    public boolean autoPlay = true;
    public String planet;
    public String squareSource;
    public Context context;
    public boolean isFollowSquare;
    /**
     * Recycled tag views. bindTags returns a row's old tags here, and obtainTagView takes the
     * first one back out, inflating a new view only when the list is empty.
     */
    public final List<TextView> tagViewPool = new ArrayList<>();
    /**
     * Image, video and audio pools are filled by recycleAttachmentViews according to each view's
     * key_file_type tag, and drained by obtainImageView, bindVideo and bindAudioView.
     */
    public final List<View> imageViewPool = new ArrayList<>();
    public final List<View> videoViewPool = new ArrayList<>();
    public final List<AudioPostView> audioViewPool = new ArrayList<>();
    public LayoutInflater inflater;
    public String tagName;
    public long tagId;
    /**
     * Read by bindInteractionTime: 0, 1 and 2 show the liked, commented or collected strip, while
     * the default of -1 or any other value hides it.
     */
    public int sortType = -1;
    /**
     * Provider-wide value handed to AudioPostView. bindInteractionTime overwrites it with PRAISE,
     * COMMENT or FOLLOW for sort types 0 to 2 and leaves it unchanged otherwise, so audio views
     * get whatever value it holds when they are bound or played.
     */
    public String interactionType = "squareRecommend";
    /**
     * Static, so the tap clock is shared by every provider instance and every row; 0 means no
     * first tap is pending.
     */
    public static long lastClickTime;
    /**
     * Length of the double-tap window. handleClickTiming compares tap gaps against it, and the
     * delayed single-tap handlers sleep for it before acting.
     */
    public static final long CLICK_DELAY_MILLIS = 220L;
    // 是否处于双击如果阶段（第一次单击时间后一定时间内）
    public boolean inDoubleClickWait;
    /**
     * Set only by the four-argument constructor. It is passed to the dislike listener, and when
     * true it forces the hasRecTag flag to false.
     */
    public final boolean isRecommendTab;
    //展开收起
    public final SparseIntArray expandStates = new SparseIntArray();
    public String vipBadgeSource;
    // 为 true 时会员徽章入口不带位置参数
    public boolean vipBadgeWithoutPos = false;
    /**
     * 缩略图上下左右的边距
     */
    public final int horizontalSpacing;
    /**
     * Margins given to newly inflated tag views: 8dp to the right and 10dp above, converted to
     * pixels once in the constructor.
     */
    public final int tagHorizontalMargin;
    public final int tagTopMargin;
    /**
     * 图片缩略图尺寸
     */
    public final int imageSize;

    public final boolean showAdminTop = false;

    /**
     * Default provider: not a planet or follow square and not the recommend tab.
     */
    public SquareRecentListProvider(Context context) {
        this(context, false, false,false);
    }

    /**
     * Passes isTabSquare as both isPlanetSquare and isRecommendTab, so a tab square is also
     * treated as the recommend tab.
     */
    public SquareRecentListProvider(Context context, boolean isTabSquare) {
        this(context, isTabSquare, false, isTabSquare);
    }

    /**
     * Delegates to the two-argument form and then overwrites isFollowSquare, because that
     * constructor always passes false for it.
     */
    public SquareRecentListProvider(Context context, boolean isTabSquare, boolean isFollowSquare) {
        this(context, isTabSquare);
        this.isFollowSquare = isFollowSquare;
    }


    /**
     * Stores the flags and converts the spacing, tag margins and thumbnail size from dp to pixels
     * once, so every bind reuses the same pixel values.
     */
    public SquareRecentListProvider(Context context, boolean isPlanetSquare, boolean isFollowSquare, boolean isRecommendTab) {
        this.context = context;
        this.isRecommendTab = isRecommendTab;
        this.isPlanetSquare = isPlanetSquare;
        this.isFollowSquare = isFollowSquare;
        horizontalSpacing = DensityUtils.dpToPx(5.0f);
        tagHorizontalMargin = DensityUtils.dpToPx(8);
        tagTopMargin = DensityUtils.dpToPx(10);
        imageSize = DensityUtils.dpToPx(98);
    }

    public boolean hasHeader() {
        return false;
    }

    @Override
    public void convert(Context mContext, RecommendPost.RecommendItemInfo item, PostViewHolder helper, int position) {
        int modelType = item.getModelType();

        helper.showContentType(modelType);
        if (modelType == 2) {
            bindRoomList(item, helper, position);
            if (item.getRoomList() != null) {
                SOLogUtil.info("广场帖子 房间推荐 "+item.getRoomList().size());
            }
        } else if (modelType == 3) {
            bindAdView(helper, position);
        } else {
            SOLogUtil.debug("广场帖子 普通");
            bindPost(item, helper, position);
        }
    }

    /**
     * Leaves the room list unchanged when the item or its room list is null; otherwise the holder
     * builds a fresh adapter for the rooms.
     */
    public final void bindRoomList(RecommendPost.RecommendItemInfo info, PostViewHolder helper, int position) {
        if (info == null || info.getRoomList() == null) {
            return;
        }
        helper.bindRoomItems(info.getRoomList());

    }


    /**
     * Empties the ad container before each bind, so a recycled row never shows two ads. The
     * context must be an Activity because of the cast, and if no ad view is available the
     * container stays empty.
     */
    public void bindAdView(PostViewHolder helper, int position) {
        helper.adContainer.removeAllViews();
        CustomNativeAdView nativeAdView = AdLoader.INSTANCE.getNativeAdView((Activity) context);
        if (nativeAdView != null) {
            nativeAdView.setAdDislikeListener(() -> {
                dispatchAdDislike(position);
            });
            helper.adContainer.addView(nativeAdView);
        }

    }

    /**
     * Forwards the position captured at bind time to the ad dislike listener, and does nothing
     * when no listener is set.
     */
    private void dispatchAdDislike(int position) {
        OnAdDislikeClickListener listener = adDislikeListener;
        if (listener != null) {
            listener.onAdDislikeClick(position);
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }


    /**
     * Fills a post row and returns at once for a null item or post. Any exception thrown by a
     * helper is printed and stops the rest of the bind, leaving the later views as they were.
     */
    public final void bindPost(RecommendPost.RecommendItemInfo item, PostViewHolder helper, int position) {
        if (item == null || item.getPost() == null) {
            return;
        }
        Post mPost = item.getPost();
        try {
            SOLogUtil.info("post = " + mPost + ",position = " + position);
            //视图隐藏
            helper.stubView.setVisibility(position==0? View.GONE:View.VISIBLE);
            // The more icon is shown only for posts that are neither authored by the current user
            // nor marked creator; the sending branch below hides it again.
            helper.moreIcon.setVisibility(!UserManager.getUserId().equals(mPost.authorId) && !mPost.creator ? View.VISIBLE : View.GONE);
            // Copies the provider's current tag id into the post on every bind.
            mPost.localCurrentTagId = tagId;
            helper.setItem(item);
            helper.doubleClickAnimView.setVisibility(View.GONE);
            helper.doubleClickLayout.setTag(helper);
            // The item is stored under key_item_post on both the attachment container and the row
            // view. itemClickListener and the audio listener walk up from the clicked view until
            // they find this tag.
            helper.attachContainer.setTag(R.id.key_item_post, item);
            helper.attachContainer.setTag(R.id.key_post_id, mPost.id);
            helper.itemView.setTag(R.id.key_item_post, item);
            helper.itemView.setTag(R.id.key_post_source, squareSource);
            helper.itemView.setTag(R.id.key_post_tagname, tagName);
            // Taps on the post body go through the double-tap clock in onPostClicked rather than
            // opening the detail immediately.
            helper.doubleClickLayout.setOnClickListener(v -> onPostClicked(helper, mPost, v));
            // 设置徽章
            bindBadges(helper, mPost);
            //清除内容区域
            clearCloverLayout(helper);
            // 绑定头像
            bindAvatar(helper, mPost);
            //绑定用户名
            bindUserName(helper, mPost);
            //绑定内容
            bindContent(helper, mPost, position);
            // Tags are rebuilt from the tag pool. Recycling must come before bindAttachments,
            // because recycling removes every child of the attachment container, including any
            // that bindAttachments would have just added.
            bindTags(helper, mPost);
            //清理附件
            recycleAttachmentViews(helper);
            // 绑定帖子附件
            bindAttachments(helper, mPost, position);
            //绑定投票
            bindVote(helper, mPost);
            bindInteraction(helper, mPost);
            // Also updates the provider-wide interactionType that audio views read.
            bindInteractionTime(helper, mPost);
            bindFollowButton(helper, mPost);

            // A post still tied to a local publish shows the progress strip instead of the date.
            // sendStatus 2 means sending, 1 succeeded and 0 failed.
            if (mPost.isSend) {
                helper.moreIcon.setVisibility(View.GONE);
                helper.progressLayout.setVisibility(View.VISIBLE);
                helper.timeView.setVisibility(View.GONE);

                helper.sendStatusView.setVisibility(View.VISIBLE);
                switch (mPost.sendStatus) {
                    // While sending, the row is dimmed to 0.7 alpha and the bar animates from 0 to
                    // 95 over 1.2 seconds; the success case later sets it to 100.
                    case 2:
                        helper.stubView.setAlpha(0.7f);
                        helper.contentLayout.setAlpha(0.7f);
                        helper.llcLayout.setAlpha(0.7f);
                        helper.progressDeleteIcon.setVisibility(View.GONE);
                        helper.stateProgressBar.setVisibility(View.VISIBLE);
                        helper.progressStateIcon.setVisibility(View.INVISIBLE);
                        helper.progressStatusView.setTextColor(ResourceUtils.getColor(R.color.color_s_00));
                        helper.progressStatusView.setText(ResourceUtils.getString(R.string.post_progress_posting));
                        helper.sendStatusView.setText(ResourceUtils.getString(R.string.square_sending));
                        //发送中
                        ValueAnimator sendVa = ValueAnimator.ofFloat(0, 95);
                        sendVa.setDuration(1200);
                        sendVa.addUpdateListener(
                                animation -> updateSendProgress(helper, animation)
                        );
                        sendVa.start();
                        break;
                    // On success, isSend is cleared, so the next bind of this post takes the
                    // normal branch. The strip then fades from alpha 1 to 0 over one second.
                    case 1:
                        //发送成功
                        mPost.isSend = false;
                        mPost.sendStatus = 1;
                        helper.progressDeleteIcon.setVisibility(View.GONE);
                        helper.stateProgressBar.setVisibility(View.GONE);
                        helper.progressStateIcon.setVisibility(View.VISIBLE);
                        helper.progressStateIcon.setImageResource(R.drawable.explore_icon_releasesucced_normal);
                        helper.progressStatusView.setText(ResourceUtils.getString(R.string.post_progress_succeeded));
                        helper.sendStatusView.setText(ResourceUtils.getString(R.string.square_just_now));

                        helper.progressStatusView.setTextColor(ResourceUtils.getColor(R.color.color_s_00));
                        helper.postProgressBar.setProgress(100);
                        // fadeOutSendSuccess hides the strip and restores full alpha only when the
                        // animated value reaches exactly 0, which is this animator's final value.
                        ValueAnimator successVa = ValueAnimator.ofFloat(1, 0);
                        successVa.setDuration(1000);

                        successVa.addUpdateListener(
                                animation -> fadeOutSendSuccess(helper, mPost, animation)
                        );

                        successVa.start();
                        break;
                    // On failure, isSend is also cleared. The delete and reload icons become
                    // visible and the bar is shown full in the failure color; taps on both icons
                    // are handled in itemClickListener.
                    case 0:
                        //发送失败
                        mPost.isSend = false;
                        mPost.sendStatus = 0;
                        helper.stubView.setAlpha(0.7f);
                        helper.contentLayout.setAlpha(0.7f);
                        helper.llcLayout.setAlpha(0.7f);
                        helper.progressDeleteIcon.setVisibility(View.VISIBLE);
                        helper.stateProgressBar.setVisibility(View.GONE);
                        helper.progressStateIcon.setVisibility(View.VISIBLE);
                        helper.progressStateIcon.setImageResource(R.drawable.explore_icon_publishreload_normal);
                        helper.progressStatusView.setText(ResourceUtils.getString(R.string.post_progress_failed));
                        helper.sendStatusView.setText("");
                        helper.progressStatusView.setTextColor(ResourceUtils.getColor(R.color.color_s_11));
                        helper.postProgressBar.setProgress(100);
                        helper.postProgressBar.setProgressTintList(ColorStateList.valueOf(ResourceUtils.getColor(R.color.color_s_11)));
                    default:
                        break;
                }
            } else {
                // Normal posts undo the alpha and visibility changes that the sending branch may
                // have left on this recycled holder, then show the creation date.
                helper.stubView.setAlpha(1.0f);
                helper.contentLayout.setAlpha(1.0f);
                helper.llcLayout.setAlpha(1.0f);
                helper.progressLayout.setVisibility(View.GONE);
                helper.timeView.setVisibility(View.VISIBLE);
                helper.sendStatusView.setVisibility(View.GONE);
                helper.progressDeleteIcon.setVisibility(View.GONE);

                String time = TimeUtil.formatDate(mPost.utcCreateTime, "yyyy/MM/dd");
                helper.timeView.setText(time);
            }
            // Posted to the title view so that it runs after layout, when the measured widths that
            // adjustNameLayout compares are available.
            helper.titleView.post(() -> adjustNameWidth(helper, mPost));

            // 设置位置信息
            PostPosition postPosition = mPost.postPositionResModel;
            // The location row is shown only for a non-empty position string. Its text is cleared
            // otherwise, so a recycled row does not keep the previous place.
            if (postPosition != null && !TextUtils.isEmpty(postPosition.position)) {
                helper.positionLayout.setVisibility(View.VISIBLE);
                helper.locationView.setText(mPost.postPositionResModel.position);
            } else {
                helper.positionLayout.setVisibility(View.GONE);
                helper.locationView.setText("");
            }
            // Location taps also go through the double-tap clock; see onPositionClickDelayed.
            helper.positionLayout.setOnClickListener(v -> onPositionClicked(helper, mPost, v));

            //匿名用户没有关注按钮
            //列表中自己也没有关注按钮
            helper.chatView.setVisibility(isAnonymousAuthor(mPost) || (mPost.authorId.equals(UserManager.getUserId())) ? View.GONE : View.VISIBLE);


            //右上角置顶
            if (mPost.isTagTop) {
                helper.hotTagIcon.setVisibility(View.VISIBLE);
            } else {
                helper.hotTagIcon.setVisibility(View.GONE);
            }
        } catch (Exception e) {

            // Catching here keeps one malformed post from breaking the whole list, at the cost of
            // a partially bound row.
            e.printStackTrace();
        }
    }

    /**
     * Picks the title text in priority order: anonymous, own post, soulmate, followed author or
     * PLANET mode, and then the author's planet. The anonymous, soulmate and followed branches
     * also reset the title to wrap-content width and return early.
     */
    public final void bindUserName(PostViewHolder holder, Post post) {
        // 匿名
        if (isAnonymousAuthor(post)) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            holder.titleView.setLayoutParams(params);
            // An anonymous post marked creator shows the me string; other anonymous posts show the
            // generic name.
            holder.titleView.setText(post.creator ? ResourceUtils.getString(R.string.common_me) : ResourceUtils.getString(R.string.common_souler));
            holder.titleView.setTextColor(SkinCompatResources.c(context, R.color.color_s_03));
            return;
        }
        holder.titleView.setTextColor(SkinCompatResources.getColor(context, R.color.color_s_00));
        StringBuilder title = new StringBuilder();

        // Own posts fall through to the shared setText at the end, keeping the default text color
        // set above.
        if (UserManager.getUserId().equals(post.authorId)) {
            title.append(ResourceUtils.getString(R.string.common_me));
        } else if (post.soulmate) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            holder.titleView.setLayoutParams(params);
            holder.titleView.setText(String.format("#%s", ResourceUtils.getString(R.string.square_from_soulmate_space)));
            return;
        } else if (post.followedAuthor || "PLANET".equals(planet)) {
            //关注人
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            holder.titleView.setLayoutParams(params);
            holder.titleView.setText(post.authorSignature);
            holder.titleView.setTextColor(SkinCompatResources.getColor(context, R.color.color_s_03));
            return;
        } else {
            // A missing planet is written into the post itself with the default string, so later
            // reads of authorPlanet, such as the title click, see that string.
            if (post.authorPlanet == null) {
                title.append(ResourceUtils.getString(R.string.square_from_planet));
                post.authorPlanet = ResourceUtils.getString(R.string.square_from_planet);
            } else {
                // For these square sources the planet is shown with a leading #, so abc becomes
                // #abc; other sources show it bare.
                if ("FOLLOW_SQUARE".equals(squareSource) || "RECOMMEND_SQUARE".equals(squareSource) || "TOP_SQUARE".equals(squareSource) || "TAG_SQUARE".equals(squareSource) || "SEARCH_RESULT_SQUARE".equals(squareSource) || "NOTICE_LIST".equals(squareSource)) {
                    title.append(String.format("#%s", post.authorPlanet));
                } else {
                    title.append(post.authorPlanet);
                }
            }
        }
        holder.titleView.setText(title);
    }


    /**
     * Hands the formatted text, a width of screen minus 96dp, and the saved expand state for this
     * position to ExpandTextView. Whitespace-only text hides the view.
     */
    public final void bindContent(PostViewHolder helper, Post post, int position) {
        if (post == null) {
            return;
        }
        if (post.content == null || post.content.isEmpty() || post.content.trim().equals("")) {
            helper.contentText.setVisibility(View.GONE);
        } else {
            helper.contentText.setVisibility(View.VISIBLE);
            helper.contentText.setText(TextFormatUtil.format(post.content, post), post,
                    ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(96), expandStates.get(position), post.content);
            helper.contentText.setExpandListener(new ExpandTextView.OnExpandListener() {
                @Override
                public void onExpand(ExpandTextView view) {
                    // The listener writes the state back by adapter position, so the row reopens
                    // expanded or shrunk when it is rebound.
                    expandStates.put(position, 1);
                }

                @Override
                public void onShrink(ExpandTextView view) {
                    expandStates.put(position, 0);
                }
            });
        }

    }

    @Override
    public PostViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        this.inflater = layoutInflater;
        return new PostViewHolder(layoutInflater.inflate(R.layout.square_item_square_post, viewGroup, false));
    }

    /**
     * Inner class, so its click handlers can read provider fields such as the listeners,
     * squareSource, vipBadgeSource and autoPlay.
     */
    public class PostViewHolder extends BaseViewHolder<RecommendPost.RecommendItemInfo> {
        public FrameLayout headLayout;
        public TextView titleView;
        public TextView chatView;
        public TextView locationView;
        public LinearLayout positionLayout;
        public TextView timeView;
        public ImageView hotTagIcon;
        public FrameLayout attachContainer;
        public ExpandTextView contentText;
        public FlexboxLayout tagLayout;
        public TextView likeCountView;
        public TextView commentCountView;
        public LottieAnimationView likeAnimView;
        public DoubleClickLayout doubleClickLayout;
        public LottieAnimationView doubleClickAnimView;
        public LinearLayout squareLayout;
        public LinearLayout commentLayout;
        public LinearLayout shareLayout;

        public LinearLayout titleLayout;
        public RelativeLayout llcLayout;
        public ImageView llcTypeIcon;
        public TextView llcDesView;
        public ImageView moreIcon;
        public SoulAvatarView avatarView;
        public FrameLayout cloverAnimLayout;
        public View stubView;
        public ConstraintLayout progressLayout;
        public ImageView progressStateIcon;
        public TextView progressStatusView;
        public TextView sendStatusView;
        public ImageView progressDeleteIcon;
        public ProgressBar stateProgressBar, postProgressBar;
        public RelativeLayout contentLayout;
        public TextView hotFlagView;
        public VoteOperateView voteView;
        public TextView votedPeopleView;
        public View anonymousFlagView;
        public View vipBadgeView;
        public View certificationView;
        public ConstraintLayout roomListLayout;
        public TextView roomTitleView;
        public TextView roomMoreView;
        public RecyclerView roomRecyclerView;

        public FrameLayout adContainer;

        /**
         * Looks up every child view once. The room and ad views are bound first, then the post
         * views, and click listeners are wired here rather than on every bind.
         */
        public PostViewHolder(View itemView) {
            super(itemView);
            bindRoomViews(itemView);

            squareLayout = (LinearLayout) itemView.findViewById(R.id.ll_square);
            doubleClickLayout = itemView.findViewById(R.id.ll_double);
            commentLayout = itemView.findViewById(R.id.ll_comment);
            shareLayout = itemView.findViewById(R.id.ll_share);
            hotTagIcon = itemView.findViewById(R.id.iv_hot_square_tag);
            progressStatusView = (TextView) itemView.findViewById(R.id.tv_state_post_progress_square);
            sendStatusView = itemView.findViewById(R.id.sendStatus);
            progressLayout = (ConstraintLayout) itemView.findViewById(R.id.cl_post_progress_square);
            progressStateIcon = (ImageView) itemView.findViewById(R.id.iv_state_progress_square);
            progressDeleteIcon = (ImageView) itemView.findViewById(R.id.iv_delete_progress_post_square);
            postProgressBar = (ProgressBar) itemView.findViewById(R.id.pb_post_progress_square);
            stateProgressBar = (ProgressBar) itemView.findViewById(R.id.pb_state_progress_square);

            llcLayout = (RelativeLayout) itemView.findViewById(R.id.rlLLCView);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.rl_content_post);
            avatarView = itemView.findViewById(R.id.img_avatar);
            positionLayout = itemView.findViewById(R.id.ll_position);
            titleView = itemView.findViewById(R.id.tv_title);
            chatView = itemView.findViewById(R.id.tvChat);
            headLayout = itemView.findViewById(R.id.headLayout);
            locationView = itemView.findViewById(R.id.square_item_location);
            timeView = itemView.findViewById(R.id.tv_time);
            contentText = itemView.findViewById(R.id.square_item_text);
            attachContainer = itemView.findViewById(R.id.container_attach);
            // Makes the provider receive this row's touch events, which feed touchX and touchY.
            doubleClickLayout.setOnEventListener(SquareRecentListProvider.this);
            commentCountView = itemView.findViewById(R.id.square_item_comment);
            likeCountView = itemView.findViewById(R.id.square_item_like);
            likeAnimView = itemView.findViewById(R.id.lotLike);
            moreIcon = itemView.findViewById(R.id.ivMore);
            tagLayout = itemView.findViewById(R.id.square_item_liushi);
            doubleClickAnimView = itemView.findViewById(R.id.like_animator);
            titleLayout = itemView.findViewById(R.id.titleLayout);
            llcTypeIcon = (ImageView) itemView.findViewById(R.id.iv_llc_type);
            llcDesView = (TextView) itemView.findViewById(R.id.tv_llc_des);

            cloverAnimLayout = itemView.findViewById(R.id.cloverAnimLayout);
            stubView = itemView.findViewById(R.id.stub_view);
            hotFlagView = itemView.findViewById(R.id.tvHotFlag);

            voteView = itemView.findViewById(R.id.vov_vote);
            votedPeopleView = itemView.findViewById(R.id.tv_voted_number_of_people);
            anonymousFlagView = itemView.findViewById(R.id.tvAnonymousFlag);
            vipBadgeView = itemView.findViewById(R.id.img_vip_badge);
            certificationView = itemView.findViewById(R.id.ivUserCertification);

            // Attaches the emoji watcher once per holder, since the constructor runs once while
            // the text is reset on every bind.
            contentText.addTextChangedListener(new SoulEmojiTextWatcher(contentText));
            //点击事件
            headLayout.setOnClickListener(itemClickListener);
            titleView.setOnClickListener(itemClickListener);
            commentLayout.setOnClickListener(itemClickListener);
            progressDeleteIcon.setOnClickListener(itemClickListener);
            progressStateIcon.setOnClickListener(itemClickListener);
            // Long presses are logged but not consumed, because the listener returns false.
            itemView.setOnLongClickListener(itemLongClickListener);

            bindClicks();
        }


        /**
         * Binds the room list and ad container views and routes taps on the more label through
         * RxScheduler.bindClicks.
         */
        public final void bindRoomViews(View itemView) {
            roomListLayout = itemView.findViewById(R.id.cl_roomlist_item_square);
            adContainer =itemView.findViewById(R.id.adContainer);
            roomMoreView = itemView.findViewById(R.id.tv_more_roomlist_item_square);
            roomTitleView = itemView.findViewById(R.id.tv_title_roomlist_item_square);
            roomRecyclerView = itemView.findViewById(R.id.rv_item_roomlist_square);
            RxScheduler.bindClicks(this::onRoomMoreClick, roomMoreView);
        }

        public void onRoomMoreClick(Object o) throws Exception {
            RenroRoServiceHolder.get().toRenroRoRoomList(8);
            Analytics.trackEvent("Square_TapMoreRooms");
        }


        /**
         * Like taps on either the count or the animation, and share, dislike, chat and VIP badge
         * taps, all go through RxScheduler.bindClicks.
         */
        public final void bindClicks() {
            RxScheduler.bindClicks(this::onLikeClick, likeCountView, likeAnimView);
            RxScheduler.bindClicks(this::onShareClick, shareLayout);
            bindDislikeClick();
            bindChatClick();
            RxScheduler.bindClicks(this::onVipBadgeClick, vipBadgeView);
        }

        /**
         * With vipBadgeWithoutPos set, the VIP entry opens without the banner position; in both
         * cases vipBadgeSource is passed as the source.
         */
        private void onVipBadgeClick(Object o) throws Exception {
            //开通会员流程，入口
            if (vipBadgeWithoutPos) {
                VipBadgeHelper.openVipBadge(vipBadgeSource);
            } else {
                VipBadgeHelper.openVipBadgeWithPos(VipSubBannerPos.VIP_BADGE_POS, vipBadgeSource);
            }
        }

        public final void bindChatClick() {
            RxScheduler.bindClicks(this::onChatClick, chatView);
        }

        /**
         * Requires a connection, an item with a post, and a post id other than 0. A followed
         * author opens a conversation; otherwise the follow listener receives the adapter position
         * and the post.
         */
        private void onChatClick(Object o) throws Exception {
            Analytics.trackEvent("PostSquare_ClickChat");
            if (!NetworkUtil.isConnected()) {
                ToastUtil.show(ResourceUtils.getString(R.string.common_connection_error), false, 1);
                return;
            }
            Post post = getItem().getPost();
            if (post == null) {
                return;
            }
            if (post.id == 0) {
                return;
            }
            if (post.followedAuthor) {
                if (ChatService2.get() != null) {
                    ChatService2.get().toConversation(post.authorId);
                }
            } else {
                if (followListener != null) {
                    followListener.onFollowClick(getAdapterPosition(), post);
                }
            }
        }

        public final void bindDislikeClick() {
            RxScheduler.bindClicks(this::onDislikeClick2, moreIcon);
        }

        /**
         * Exactly one of the room list, post and ad containers is visible per row. Model type 2
         * also records a display event each time it is bound.
         */
        public void showContentType(int modelType) {
            if (modelType == 2) {
                Analytics.trackDisplay("Square_RenroRoRoomCard");
                roomListLayout.setVisibility(View.VISIBLE);
                squareLayout.setVisibility(View.GONE);
                adContainer.setVisibility(View.GONE);
            } else if (modelType == 3) {
                roomListLayout.setVisibility(View.GONE);
                squareLayout.setVisibility(View.GONE);
                adContainer.setVisibility(View.VISIBLE);

            } else {
                roomListLayout.setVisibility(View.GONE);
                squareLayout.setVisibility(View.VISIBLE);
                adContainer.setVisibility(View.GONE);
            }
        }

        private void onLikeClick(Object o) throws Exception {
            doLike(true);
        }

        private void onShareClick(Object o) throws Exception {
            doShare();
        }


        /**
         * Ignores posts without an id. hasRecTag is true only when the post has a recTag, autoPlay
         * is on, and this is not the recommend tab.
         */
        private void onDislikeClick2(Object o) throws Exception {
            Post post = getItem().getPost();
            if (post == null) {
                return;
            }
            if (post.id == 0) {
                return;
            }
            //不喜欢
            if (dislikeListener != null) {
                dislikeListener.onDislikeClick(getAdapterPosition(), getItem(),
                        !TextUtils.isEmpty(post.recTag) && autoPlay && !isRecommendTab, isRecommendTab, squareSource, isAnonymousAuthor(post));
            }
        }

        /**
         * isPraise true comes from the like button and toggles the like, sending the current liked
         * flag. false comes from a double tap and sends a request only when the post is not yet
         * liked, so double taps never unlike.
         */
        public final void doLike(boolean isPraise) {
            Post post = getItem().getPost();
            if (post == null) {
                return;
            }
            if (post.id == 0) {
                return;
            }
            //like
            Analytics.trackEvent("PostSquare_ClickLike");
            if (isPraise) {
                // authorId must parse as a long; otherwise Long.parseLong throws before the
                // request is sent.
                new LikePostNet().request(post.postInteractionInfoModel.liked, post.id, Long.parseLong(post.authorId), (liked, likeCount) -> updateLikeState(post, liked, likeCount));
            } else {
                if (!post.postInteractionInfoModel.liked) {
                    new LikePostNet().request(post.postInteractionInfoModel.liked, post.id, Long.parseLong(post.authorId), (liked, likeCount) -> updateLikeCount(post, liked, likeCount));
                }
            }
        }

        /**
         * Builds share parameters from the post id and the numeric author id. The share source is
         * FOLLOW_SQUARE_SHARE for the follow square, RECENT_SQUARE_SHARE for the planet square,
         * and None otherwise; the follow flag wins when both are set.
         */
        public final void doShare() {

            Post post = getItem().getPost();
            if (post == null) {
                return;
            }
            if (post.id == 0) {
                return;
            }
            //分享
            if (ShareServiceHolder.get() != null) {

                ArrayMap<String, Object> params = new ArrayMap<>();
                params.put("postId", post.id);
                params.put("authorId", Long.parseLong(post.authorId));
                ShareFrom shareFrom = ShareFrom.None;
                if (isFollowSquare) {
                    shareFrom = ShareFrom.FOLLOW_SQUARE_SHARE;
                } else if (isPlanetSquare) {
                    shareFrom = ShareFrom.RECENT_SQUARE_SHARE;
                }
                ShareServiceHolder.get().sharePost((Activity) SquareRecentListProvider.this.context, new ShareRequest(SoulShareType.POST, SoulShareChannel.NeedToSelect, params, -1, shareFrom));
            }
        }

        /**
         * likeCount from the callback is added as a delta: with 10 likes and a delta of 1, the
         * stored count becomes 11. The text color and animation follow the new liked state.
         */
        private void updateLikeState(Post post, boolean isPraise, int likeCount) {
            post.postInteractionInfoModel.liked = isPraise;
            post.postInteractionInfoModel.likeCount = post.postInteractionInfoModel.likeCount + likeCount;
            likeCountView.setText(post.getLikeNumbers(false));
            likeCountView.setTextColor(SkinCompatResources.getColor(SquareRecentListProvider.this.context, isPraise ? R.color.square_color_liked : R.color.color_s_05));
            likeAnimView.setAnimation(isPraise ? R.raw.common_post_like : R.raw.common_post_dislike);
            likeAnimView.z();
        }

        /**
         * Same count update as updateLikeState, but the color and animation change only when the
         * result is liked, since this path never unlikes.
         */
        private void updateLikeCount(Post post, boolean isPraise, int likeCount) {
            post.postInteractionInfoModel.liked = isPraise;
            post.postInteractionInfoModel.likeCount = post.postInteractionInfoModel.likeCount + likeCount;
            likeCountView.setText(post.getLikeNumbers(false));
            if (isPraise) {
                likeCountView.setTextColor(SkinCompatResources.getColor(SquareRecentListProvider.this.context, R.color.square_color_liked));
                likeAnimView.setAnimation(R.raw.common_post_like);
                likeAnimView.z();
            }

        }

        /**
         * Opens the room at the tapped index of the list that was captured when the adapter was
         * bound.
         */
        public void onRoomItemClick(List<RecommendPost.RecommendItemInfo.PartyRoomItem> roomItemList, BaseQuickAdapter baseQuickAdapter, View view, int position) {
            Analytics.trackEvent("Square_TapRoomCard");
            RenroRoServiceHolder.get().toRenroRoActivity(roomItemList.get(position).getId(), 13);

        }

        /**
         * A new PartyRoomAdapter is created on every bind, with a click handler that closes over
         * this row's room list.
         */
        public void bindRoomItems(List<RecommendPost.RecommendItemInfo.PartyRoomItem> roomItemList) {
            PartyRoomAdapter partyRoomAdapter = new PartyRoomAdapter();
            roomRecyclerView.setAdapter(partyRoomAdapter);
            partyRoomAdapter.d2(((adapter, view, position) -> onRoomItemClick(roomItemList, adapter, view, position)));
            partyRoomAdapter.U1(roomItemList);
            SOLogUtil.info("广场群聊推荐 个数 "+roomItemList.size());

        }
    }

    public void setAdDislikeListener(OnAdDislikeClickListener listener) {
        this.adDislikeListener = listener;
    }

    public void setDislikeListener(OnDislikeClickListener listener) {
        this.dislikeListener = listener;
    }

    public void setFollowListener(OnFollowClickListener listener) {
        this.followListener = listener;
    }

    public void setVipBadgeWithoutPos(boolean vipBadgeWithoutPos) {
        this.vipBadgeWithoutPos = vipBadgeWithoutPos;
    }

    /**
     * Anonymous authors are those whose parsed author id is negative; a null post counts as not
     * anonymous.
     */
    public final boolean isAnonymousAuthor(Post post) {
        if (post == null) {
            return false;
        }
        return IdUtils.parseAuthorId(post.authorId) < 0;
    }

    /**
     * Shared by the header, title, comment area, progress icons, tag views and hot flag. It finds
     * the row's item by walking up the parents, then branches on the clicked view's id.
     */
    public final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Returns when no view within the search depth carries a RecommendItemInfo tag.
            Object object = findPostInParents(v, 0);
            if (!(object instanceof RecommendPost.RecommendItemInfo)) {
                return;
            }

            RecommendPost.RecommendItemInfo item = (RecommendPost.RecommendItemInfo) object;
            Post post = item.getPost();

            int id = v.getId();
            if (id == R.id.headLayout) {//右上角用户头像
                openAuthorProfile(context, post);

            } else if (id == R.id.iv_state_progress_square) {
                // A succeeded post (status 1) is not resent; otherwise the post is serialized to
                // JSON and handed to the publish service.
                if (post.sendStatus == 1) {
                    return;
                }
                if (PublishServiceHolder.get() != null) {
                    PublishServiceHolder.get().publishResend(context, JsonUtils.toJson(post));
                }

            } else if (id == R.id.iv_delete_progress_post_square) {
                // Only after confirmation is the failed post removed and a PostStatusEvent with
                // status 1 posted.
                DialogUtils.showConfirmDialog(v.getContext(), ResourceUtils.getString(R.string.post_progress_cancel_posting_popup_content), new DialogUtils.ConfirmCallback() {
                    @Override
                    public void sure() {
                        super.sure();
                        PostActions.removeFailed(post, false);
                        EventBusUtils.post(new PostStatusEvent(post, 1));
                    }
                });
            } else if (id == R.id.ll_comment) {
                Analytics.trackEvent("PostSquare_ClickComment");
                if (post == null) {
                    return;
                }
                if (post.id == 0) {
                    return;
                }
                if (DetailServiceHolder.get() != null) {
                    String json = JsonUtils.toJson(post);
                    // Opens the detail with the third argument true, whereas a tap on the post
                    // body goes through jumpToPostDetail with false.
                    DetailServiceHolder.get().toPostDetail(json, UserManager.getUserId().equals(post.authorId), true, "squarePost");
                }

            } else if (id == R.id.key_tag_id) {//话题
                // The Tag object stored under key_data by bindTags is preferred. If reading it
                // fails, for example when that tag is missing, the view's text is used as the tag
                // name instead.
                String tagName = ((TextView) v).getText().toString();
                try {
                    Tag tag = (Tag) v.getTag(R.id.key_data);
                    TagSquareActivity.openTagSquare("#" + tag.name, tag.id);
                } catch (Exception e) {
                    TagSquareActivity.openTagSquareByName(tagName);
                }
            } else if (id == R.id.tvHotFlag) {
                PostListActivity.openList(ResourceUtils.getString(R.string.square_admin_topped), 3);
            } else if (id == R.id.tv_title) {
                if (isAnonymousAuthor(post)) {
                    return;
                }
                // Only a non-followed post by another user, outside PLANET mode, opens the planet
                // list; this matches the case where bindUserName shows the planet name.
                if (!UserManager.getUserId().equals(post.authorId) && !post.followedAuthor && !"PLANET".equals(planet)) {
                    PostListActivity.openListWithCode("#" + post.authorPlanet, 2, post.authorPlanetCode);
                }
            }
        }
    };

    /**
     * Checks the view and then up to eleven ancestors for the key_item_post tag. Depth i starts at
     * 0 and recursion continues while i is at most 10, so a tag more than eleven levels up is not
     * found. It also stops early at a view with no parent.
     */
    public final Object findPostInParents(View view, int i) {
        Object tag = view.getTag(R.id.key_item_post);
        if (tag == null) {
            ViewParent parent = view.getParent();
            if (parent != null && i <= 10) {
                return findPostInParents((View) parent, i + 1);
            }
            return null;
        }
        return tag;
    }

    public final View.OnLongClickListener itemLongClickListener = (v) -> {
        SOLogUtil.debug("onLongClick() called with: v = [" + v + "]");
        return false;
    };


    /**
     * Called by DoubleClickLayout for each touch; only the latest coordinates are kept.
     */
    @Override
    public void setTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
    }

    /**
     * The value PLANET switches bindUserName to the author signature and stops title taps from
     * opening the planet list.
     */
    public void setPlanet(String planet) {
        this.planet = planet;
    }

    public void setVipBadgeSource(String vipBadgeSource) {
        this.vipBadgeSource = vipBadgeSource;
    }

    /**
     * Expand states are keyed by position, so they must be cleared when the list contents are
     * replaced; otherwise positions would carry another post's state.
     */
    public void clearExpandStates() {
        expandStates.clear();
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public interface OnFollowClickListener {
        /**
         * 关注
         */
        void onFollowClick(int position, Post post);
    }

    /**
     * squareSource feeds the # prefix rule in bindUserName, previews, profile launches, votes,
     * audio views and the dislike listener.
     */
    public void setSquareSource(String squareSource) {
        this.squareSource = squareSource;
    }

    /**
     * hasRecTag, isRecommendTab, source and isAnonymous are computed in onDislikeClick2.
     */
    public interface OnDislikeClickListener {
        /**
         * 不喜欢
         */
        void onDislikeClick(int position, RecommendPost.RecommendItemInfo itemInfo, boolean hasRecTag, boolean isRecommendTab, String source, boolean isAnonymous);
    }

    public interface OnAdDislikeClickListener {
        /**
         * 不喜欢
         */
        void onAdDislikeClick(int position);
    }

    /**
     * Followed authors get the chat label and focused background, others the follow label;
     * bindPost hides the button entirely for anonymous and own posts.
     */
    public final void bindFollowButton(PostViewHolder holder, Post post) {
        if (post.followedAuthor) {
            holder.chatView.setText(R.string.common_chat);
            holder.chatView.setTextColor(SkinCompatResources.getColor(context, R.color.white));
            holder.chatView.setBackgroundResource(R.drawable.square_shape_post_author_focused);
        } else {
            holder.chatView.setText(R.string.common_follow);
            holder.chatView.setTextColor(SkinCompatResources.getColor(context, R.color.color_s_03));
            holder.chatView.setBackgroundResource(R.drawable.shape_item_post_func_bg);
        }
    }

    /**
     * Releases the previous avatar first. The garland is always loaded, while locally anonymous
     * posts get the mosaic image instead of the avatar URL.
     */
    public final void bindAvatar(PostViewHolder holder, Post post) {
        releaseAvatar(holder);
        holder.avatarView.setVisibility(View.VISIBLE);
        AvatarLoader.loadGarland(post.garlandUrl, holder.avatarView);
        if (post.isLocalAnonymous) {
            holder.avatarView.setImageResource(R.drawable.common_img_avatar_mosiac);
        } else {
            AvatarLoader.loadAvatar(post.avatarUrl, holder.avatarView);
        }
    }

    public final void releaseAvatar(PostViewHolder holder) {
        holder.avatarView.release();
    }

    /**
     * Every current tag view is returned to tagViewPool before new ones are taken, so the pool
     * grows to the largest tag count any row has released.
     */
    public final void bindTags(PostViewHolder holder, Post post) {
        LinearLayout.LayoutParams tagsParams = (LinearLayout.LayoutParams) holder.tagLayout.getLayoutParams();
        //没有正文时调整标签区上边距
        tagsParams.topMargin = DensityUtils.dpToPx(TextUtils.isEmpty(post.content) ? 12f : 0);
        while (holder.tagLayout.getChildCount() > 0) {
            TextView tag = (TextView) holder.tagLayout.getChildAt(0);
            holder.tagLayout.removeView(tag);
            tagViewPool.add(tag);
        }
        if (!CollectionUtil.isEmpty(post.tagsResModel)) {
            holder.tagLayout.setVisibility(View.VISIBLE);
            for (Tag tag : post.tagsResModel) {
                // A tag of type 3 stops the loop and sets the area to GONE; that tag and any after
                // it get no view.
                if (tag.type == 3) {
                    holder.tagLayout.setVisibility(View.GONE);
                    break;
                }
                TextView tagView = obtainTagView();
                tagView.setText(String.format("#%s", tag.name));
                tagView.setTag(R.id.key_data, tag);
                holder.tagLayout.addView(tagView);
            }
        } else {
            holder.tagLayout.setVisibility(View.GONE);
        }
        holder.tagLayout.setLayoutParams(tagsParams);
    }

    /**
     * Pooled views are reused as they are. Only freshly inflated ones get the tag id, the color,
     * centered gravity, the 13sp size and itemClickListener.
     */
    public final TextView obtainTagView() {
        TextView tagView;
        if (tagViewPool.size() > 0) {
            tagView = tagViewPool.remove(0);
        } else {
            tagView = (TextView) View.inflate(context, R.layout.square_layout_square_tag, null);
            tagView.setId(R.id.key_tag_id);
            tagView.setTextColor(ResourceUtils.getColor(R.color.color_s_00));
            tagView.setGravity(Gravity.CENTER);
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            tagView.setOnClickListener(itemClickListener);
        }
        // A view inflated without a parent has no layout params, so it gets a 22dp height and the
        // tag margins. Pooled views keep the params from their previous parent.
        ViewGroup.MarginLayoutParams tagViewParams = (ViewGroup.MarginLayoutParams) tagView.getLayoutParams();
        if (tagViewParams == null) {
            tagViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) ScreenUtils.dpToPx(22));
            //标签距右边的距离
            tagViewParams.rightMargin = tagHorizontalMargin;
            //距上边关联额距离
            tagViewParams.topMargin = tagTopMargin;
        }
        tagView.setLayoutParams(tagViewParams);
        return tagView;
    }

    /**
     * The VIP badge shows only for non-anonymous VIP authors, the anonymous flag only for
     * anonymous ones, and the admin-topped flag only on the planet or follow square.
     */
    public final void bindBadges(PostViewHolder holder, Post post) {
        if (post == null) {
            return;
        }
        boolean isAnonymous = isAnonymousAuthor(post);
        //认证
        holder.certificationView.setVisibility(post.officialCertification ? View.VISIBLE : View.GONE);
        //会员
        holder.vipBadgeView.setVisibility(!post.vip || isAnonymous ? View.GONE : View.VISIBLE);
        //匿名用户
        holder.anonymousFlagView.setVisibility(isAnonymous ? View.VISIBLE : View.GONE);
        //管理员置顶
        holder.hotFlagView.setVisibility(post.adminTopped && (isPlanetSquare || isFollowSquare) ? View.VISIBLE : View.GONE);
        holder.hotFlagView.setOnClickListener(itemClickListener);
    }

    /**
     * Empties the attachment container and files each child into the pool matching its
     * key_file_type tag. Audio views are also released from the shared MusicPlayer before pooling.
     */
    public final void recycleAttachmentViews(PostViewHolder holder) {
        while (holder.attachContainer.getChildCount() > 0) {
            View attachView = holder.attachContainer.getChildAt(0);
            holder.attachContainer.removeView(attachView);
            // Each child must carry a Media tag under key_file_type: image frames get it at
            // inflation, video views in bindVideoPlayer, and audio views in bindAudioView.
            Media fileType = (Media) attachView.getTag(R.id.key_file_type);
            switch (fileType) {
                case IMAGE:
                    imageViewPool.add(attachView);
                    break;
                case VIDEO:
                    videoViewPool.add(attachView);
                    break;
                case AUDIO:
                    AudioPostView audioView = (AudioPostView) attachView;
                    MusicPlayer.instance.get().release(audioView);
                    audioViewPool.add(audioView);
                    break;
            }
        }
    }

    /**
     * Returns early for post types up to 1 and for posts with a vote, which bindVote handles.
     * Types 2, 3 and 5 use the image grid, 4 uses the audio view, and anything else hides the
     * container.
     */
    public final void bindAttachments(PostViewHolder holder, Post post, int position) {
        if (post == null || post.type <= 1 || post.postVoteResModel != null) {
            return;
        }
        // A post of a media type without a first attachment hides the container.
        if (post.getFirstAttachment() == null) {
            holder.attachContainer.setVisibility(View.GONE);
            return;
        }
        int type = post.type;
        switch (type) {
            case 2:
            case 3:
            case 5:
                holder.attachContainer.setVisibility(View.VISIBLE);
                bindImageGrid(holder, post.attResModelList, position, post);
                break;
            case 4:
                holder.attachContainer.setVisibility(View.VISIBLE);
                bindAudioView(holder, post);
                break;
            default:
                holder.attachContainer.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Lays out by attachment count: 1 uses the aspect-ratio box, 2 and 3 use a single row, and 4
     * uses a 2x2 grid; any other count adds nothing. Video attachments in any slot are delegated
     * to bindVideo.
     */
    public final void bindImageGrid(PostViewHolder holder, List<Attachment> attachments, int position, Post post) {
        try {
            switch (attachments.size()) {
                case 1://1图
                    Attachment attachment = attachments.get(0);
                    if (attachment.type == 2) {
                        bindVideo(holder, post, 0, position);
                    } else {
                        View imgFrame = obtainImageView(holder, post, 0);
                        // The flag passed to layoutVideoParams is true only when fileDuration
                        // equals 1000, which selects the width-threshold sizing for an image.
                        ViewGroup.LayoutParams s = layoutVideoParams(imgFrame, attachment, (attachment.fileDuration == 1000));
                        imgFrame.findViewById(R.id.img_bg).setLayoutParams(new FrameLayout.LayoutParams(s.width, s.height));
                        RequestOptions iop = ((RequestOptions) new RequestOptions().m0(s.width, s.height).c().o0(SkinCompatResources.getDrawable(context, R.drawable.placeholder_loading_corner6))).A0(new RoundCornerTransformation(6));
                        String url = getAttachmentImageUrl(post, attachment, s);
                        imgFrame.setTag(R.id.key_post_pre_url, url);
                        // Devices with a memory level above 3 get an extra transition option;
                        // lower levels load without it.
                        if (UserManager.deviceInfo != null && UserManager.deviceInfo.getMemoryLevel() > 3) {
                            // When the box is exactly imageSize by imageSize, one more call is
                            // added to the request chain before the target is set.
                            if (s.width == imageSize & s.height == imageSize) {
                                ImageLoader.with(context)
                                        .e()
                                        .a(iop)
                                        .x1(new ImageTransitionOptions().i())
                                        .load(url)
                                        .c()
                                        .b1((ImageView) imgFrame.findViewById(R.id.img_bg));
                            } else {
                                ImageLoader.with(context)
                                        .e()
                                        .a(iop)
                                        .x1(new ImageTransitionOptions().i())
                                        .load(url)
                                        .b1((ImageView) imgFrame.findViewById(R.id.img_bg));
                            }
                        } else {
                            if (s.width == imageSize & s.height == imageSize) {
                                ImageLoader.with(context)
                                        .e()
                                        .a(iop)
                                        .load(url)
                                        .c()
                                        .b1((ImageView) imgFrame.findViewById(R.id.img_bg));
                            } else {
                                ImageLoader.with(context)
                                        .e()
                                        .a(iop)
                                        .load(url)
                                        .b1((ImageView) imgFrame.findViewById(R.id.img_bg));
                            }
                        }
                        holder.attachContainer.addView(imgFrame);
                    }
                    break;
                case 2://2图
                    for (int i = 0, size = attachments.size(); i < size; i++) {
                        // Slots whose attachment is a video go to bindVideo, which adds its own
                        // view; image frames are added here.
                        if (attachments.get(i).type == 2) {
                            bindVideo(holder, post, i, position);
                        } else {
                            View f = obtainImageView(holder, post, i);
                            // Each of the two images is an imageSize square, and the second is
                            // offset by imageSize plus the spacing.
                            ViewGroup.LayoutParams s1 = layoutTwoColumnItem(f, i);
                            f.findViewById(R.id.img_bg).setLayoutParams(new FrameLayout.LayoutParams(s1.width, s1.height));
                            loadImage(f, attachments.get(i), post, ((RequestOptions) new RequestOptions().m0(s1.width, s1.height).c().o0(SkinCompatResources.getDrawable(context, R.drawable.placeholder_loading_corner6))).A0(new RoundCornerTransformation(6)), s1);
                            holder.attachContainer.addView(f);
                        }
                    }
                    break;
                case 3://3图
                    // The column width splits the screen minus 92dp between three columns and two
                    // gaps. On a 1080px screen at 3x density: (1080 - 276 - 2*15) / 3 = 258px.
                    int o = (ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(92) - horizontalSpacing * 2) / 3;
                    for (int i = 0, size = attachments.size(); i < size; i++) {
                        if (attachments.get(i).type == 2) {
                            bindVideo(holder, post, i, position);
                        } else {
                            View f = obtainImageView(holder, post, i);
                            ViewGroup.LayoutParams s1 = layoutThreeColumnItem(f, i, o);
                            f.findViewById(R.id.img_bg).setLayoutParams(new FrameLayout.LayoutParams(s1.width, s1.height));
                            RequestOptions iop = ((RequestOptions) new RequestOptions().m0(s1.width, s1.height).c().o0(SkinCompatResources.getDrawable(context, R.drawable.placeholder_loading_corner6))).A0(new RoundCornerTransformation(6));
                            loadImage(f, attachments.get(i), post, iop, s1);
                            holder.attachContainer.addView(f);
                        }
                    }
                    break;
                case 4://4图
                    for (int i = 0, size = attachments.size(); i < size; i++) {
                        if (attachments.get(i).type == 2) {
                            bindVideo(holder, post, i, position);
                        } else {
                            View f = obtainImageView(holder, post, i);
                            ViewGroup.LayoutParams s1 = layoutFirstGridItem(f, i);
                            f.findViewById(R.id.img_bg).setLayoutParams(new FrameLayout.LayoutParams(s1.width, s1.height));
                            RequestOptions iop = ((RequestOptions) new RequestOptions().m0(s1.width, s1.height).c().o0(SkinCompatResources.getDrawable(context, R.drawable.placeholder_loading_corner6))).A0(new RoundCornerTransformation(6));
                            ImageLoader.with(context).h(f);
                            loadImage(f, attachments.get(i), post, iop, s1);
                            // Padding is cleared so that the 2x2 grid offsets start at the
                            // container edge.
                            holder.attachContainer.setPadding(0, 0, 0, 0);
                            holder.attachContainer.addView(f);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes a single attachment box from its aspect ratio. Type 1 (image) also applies the size to
     * the inner img_bg view, while type 2 (video) sets it only on the wrapper. The returned params
     * are the ones set on the wrapper.
     */
    public final ViewGroup.LayoutParams layoutVideoParams(View attachWrapper, Attachment attachment, boolean isLastVideo) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);

        //图片/视频宽高比
        float ratio = 0.56f;
        // The ratio is width over height. With a missing dimension it defaults to 0.56, which is
        // below 1 and so lands in the portrait branches: 101dp by 180dp for images, and 246dp high
        // for videos.
        if (attachment.fileHeight > 0 && attachment.fileWidth > 0) {
            ratio = (float) attachment.fileWidth / (float) attachment.fileHeight;
        }

        switch (attachment.type) {
            case 1:
                // With the flag set, the width in file pixels is compared with dp thresholds.
                // 240dp or wider is scaled to 240dp wide, 180dp or wider keeps its file size, and
                // anything narrower falls back to an imageSize square.
                if (isLastVideo) {
                    if (attachment.fileWidth >= DensityUtils.dpToPx(240)) {
                        params.width = DensityUtils.dpToPx(240);
                        params.height = (int) (DensityUtils.dpToPx(240) / ratio);
                    } else if (attachment.fileWidth >= DensityUtils.dpToPx(180)) {
                        params.width = attachment.fileWidth;
                        params.height = attachment.fileHeight;
                    } else {
                        params.width = imageSize;
                        params.height = imageSize;
                    }
                } else {

                    // Exact float equality picks out the common ratios, and anything else goes to
                    // the general case. For example, 1200x800 gives 1.5, so the box is 240dp wide
                    // and 240dp / 1.5 = 160dp high.
                    if (ratio == 1) {
                        //1:1
                        params.width = DensityUtils.dpToPx(180);
                        params.height = DensityUtils.dpToPx(180);
                    } else if (ratio == 9f / 16f) {
                        //9:16
                        params.width = DensityUtils.dpToPx(101);
                        params.height = DensityUtils.dpToPx(180);
                    } else if (ratio == 16f / 9f) {
                        //16:9
                        params.width = DensityUtils.dpToPx(180);
                        params.height = DensityUtils.dpToPx(101);
                    } else if (ratio == 3f / 4f) {
                        //3:4
                        params.height = DensityUtils.dpToPx(180);
                        params.width = (int) (params.height * ratio);
                    } else if (ratio == 4f / 3f) {
                        //4:3
                        params.width = DensityUtils.dpToPx(240);
                        params.height = DensityUtils.dpToPx(180);
                    } else {
                        if (ratio > 1) {
                            params.width = DensityUtils.dpToPx(240);
                            params.height = (int) (params.width / ratio);
                        } else {
                            params.width = DensityUtils.dpToPx(101);
                            params.height = DensityUtils.dpToPx(180);
                        }
                    }
                }
                attachWrapper.findViewById(R.id.img_bg).setLayoutParams(params);
                break;
            // Videos: a square is 186dp, portrait is 246dp high with proportional width, and
            // landscape is 246dp wide with proportional height. At 3x density, a 720x1280 video
            // (ratio 0.5625) becomes 738px high and 415px wide.
            case 2:
                if (ratio == 1) {
                    //1:1
                    params.width = DensityUtils.dpToPx(186);
                    params.height = DensityUtils.dpToPx(186);
                } else if (ratio < 1) {
                    //3:4
                    params.height = DensityUtils.dpToPx(246);
                    if (ratio == 0) {
                        params.width = DensityUtils.dpToPx(246);
                    } else {
                        params.width = (int) (params.height * ratio);
                    }
                } else {
                    //4:3
                    params.width = DensityUtils.dpToPx(246);
                    params.height = (int) (params.width / ratio);
                }
                break;
        }
        attachWrapper.setLayoutParams(params);
        return params;
    }

    /**
     * 2x2 grid cell: index 0 is top-left, 1 is shifted right, 2 is shifted down, and 3 or more is
     * shifted both ways. Each shift is imageSize plus the spacing, so at 3x density cell 3 starts
     * at (309px, 309px). A pooled view's existing params are modified in place.
     */
    public final ViewGroup.LayoutParams layoutFirstGridItem(View attachWrapper, int position) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) attachWrapper.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        switch (position) {
            case 0:
                params.setMargins(0, 0, 0, 0);
                break;
            case 1:
                params.setMargins(imageSize + horizontalSpacing, 0, 0, 0);
                break;
            case 2:
                params.setMargins(0, imageSize + horizontalSpacing, 0, 0);
                break;
            default:
                params.setMargins(imageSize + horizontalSpacing, imageSize + horizontalSpacing, 0, 0);
                break;
        }
        params.height = imageSize;
        params.width = imageSize;
        attachWrapper.setLayoutParams(params);
        return params;
    }

    /**
     * Single-row layout of imageSize squares: position 0 sits at the left edge, and each later
     * position moves right by imageSize plus the spacing.
     */
    public final ViewGroup.LayoutParams layoutTwoColumnItem(View attachWrapper, int position) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) attachWrapper.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        switch (position) {
            case 0:
                params.setMargins(0, 0, 0, 0);
                break;
            case 1:
                params.setMargins(imageSize + horizontalSpacing, 0, 0, 0);
                break;
            default:
                params.setMargins((imageSize + horizontalSpacing) * 2, 0, 0, 0);
                break;
        }
        params.height = imageSize;
        params.width = imageSize;
        attachWrapper.setLayoutParams(params);
        return params;
    }


    /**
     * Same single-row pattern, with the computed columnWidth as the square side. With a 258px
     * column and a 15px gap, the cells start at 0, 273 and 546px.
     */
    public final ViewGroup.LayoutParams layoutThreeColumnItem(View attachWrapper, int position, int columnWidth) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) attachWrapper.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        switch (position) {
            case 0:
                params.setMargins(0, 0, 0, 0);
                break;
            case 1:
                params.setMargins(horizontalSpacing + columnWidth, 0, 0, 0);
                break;
            default:
                params.setMargins((horizontalSpacing + columnWidth) * 2, 0, 0, 0);
                break;
        }
        params.width = columnWidth;
        params.height = columnWidth;
        attachWrapper.setLayoutParams(params);
        return params;
    }


    public final String getAttachmentImageUrl(Post post, Attachment attachment, ViewGroup.LayoutParams s) {
        String url;
        if (!post.isSend) {
            try {
                url = attachment.getImageUrl(s.width, s.height, 50);
            } catch (Exception e) {
                url = attachment.fileUrl;
                e.printStackTrace();
            }
        } else {
            if (new File(attachment.getFileUrl()).exists()) {
                url = "file://" + attachment.getFileUrl();
            } else {
                url = attachment.realFileUrl;
            }
        }
        return url;
    }


    /**
     * Loads into img_bg, with the transition added on devices above memory level 3. The URL is
     * stored on the frame only after the load call returns; an exception skips both and is
     * printed.
     */
    public final void loadImage(View imgFrame, Attachment attachment, Post post, RequestOptions iop, ViewGroup.LayoutParams s) {
        ImageView imageView = imgFrame.findViewById(R.id.img_bg);
        try {
            String url = getAttachmentImageUrl(post, attachment, s);
            if (UserManager.deviceInfo != null && UserManager.deviceInfo.getMemoryLevel() > 3) {
                ImageLoader.with(context)
                        .e()
                        .a(iop)
                        .x1(new ImageTransitionOptions().i())
                        .load(url)
                        .b1(imageView);
            } else {
                ImageLoader.with(context)
                        .e()
                        .a(iop)
                        .load(url)
                        .b1(imageView);
            }
            imgFrame.setTag(R.id.key_post_pre_url, url);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reuses or inflates an image frame; new frames get the image id and the IMAGE type tag that
     * recycleAttachmentViews relies on. The click listener, holder and attachment index are reset
     * on every call, because pooled frames may come from another row.
     */
    public final View obtainImageView(PostViewHolder holder, Post post, int position) {
        View imgFrame;
        if (!imageViewPool.isEmpty()) {
            imgFrame = imageViewPool.remove(0);
        } else {
            imgFrame = inflater.inflate(R.layout.square_img, null);
            imgFrame.setId(R.id.post_detail_img);
            imgFrame.setTag(R.id.key_file_type, Media.IMAGE);
        }
        View clickedFrame = imgFrame;
        imgFrame.setOnClickListener(v -> onImageClicked(holder, clickedFrame, post, v));
        //显示GIF标识
        imgFrame.findViewById(R.id.gif_mark).setVisibility(post.attResModelList.get(position).fileUrl.contains(".gif") ? View.VISIBLE : View.GONE);

        //保存枚举类型、数据，用于标志点击对象。在绑定holder中，点击ImageView时用到。
        imgFrame.setTag(R.id.key_hold, holder);
        // key_data holds the attachment's index within the post, which openImagePreview uses as
        // the starting index.
        imgFrame.setTag(R.id.key_data, position);
        return imgFrame;
    }

    /**
     * Registers the tap on the click clock first, then defers the decision to
     * openImagePreviewDelayed through a throttled call.
     */
    private void onImageClicked(PostViewHolder holder, View imgFrame, Post post, View v) {
        handleClickTiming(holder);
        RxScheduler.runThrottled(result -> openImagePreviewDelayed(imgFrame, post, result));
    }

    /**
     * Single-tap half of the double-tap scheme. If no second tap has arrived, it sleeps for the
     * 220ms window and checks again; a second tap during the wait sets inDoubleClickWait, and the
     * preview is skipped.
     */
    private void openImagePreviewDelayed(View imgFrame, Post post, Boolean result) throws Exception {

        try {
            if (!inDoubleClickWait) {
                Thread.sleep(CLICK_DELAY_MILLIS);
            }
            if (inDoubleClickWait) {
                return;
            }
            openImagePreview(imgFrame, post);
            resetClickTime();
            lastClickTime = 0;
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Ignores posts without a positive id. It collects preview paths for image attachments only
     * (type 1): published posts use the slim URL, while posts being sent use the local file if it
     * exists, else the file URL when it starts with http, else realFileUrl.
     */
    public final void openImagePreview(View imgFrame, Post mPost) {
        if (mPost.id <= 0) return;
        int idx = (Integer) imgFrame.getTag(R.id.key_data);
        ArrayList<String> paths = new ArrayList<>(mPost.attResModelList.size());
        for (int i = 0; i < mPost.attResModelList.size(); i++) {
            Attachment attachment = mPost.attResModelList.get(i);
            if (attachment.type == 1) {
                if (!mPost.isSend) {
                    paths.add(attachment.getSlimImageUrl());
                } else {
                    if (new File(attachment.getFileUrl()).exists()) {
                        paths.add(attachment.getFileUrl());
                    } else {
                        paths.add(attachment.getFileUrl().startsWith("http") ? attachment.getFileUrl() : attachment.realFileUrl);
                    }
                }
            }
        }
        PostViewHolder holder = (PostViewHolder) imgFrame.getTag(R.id.key_hold);
        FrameLayout attachContainer = holder.attachContainer;
        PreviewParams params = new PreviewParams();
        // Without a tag name the preview is marked FROM_SQUARE, otherwise FROM_TAG_SQUARE. The tag
        // variant also posts a PostPreviewEvent and passes the tag name on.
        params.from = TextUtils.isEmpty(tagName) ? "FROM_SQUARE" : "FROM_TAG_SQUARE";
        params.source = squareSource;
        params.idx = idx;
        params.preList = ImageRectUtils.getPreList(attachContainer);
        params.urls = paths;
        params.startRects = ImageRectUtils.getStartRects(attachContainer);
        params.post = mPost;

        if (TextUtils.isEmpty(tagName)) {
            if (DetailServiceHolder.get() != null) {
                DetailServiceHolder.get().toPostMediaPreview(JsonUtils.toJson(params));
            }
        } else {
            EventBusUtils.post(new PostPreviewEvent(mPost));
            if (DetailServiceHolder.get() != null) {
                DetailServiceHolder.get().toPostMediaPreview(JsonUtils.toJson(params), tagName);
            }
        }
    }

    /**
     * Clears only the timestamp; inDoubleClickWait is cleared separately by handleClickTiming or
     * resetDoubleClickAfterDelay.
     */
    public final void resetClickTime() {
        lastClickTime = 0;
    }


    /**
     * Takes a pooled video view or inflates one, then lays it out by the post's attachment count:
     * 1 uses the aspect-ratio box, 2 and 3 use one row, and more use the 2x2 grid.
     * setupVideoPlayer then loads it and adds it to the container.
     */
    public final void bindVideo(PostViewHolder holder, Post post, int position, int postPos) {
        View videoView;
        if (!videoViewPool.isEmpty()) {
            videoView = videoViewPool.remove(0);
        } else {
            videoView = inflater.inflate(R.layout.square_item_square_video, null);
            // Only newly inflated views get the attachment as their plain tag; pooled views keep
            // the tag from their first use.
            videoView.setTag(post.attResModelList.get(position));
        }
        ViewGroup.LayoutParams params;
        switch (post.attResModelList.size()) {
            case 1:
                try {
                    // A single video still being sent with an unknown width or height is measured
                    // first; layout and player setup then happen in onVideoSizeLoaded instead of
                    // here.
                    if (post.isSend && (post.attResModelList.get(position).fileWidth == 0 || post.attResModelList.get(position).fileHeight == 0)) {
                        int finalPosition = position;
                        View finalVideoView = videoView;
                        VideoSizeUtil.load(post.attResModelList.get(position).fileUrl, size -> {
                            loadVideoSize(post, finalPosition, finalVideoView, holder, postPos, size);
                        });

                    } else {
                        params = layoutVideoParams(videoView, post.attResModelList.get(position), false);
                        setupVideoPlayer(videoView, params, holder, post, position, postPos, post.attResModelList.size() <= 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2://2图

                params = layoutTwoColumnItem(videoView, position);
                setupVideoPlayer(videoView, params, holder, post, position, postPos, post.attResModelList.size() <= 1);
                break;
            case 3:

                // Same three-column width formula as bindImageGrid, so images and videos in a
                // three-item post line up.
                int width = (ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(92) - horizontalSpacing * 2) / 3;
                params = layoutThreeColumnItem(videoView, position, width);
                setupVideoPlayer(videoView, params, holder, post, position, postPos, post.attResModelList.size() <= 1);
                break;
            default:
                params = layoutFirstGridItem(videoView, position);
                setupVideoPlayer(videoView, params, holder, post, position, postPos, post.attResModelList.size() <= 1);
                break;
        }


    }

    /**
     * Forwards the measured size through RxScheduler.runBackground to onVideoSizeLoaded.
     */
    private void loadVideoSize(Post post, int position, View videoView, PostViewHolder holder, int postPos, int[] size) {

        RxScheduler.runBackground(result -> onVideoSizeLoaded(size, post, position, videoView, holder, postPos, result));

    }

    /**
     * size[0] is the width and size[1] the height. They are written into the attachment so that
     * later binds skip measuring, and the single-video box is then computed from them.
     */
    private void onVideoSizeLoaded(int[] size, Post post, int position, View videoView, PostViewHolder holder, int postPos, Boolean result) throws Exception {

        SOLogUtil.info("video info width = " + size[0] + " height = " + size[1]);

        post.attResModelList.get(position).fileWidth = size[0];
        post.attResModelList.get(position).fileHeight = size[1];

        ViewGroup.LayoutParams params = layoutVideoParams(videoView, post.attResModelList.get(position), false);
        setupVideoPlayer(videoView, params, holder, post, position, postPos, post.attResModelList.size() <= 1);

    }

    /**
     * Configures the player for one video attachment and resolves its thumbnail. The view is added
     * to the container only by bindVideoPlayer, so a thumbnail path that never reaches it leaves
     * the video out of the row.
     */
    public final void setupVideoPlayer(View videoView, ViewGroup.LayoutParams params, PostViewHolder holder, Post post, int position, int postPos, boolean isSingleVideo) {
        JZVideoPlayerSimple player = videoView.findViewById(R.id.videoPlayer);
        TextView playMarkView = videoView.findViewById(R.id.video_play_mark);
        //设置视频地址
        player.setUp(post.isSend ? post.attResModelList.get(position).getFileUrl() : post.attResModelList.get(position).getUrl() + "?-s", 1, "");
        //默认静音
        player.setMute(true);

        // A single video makes the centre start control visible; for grids, the start button is
        // decided later by setShowStartBtn.
        if (isSingleVideo) {
            //显示中心开始播放按钮
            player.s1.setVisibility(View.VISIBLE);
            player.setIsloadGone(false);
        }
        player.setLayoutParams(new FrameLayout.LayoutParams(params.width, params.height));
            videoView.setLayoutParams(params);
        Attachment attachment = post.attResModelList.get(position);
        // On a Wi-Fi connection, and only for the row at list position 0, a click is performed on
        // a player view right after setup.
        if ("WIFI".equals(NetworkUtil.getNetworkType(MartianApp.getInstance())) && postPos == 0) {
            ((JZVideoPlayerSimple) videoView.findViewById(R.id.videoPlayer)).g.performClick();
        }
        String imageUrl;
        // Posts being sent use the attachment's fileUrl as the thumbnail; published posts use the
        // preview image URL.
        if (post.isSend) {
            imageUrl = attachment.fileUrl;
        } else {
            imageUrl = attachment.getVideoPreviewImg();
        }
        if (post.isSend) {
            if (TextUtils.isEmpty(imageUrl)) {
                try {
                    // When a post being sent has no thumbnail, a frame is grabbed from the local
                    // video file, saved under a random .jpg name, and bound once saving reports
                    // success. A failure or an exception leaves the video unbound.
                    MediaMetadataRetriever media = new MediaMetadataRetriever();
                    String filePath = "soul/thumb";
                    String thumbName = FileNames.randomName(".jpg");
                    Bitmap bitmap;
                    try {
                        media.setDataSource(attachment.getFileUrl());
                        bitmap = media.getFrameAtTime();
                    } finally {
                        media.release();
                    }
                    PhotoSaver.saveBitmap(MartianApp.getInstance(), bitmap, "/" + filePath, "/" + filePath, thumbName, new Callback() {

                        @Override
                        public void onSuccess(@NotNull Context context, @NotNull StorageResult result) {
                            new StringBuilder().append("Video thumbnail").append(result.getPath());

                            bindVideoPlayer(params, result.getPath(), player, videoView, post, holder, position, attachment, playMarkView);
                        }

                        @Override
                        public void onFailed(@NotNull Context context, @NotNull StorageResult error) {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                SOLogUtil.info("video thumb image url = " + imageUrl);
                bindVideoPlayer(params, imageUrl, player, videoView, post, holder, position, attachment, playMarkView);
            }
        } else {
            SOLogUtil.info("video thumb image url = " + imageUrl);
            bindVideoPlayer(params, imageUrl, player, videoView, post, holder, position, attachment, playMarkView);
        }

    }

    /**
     * Loads the thumbnail into the player, wires the tap and sets the duration label. It then adds
     * the view to the container, with the holder, index and VIDEO type tags that recycling and
     * preview read.
     */
    public void bindVideoPlayer(ViewGroup.LayoutParams params, String imageUrl, JZVideoPlayerSimple player, View videoView, Post post, PostViewHolder holder, int position, Attachment attachment, TextView playMarkView) {
        BaseRequestOptions baseOptions = (RequestOptions) new RequestOptions().m0(params.width, params.height);
        RequestOptions iop = ((RequestOptions) baseOptions.p(SkinCompatResources.getDrawable(context, R.drawable.placeholder_loading_corner6))).o0(SkinCompatResources.getDrawable(context, R.drawable.placeholder_loading_corner6));
        // A path that converts to a Uri is loaded as a Uri; otherwise the raw string is passed to
        // the loader.
        Uri bitmapUri = FileUtil.getFileUri(imageUrl, MartianApp.getInstance());
        ImageLoader.with(context)
                .load(bitmapUri != null ? (Object) bitmapUri : (Object) imageUrl)
                .a(iop)
                .b1((((((JZVideoPlayerSimple) videoView.findViewById(R.id.videoPlayer))).q1)));
        // The start button and the duration mark are mutually exclusive: one attachment shows the
        // button and hides the mark, while several attachments show the mark.
        player.setShowStartBtn(post.attResModelList.size() == 1);

        player.setOnClickListener(v -> onVideoClicked(holder, post, position, v));
        playMarkView.setVisibility(post.attResModelList.size() <= 1 ? View.GONE : View.VISIBLE);
        // A fileDuration of 2000 or more is taken as milliseconds and converted to seconds in
        // place, so 15000 becomes 15 and a later bind leaves it alone. The player gets the seconds
        // and the label formats seconds times 1000.
        if (attachment.fileDuration >= 2000) {
            attachment.fileDuration = attachment.fileDuration / 1000;
        }
        player.setDuration(attachment.fileDuration);
        playMarkView.setText(DateUtils.formatDuration(attachment.fileDuration * 1000)); //毫秒级
        holder.attachContainer.addView(videoView);
        videoView.setTag(R.id.key_hold, holder);
        videoView.setTag(R.id.key_data, position);
        videoView.setTag(R.id.key_file_type, Media.VIDEO);
    }

    /**
     * Video taps are throttled first and only then registered on the click clock, the reverse of
     * the order used for image taps.
     */
    private void onVideoClicked(PostViewHolder holder, Post post, int position, View v) {
        RxScheduler.runThrottled(result -> previewMediaDelayed(holder, post, position, result));

    }

    /**
     * Same wait-and-recheck as openImagePreviewDelayed: only a tap not followed by a second one
     * within the window opens the preview.
     */
    private void previewMediaDelayed(PostViewHolder holder, Post post, int position, Boolean result) throws Exception {
        try {
            handleClickTiming(holder);
            if (!inDoubleClickWait) {
                Thread.sleep(CLICK_DELAY_MILLIS);
            }
            if (inDoubleClickWait) {
                return;
            }
            previewMedia(post, holder, position);

            resetClickTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the uploading toast for a post without an id. Otherwise it posts a PostPreviewEvent
     * and opens the preview at idx with all media URLs from PostHelper, always marked
     * FROM_TAG_SQUARE.
     */
    public final void previewMedia(Post post, PostViewHolder holder, int idx) {
        if (post.id == 0) {
            ToastUtils.showToast(R.string.square_uploading_video);
            return;
        }
        EventBusUtils.post(new PostPreviewEvent(post));
        FrameLayout attachContainer = holder.attachContainer;
        PreviewParams params = new PreviewParams();
        params.from = "FROM_TAG_SQUARE";
        params.source = squareSource;
        params.idx = idx;
        params.preList = ImageRectUtils.getPreList(attachContainer);
        params.urls = PostHelper.getMediaUrls(post);
        params.startRects = ImageRectUtils.getStartRects(attachContainer);
        params.post = post;
        DetailService service = DetailServiceHolder.get();
        if (service != null) {
            service.toPostMediaPreview(JsonUtils.toJson(params), tagName);
        }
    }

    /**
     * The click clock. The first tap stores its time; a second tap less than 220ms later clears
     * the time, sets inDoubleClickWait and schedules the double-tap like. A later second tap just
     * clears both, so the next tap starts a new pair. Taps at t and t+150ms count as a double tap;
     * taps at t and t+300ms do not.
     */
    public final void handleClickTiming(PostViewHolder holder) {
        if (lastClickTime > 0) {
            if (System.currentTimeMillis() - lastClickTime < CLICK_DELAY_MILLIS) {
                lastClickTime = 0;
                inDoubleClickWait = true;
                RxScheduler.runBackground(result -> showDoubleClickLikeDelayed(holder, result));
            } else {
                lastClickTime = 0;
                inDoubleClickWait = false;

            }
        } else {
            lastClickTime = System.currentTimeMillis();
            inDoubleClickWait = false;
        }
    }

    /**
     * Runs the heart animation and the like after being scheduled through
     * RxScheduler.runBackground.
     */
    private void showDoubleClickLikeDelayed(PostViewHolder holder, Boolean result) throws Exception {


        showDoubleClickLike(holder);
    }

    /**
     * Reapplies the post and the current source and interaction type to the view, then calls play
     * or pause according to isPlaying.
     */
    public final void playAudio(View audioView, Post post) {
        AudioPostView view = (AudioPostView) audioView;
        view.setAudioAttachment(post, squareSource, interactionType);
        if (view.isPlaying()) {
            view.pause();
        } else {
            view.play();
        }
    }

    /**
     * New audio views get the id and the shared audioClickListener once, while pooled ones are
     * reset. Every bind stores the post, the AUDIO type tag for recycling, and the holder, which
     * the click handler reads back.
     */
    public final void bindAudioView(PostViewHolder holder, Post post) {
        AudioPostView audioView;
        if (audioViewPool.size() > 0) {
            audioView = audioViewPool.remove(0);
        } else {
            audioView = (AudioPostView) inflater.inflate(R.layout.item_post_audio, null);
            audioView.setId(R.id.square_post_audio_view);
            audioView.setOnAudioPostClick(audioClickListener);
        }
        audioView.reset();
        audioView.setAudioAttachment(post, squareSource, interactionType);
        audioView.setTag(post);
        audioView.setTag(R.id.key_file_type, Media.AUDIO);
        audioView.setTag(R.id.key_holder, holder);
        holder.attachContainer.addView(audioView);
    }

    /**
     * Audio taps follow the same double-tap scheme: the row item is found by walking up the
     * parents, and the tap is throttled, timed and delayed. Only a lone tap toggles playback.
     */
    public final AudioPostView.OnAudioPostClick audioClickListener = new AudioPostView.OnAudioPostClick() {
        @Override
        public void onAudioClick(@NotNull AudioPostView audioView) {
            Object object = findPostInParents(audioView, 0);
            if (!(object instanceof RecommendPost.RecommendItemInfo)) {
                return;
            }

            RecommendPost.RecommendItemInfo item = (RecommendPost.RecommendItemInfo) object;
            Post post = item.getPost();
            RxScheduler.runThrottled(result -> onAudioClickDelayed(audioView, post, result));

        }

        private void onAudioClickDelayed(AudioPostView view, Post post, Boolean result) throws Exception {
            try {
                PostViewHolder holder = ((PostViewHolder) view.getTag(R.id.key_holder));
                handleClickTiming(holder);
                if (!inDoubleClickWait) {
                    Thread.sleep(CLICK_DELAY_MILLIS);
                }
                if (inDoubleClickWait) {
                    return;
                }
                // Playback is toggled in a further runBackground call after the wait.
                RxScheduler.runBackground(dummy -> toggleAudioDelayed(holder, view, post, dummy));
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        // A view without a stored holder is ignored.
        private void toggleAudioDelayed(PostViewHolder holder, AudioPostView view, Post post, Boolean dummy) throws Exception {
            if (holder == null) {
                return;
            }
            playAudio(view, post);
            resetClickTime();
        }
    };

    /**
     * Taps on the post body: the clock runs first, so a second tap can set the double-tap flag
     * before the delayed detail opening checks it.
     */
    private void onPostClicked(PostViewHolder holder, Post post, View v) {
        handleClickTiming(holder);

        RxScheduler.runThrottled(result -> openPostDetailDelayed(post, result));
    }

    private void openPostDetailDelayed(Post post, Boolean result) throws Exception {

        try {
            if (!inDoubleClickWait) {
                Thread.sleep(CLICK_DELAY_MILLIS);
            }
            if (inDoubleClickWait) {
                return;
            }
            openPostDetail(post);
            resetClickTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Empties the clover animation layer and hides it on every bind, so nothing from the previous
     * row remains.
     */
    public final void clearCloverLayout(PostViewHolder helper) {
        helper.cloverAnimLayout.removeAllViews();
        helper.cloverAnimLayout.setVisibility(View.GONE);
    }

    private void adjustNameWidth(PostViewHolder holder, Post post) {
        adjustNameLayout(holder, post);
    }

    /**
     * If the measured title is wider than the title bar, its width is set to the difference
     * between the two: a 500px title in a 400px bar gets a 100px width. Otherwise it returns to
     * wrap-content.
     */
    public final void adjustNameLayout(PostViewHolder holder, Post post) {
        SOLogUtil.info("---------holder.name.getMeasuredWidth()+--------" + holder.titleView.getMeasuredWidth());
        SOLogUtil.info("---------holder.totalLength+--------" + 0);

        float infylevalLengeth = holder.titleView.getMeasuredWidth();
        //判断名称是否超过整个布局宽度
        if (infylevalLengeth > holder.titleLayout.getMeasuredWidth()) {
            LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(holder.titleView.getMeasuredWidth() - holder.titleLayout.getMeasuredWidth() == 0 ?
                    LinearLayout.LayoutParams.WRAP_CONTENT : holder.titleView.getMeasuredWidth() - holder.titleLayout.getMeasuredWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
            holder.titleView.setLayoutParams(itemLayoutParams);
        } else {
            LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            holder.titleView.setLayoutParams(itemLayoutParams);
        }
    }

    /**
     * Records the detail tap and delegates; posts without an id are ignored in jumpToPostDetail.
     */
    public final void openPostDetail(Post post) {
        Analytics.trackEvent("PostSquare_ClickPostDetails");
        jumpToPostDetail(post);
    }

    /**
     * Waits 270ms, which outlasts the 220ms sleep of the first tap's handler, so that handler
     * still finds inDoubleClickWait set and skips its single-tap action. Only then are the flag
     * and the timestamp cleared.
     */
    private void resetDoubleClickAfterDelay(Boolean result) throws Exception {
        Thread.sleep(CLICK_DELAY_MILLIS + 50);
        inDoubleClickWait = false;
        resetClickTime();
    }

    /**
     * Ignores posts with id 0 and opens the detail as JSON, passing whether the current user is
     * the author.
     */
    public final void jumpToPostDetail(Post post) {
        if (post.id == 0) return;
        String json = JsonUtils.toJson(post);
        if (DetailServiceHolder.get() == null) {
            return;
        }
        DetailServiceHolder.get().toPostDetail(json, UserManager.getUserId().equals(post.authorId), false, "squarePost");
    }

    /**
     * Official posts (officialTag 1) and anonymous authors open nothing. The current user's own
     * avatar opens the main activity instead of a user page.
     */
    public final void openAuthorProfile(Context context, Post post) {
        if (post.officialTag != 1 && !isAnonymousAuthor(post)) {
            if (UserManager.getUserId().equals(post.authorId)) {
                if (MainServiceHolder.get() != null) {
                    MainServiceHolder.get().toMainActivity(context, 3, false);
                }
            } else if (UserServiceHolder.get() != null) {
                UserServiceHolder.get().launchUserHome((Activity) context, post.authorId, squareSource);
            }
        }
    }

    /**
     * Location taps are throttled first, and the clock is started inside the delayed call.
     */
    private void onPositionClicked(PostViewHolder holder, Post post, View v) {

        RxScheduler.runThrottled(result -> onPositionClickDelayed(holder, post, result));

    }

    /**
     * After the window, a lone tap leads only to resetClickTimeIfLocated; no navigation happens
     * here.
     */
    private void onPositionClickDelayed(PostViewHolder holder, Post post, Boolean result) throws Exception {
        handleClickTiming(holder);
        if (!inDoubleClickWait) {
            Thread.sleep(CLICK_DELAY_MILLIS);
        }
        if (!inDoubleClickWait) {
            RxScheduler.runBackground(dummy -> resetClickTimeIfLocated(post, dummy));
        }
    }

    /**
     * A position with a latitude or longitude of exactly 0 leaves the timestamp set, so that tap
     * can still pair with the next one.
     */
    private void resetClickTimeIfLocated(Post post, Boolean dummy) throws Exception {
        // 若点击的是位置，则直接重置点击时间
        PostPosition postPosition = post.postPositionResModel;
        if (postPosition.latitude != 0 && postPosition.longitude != 0) {
            resetClickTime();
        }
    }

    /**
     * Loads the animation for the opposite action of the current liked state (the unlike one when
     * liked) at frame 0. The count and text color come from the post, so state left by the
     * previous row is replaced.
     */
    public final void bindInteraction(PostViewHolder holder, Post post) {
        //点赞动画静态
        holder.likeAnimView.k();
        holder.likeAnimView.setAnimation(post.postInteractionInfoModel.liked ? R.raw.common_post_dislike : R.raw.common_post_like);
        holder.likeAnimView.setFrame(0);
        holder.likeCountView.setText(post.getLikeNumbers(false));
        holder.likeCountView.setTextColor(SkinCompatResources.getColor(context, post.postInteractionInfoModel.liked ? R.color.square_color_liked : R.color.color_s_05));
        holder.commentCountView.setText(post.getCommentNumbers(false));
    }

    /**
     * Only vote option types 1 and 2 are shown. Other types, a missing vote, or an empty item list
     * hide both the vote view and the voter count.
     */
    public final void bindVote(PostViewHolder holder, Post post) {
        PostVoteInfo voteInfo = post.postVoteResModel;
        if (voteInfo != null && !CollectionUtil.isEmpty(voteInfo.getVoteItemModels())) {
            if (post.postVoteResModel.getVoteOptionType() != 1 && post.postVoteResModel.getVoteOptionType() != 2) {
                setVoteVisible(holder, false);
            } else {
                setVoteVisible(holder, true);
                holder.voteView.setVotedNumberOfPeopleTv(holder.votedPeopleView);
                holder.voteView.setParams(post, false, VoteUtils.toVoteSource(squareSource), -1);
            }
        } else {
            setVoteVisible(holder, false);
        }
    }

    public final void setVoteVisible(PostViewHolder holder, boolean visible) {
        ViewUtil.setVisible(holder.voteView, visible);
        ViewUtil.setVisible(holder.votedPeopleView, visible);
    }

    /**
     * For sort types 0, 1 and 2, shows when the post was liked, commented or collected. Within the
     * current year the date is shown as MM-dd, and for earlier years as yyyy-MM.
     */
    public final void bindInteractionTime(PostViewHolder holder, Post post) {

        // The current year is parsed once and compared with each interaction's year. A year text
        // that fails to parse keeps the current year, so the MM-dd form is used.
        int currentYear = Integer.parseInt(TimeUtil.getCurrentYear());
        String interactionTime;
        switch (sortType) {
            case 0:
                int likeYear = currentYear;
                try {
                    likeYear = Integer.parseInt(TimeUtil.format(post.interactionTime, "yyyy"));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                interactionTime = likeYear < currentYear ? TimeUtil.format(post.interactionTime, "yyyy-MM") : TimeUtil.format(post.interactionTime, "MM-dd");
                holder.llcTypeIcon.setBackgroundResource(R.drawable.square_icon_liked_small);
                holder.llcLayout.setVisibility(View.VISIBLE);
                interactionType = "PRAISE";

                break;
            case 1:
                int commentYear = currentYear;
                try {
                    commentYear = Integer.parseInt(TimeUtil.format(post.interactionTime, "yyyy"));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                interactionTime = commentYear < currentYear ? TimeUtil.format(post.interactionTime, "yyyy-MM") : TimeUtil.format(post.interactionTime, "MM-dd");
                holder.llcTypeIcon.setBackgroundResource(R.drawable.square_icon_commented_small);
                holder.llcLayout.setVisibility(View.VISIBLE);
                interactionType = "COMMENT";

                break;
            case 2:
                int followYear = currentYear;
                try {
                    followYear = Integer.parseInt(TimeUtil.format(post.interactionTime, "yyyy"));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                interactionTime = followYear < currentYear ? TimeUtil.format(post.interactionTime, "yyyy-MM") : TimeUtil.format(post.interactionTime, "MM-dd");
                holder.llcTypeIcon.setBackgroundResource(R.drawable.square_icon_collected_small);
                holder.llcLayout.setVisibility(View.VISIBLE);
                interactionType = "FOLLOW";

                break;
            default:
                // Other sort types hide the strip, so the text below is never set.
                interactionTime = TimeUtil.format(post.interactionTime, "MM-dd");
                holder.llcLayout.setVisibility(View.GONE);
                break;
        }
        if (holder.llcLayout.getVisibility() == View.VISIBLE) {
            holder.llcDesView.setText(String.format("%s", interactionTime));
        }
    }

    /**
     * Plays the heart near the last touch point and likes the post without ever unliking it, then
     * schedules the end of the double-tap state.
     */
    public final void showDoubleClickLike(PostViewHolder holder) {
        SharedPrefsHelper.putInt(R.string.sp_double_click_like_square, 3);

        // 显示爱心
        int size = (int) ScreenUtils.dpToPx(76);
        holder.doubleClickAnimView.setVisibility(View.VISIBLE);
        // x is the touch x minus the heart size, capped at the screen width minus the size and
        // raised to at least a quarter of the size. With a 228px heart (76dp at 3x), a touch at
        // x=50 gives -178, which is raised to 57.
        float x = Math.max(Math.min(touchX - size, ScreenUtils.getScreenWidth() - size), size / 4.0F);
        holder.doubleClickAnimView.setX(x);
        holder.doubleClickAnimView.setY(touchY);
        holder.doubleClickAnimView.setAnimation(R.raw.common_post_double_click);
        holder.doubleClickAnimView.z();
        holder.doubleClickAnimView.e(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animation.removeListener(this);
                holder.doubleClickAnimView.setVisibility(View.GONE);
            }
        });
        holder.doLike(false);
        RxScheduler.runThrottled(result -> resetDoubleClickAfterDelay(result));

    }

    /**
     * Animator listener for the success fade. It applies the animated alpha to the progress strip;
     * at the final value 0 it hides the strip, restores full alpha on the row, and caches the post
     * as a request.
     */
    public static void fadeOutSendSuccess(PostViewHolder holder, Post post, ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        holder.progressLayout.setAlpha(value);
        if (value == 0) {
            holder.progressLayout.setVisibility(View.GONE);
            holder.stubView.setAlpha(1.0f);
            holder.contentLayout.setAlpha(1.0f);
            holder.llcLayout.setAlpha(1.0f);
            PostActions.cacheRequest(post.convertToPostRequest());
        }
    }


    /**
     * Rounds the animated 0 to 95 value to the nearest whole percent, so 47.6 becomes 48.
     */
    public static void updateSendProgress(PostViewHolder holder, ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        int progress = (int) Math.rint(value);
        holder.postProgressBar.setProgress(progress);

    }
}
