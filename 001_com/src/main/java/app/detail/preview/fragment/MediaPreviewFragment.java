/*
 * Shows one post's media in a swipeable, drag-to-dismiss pager, with a title bar, a bottom bar,
 * page dots and the post text around it. initViews reads PreviewParams from the fragment
 * arguments, builds the adapter, wires the page-change and drag callbacks, and binds author, time,
 * like and share data. The page listener keeps params.idx, the presenter's index, the hosting
 * MediaPreviewActivity and the dots in step. displayState and the visibility of the dot layout
 * together decide whether updateBottomBar slides the bars in or out. Like and follow changes
 * arrive as EventBus events or through onPostUpdated, patch params.post in place, and then the
 * views are refreshed.
 */
package app.detail.preview.fragment;

import android.animation.Animator;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.talvafen.android.lib.common.view.ScaleViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.cynevel.android.detail.R;
import com.cynevel.android.detail.preview.MediaPreviewActivity;
import com.cynevel.android.detail.preview.iview.IMediaPreviewView;
import com.cynevel.android.entity.share.ShareRequest;
import com.cynevel.android.entity.share.SoulShareType;
import com.cynevel.android.middleware.base.LazyFragment;
import com.cynevel.android.middleware.bean.PreviewParams;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.view.LoadingView;

import app.annotation2.Register;
import app.avatar.AvatarLoader;
import app.avatar.DataCenter;
import app.base.BaseMvpFragment;
import org.greenrobot.eventbus.Subscribe;
import app.camera.dictionary.SmileyText;
import app.camera.dictionary.ViewPagerHelper;
import app.camera.message.BaseMessage;
import app.camera.message.CameraMessage;
import app.camera.message.TimestampFlag;
import app.click.SimpleAnimatorListener;
import app.common.TextSpanHelper;
import app.common.TimeUtils;
import app.detail.presenter.MediaPreviewPresenter;
import app.feed.gallery.PostMediaPagerAdapter;
import app.log.Logger;
import app.service.main.MainServiceProvider;
import app.service.share.ShareServiceProvider;
import app.service.user.UserServiceProvider;
import app.ui.preview.ImagePreviewFragment;
import app.ui.preview.VideoPlayerFragment;
import app.util.DensityUtils;
import app.service.detail.DetailServiceProvider;
import app.util.ActivityUtils2;
import app.util.ListUtils;
import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

@Register
public class MediaPreviewFragment extends LazyFragment<MediaPreviewPresenter> implements IMediaPreviewView {
    /**
     * Bundle key under which newInstance stores the parcelable PreviewParams that initViews reads
     * back.
     */
    public static final String KEY_PREVIEW_PARAMS = "KEY_PREVIEW_PARAMS";

    /**
     * Shared mutable state of the preview: initViews, the page listener and the event handlers all
     * read and rewrite its idx and post.
     */
    public PreviewParams params;

    public RelativeLayout titleBar;
    public LinearLayout bottomBar;
    public ScaleViewPager viewPager;
    public TextView contentText; // 图片描述
    public LinearLayout indicatorLayout;
    /**
     * Holds one dot per attachment, filled by addIndicators only when the post has more than one
     * attachment; otherwise it stays empty and the update loops break at once.
     */
    public List<ImageView> indicators = new ArrayList<>();

    public ImageView ivFollow; // 关注/私聊按钮
    public TextView tvChat;
    public RelativeLayout rlFollow; // 关注/私聊的layout
    public LottieAnimationView lottieAnimationPraise;

    /**
     * Set through setStartAtEnd before initViews runs; when true the pager opens on the last item
     * instead of params.idx.
     */
    public boolean startAtEnd; // 是否从后面一张开始往前浏览
    /**
     * Used as the dot's width and height in pixels, not as a margin.
     */
    public static final int INDICATOR_MARGIN = 15;

    public static final int STATE_FULLSCREEN = 1;
    public static final int STATE_ORIGIN = 2;
    /**
     * Starts as STATE_ORIGIN, but initViews sets STATE_FULLSCREEN; STATE_FULLSCREEN means the bars
     * are shown and STATE_ORIGIN means they are slid off screen.
     */
    public int displayState = STATE_ORIGIN;

    public PostMediaPagerAdapter pagerAdapter;

    public static MediaPreviewFragment newInstance(PreviewParams params) {
        MediaPreviewFragment previewFragment = new MediaPreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_PREVIEW_PARAMS, params);
        previewFragment.setArguments(bundle);
        return previewFragment;
    }

    @Override
    public MediaPreviewPresenter createPresenter() {
        MediaPreviewPresenter presenter = new MediaPreviewPresenter(this, null);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.detail_frag_media_preview;
    }

    @Override
    public void initViews() {
        if (getArguments() != null) {
            params = getArguments().getParcelable(KEY_PREVIEW_PARAMS);
            presenter.setParams(params);

            // The share button shows for the post's author, or for anyone when the post is neither
            // a relay nor a soulmate post.
            boolean isOwenr = DataCenter.getUserId().equals(params.post.authorId)
                    || (!params.post.relay && !params.post.soulmate);

            holder.setVisible(R.id.post_share, isOwenr);
        }

        bottomBar = (LinearLayout) holder.getView(R.id.ll_bottom);
        titleBar = (RelativeLayout) holder.getView(R.id.rl_title_normal);
        contentText = (TextView) holder.getView(R.id.tv_post_content);
        indicatorLayout = (LinearLayout) holder.getView(R.id.ll_indicator);

        ivFollow = (ImageView) holder.getView(R.id.iv_follow);
        tvChat = (TextView) holder.getView(R.id.tv_chat);
        rlFollow = (RelativeLayout) holder.getView(R.id.layout_follow);
        lottieAnimationPraise = (LottieAnimationView) holder.getView(R.id.heart);
        // The follow/chat controls appear only for a non-official post whose author is someone
        // other than the current user.
        rlFollow.setVisibility(params.post != null && params.post.officialTag != 1 && !params.post.authorId.equals(DataCenter.getUserId()) ? View.VISIBLE : View.GONE);
        // Hides the heart animation view once it has finished playing.
        lottieAnimationPraise.addAnimatorListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                lottieAnimationPraise.setVisibility(View.GONE);
            }
        });
        // 关注/私聊按钮更新
        updateFollowButton(params.post.followedAuthor);

        viewPager = (ScaleViewPager) holder.getView(R.id.vp_img_details);

        // With a preList the adapter is built from that list and params.urls; otherwise it is
        // built from the post's own attachments.
        if (params.preList != null) {
            pagerAdapter = new PostMediaPagerAdapter(getChildFragmentManager(), params.preList, params.urls, false, params.post);
        } else {
            pagerAdapter = new PostMediaPagerAdapter(getChildFragmentManager(), params.post);
        }
        if (!TextUtils.isEmpty(params.source)) {
            pagerAdapter.setSourceTag(params.source);
        }

        // 图片指示器
        if (!ListUtils.isEmpty(params.post.attResModelList) && params.post.attResModelList.size() > 1) {
            addIndicators();
        }

        ViewPagerHelper.resetPagerScroll(viewPager);

        viewPager.setAdapter(pagerAdapter);

        if (startAtEnd) {
            // The attachment count is one past the last index, and ViewPager clamps it to the last
            // page, e.g. 3 attachments open page 2. The loop below then moves the selection to dot
            // 2, because addIndicators had marked params.idx.
            viewPager.setCurrentItem(params.post.attResModelList.size());
            // 更新图片指示器
            if (!ListUtils.isEmpty(params.post.attResModelList) && params.post.attResModelList.size() > 1) {
                for (int i = 0; i < params.post.attResModelList.size(); i++) {
                    if (i >= indicators.size()) {
                        break;
                    }
                    if (i == params.post.attResModelList.size() - 1) {
                        indicators.get(i).setBackgroundResource(R.drawable.detail_shape_indicator_select);
                    } else {
                        indicators.get(i).setBackgroundResource(R.drawable.detail_shape_indicator_unselect);
                    }
                }
            }
        } else {
            viewPager.setCurrentItem(params.idx);
        }

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // State 0 is ViewPager's idle state: after a swipe settles, the settled page's
                // view is handed to setCurrentShowView on the next frame, once the adapter reports
                // the new current view.
                if (state == 0) {
                    viewPager.post(() -> {
                        // 数据绑定
                        View view = pagerAdapter.getCurrentView();
                        viewPager.setCurrentShowView(view);
                    });
                }
            }

            @Override
            public void onPageSelected(int position) {
                // params.idx and the presenter's index are kept equal to the visible page.
                params.idx = position;
                presenter.setIndex(position);
                // 刷新MediaView数据
                bindPostInfo();
                if (getActivity() instanceof MediaPreviewActivity) {
                    // 页码更新
                    ((MediaPreviewActivity) getActivity()).updateIndex(params.idx);
                    // 边界检查
                    if (params.idx == 0 || params.idx == params.post.attResModelList.size() - 1) {
                        ((MediaPreviewActivity) getActivity()).setScrollEnabled(true);
                    } else {
                        ((MediaPreviewActivity) getActivity()).setScrollEnabled(false);
                    }
                }
                if (!ListUtils.isEmpty(params.post.attResModelList) && params.post.attResModelList.size() > 1) {
                    // 更新图片指示器
                    for (int i = 0; i < params.post.attResModelList.size(); i++) {
                        if (i >= indicators.size()) {
                            break;
                        }
                        // Dot i is selected when it equals the position modulo the count, e.g.
                        // with 3 items position 2 selects dot 2.
                        if (position % params.post.attResModelList.size() == i) {
                            indicators.get(i).setBackgroundResource(R.drawable.detail_shape_indicator_select);
                        } else {
                            indicators.get(i).setBackgroundResource(R.drawable.detail_shape_indicator_unselect);
                        }
                    }
                }

                // The size check keeps position inside the adapter's post list. A type 2 item
                // hides the description and forces the bars into the shown state; any other type
                // shows the description.
                if (pagerAdapter.getPost().attResModelList.size() > position && pagerAdapter.getPost().attResModelList.get(position).type == 2) {
                    contentText.setVisibility(View.GONE);
                    displayState = STATE_FULLSCREEN;
                    updateBottomBar(displayState);
                } else {
                    contentText.setVisibility(View.VISIBLE);
                }
            }
        });

        viewPager.setiPictureDrag(new ScaleViewPager.IPictureDrag() {
            @Override
            public boolean canIntercept(int position) {
                // The default of true lets the pager take the drag. An image page keeps the drag
                // while its content can still scroll up, and a video page keeps it while its sound
                // layout is visible.
                boolean canIntercept = true;
                if (pagerAdapter.getCurrentFragment() instanceof ImagePreviewFragment) {
                    ImagePreviewFragment fragment = (ImagePreviewFragment) pagerAdapter.getCurrentFragment();
                    canIntercept = !fragment.canScrollUp();
                }
                if (pagerAdapter.getCurrentFragment() instanceof VideoPlayerFragment) {
                    VideoPlayerFragment fragment = (VideoPlayerFragment) pagerAdapter.getCurrentFragment();
                    canIntercept = !fragment.isSoundLayoutVisible();
                }
                return canIntercept;
            }

            @Override
            public void onAlphaChange(float value) {
                if (getActivity() instanceof MediaPreviewActivity) {
                    ((MediaPreviewActivity) getActivity()).setBackgroundAlpha(value);
                }
            }

            @Override
            public void onDoubleClick(int position, int arg2) {
                Logger.e("MediaPreviewFragment ===== image onDoubleClick ");
                if (pagerAdapter.getCurrentFragment() instanceof ImagePreviewFragment) {
                    ImagePreviewFragment fragment = (ImagePreviewFragment) pagerAdapter.getCurrentFragment();
                    // Double tap toggles zoom: any scale above 1 resets to 1.0, otherwise the
                    // image zooms to 2.0.
                    if (fragment.getScale() > 1) {
                        fragment.setScale(1.0f);
                    } else {
                        fragment.setScale(2.0f);
                    }
                }
            }

            @Override
            public void onPictureClick(int position, int arg2) {
                // Single taps on a video page are left alone; on other pages they toggle the bars
                // between shown and hidden.
                if (pagerAdapter.getCurrentFragment() instanceof VideoPlayerFragment) {
                    return;
                }
                if (displayState == STATE_FULLSCREEN) {
                    displayState = STATE_ORIGIN;
                } else {
                    displayState = STATE_FULLSCREEN;
                }

                updateBottomBar(displayState);
            }

            @Override
            public void onPictureLongPress() {
                presenter.showMenu(getActivity());
            }

            @Override
            public void onPictureRelease(View view) {
                if (getActivity() instanceof MediaPreviewActivity) {
                    ((MediaPreviewActivity) getActivity()).exitPreview();
                }
            }
        });

        //等待布局完成再给view pager设置当前显示视图
        viewPager.post(() -> {
            View view = pagerAdapter.getCurrentView();
            viewPager.setCurrentShowView(view);
        });
        // Keeps every attachment's page alive, so swiping never destroys and recreates an image or
        // video fragment.
        viewPager.setOffscreenPageLimit(params.post.attResModelList.size());
        // 刷新MediaView数据
        bindPostInfo();
        contentText.setOnClickListener(v -> {
            if (getActivity() instanceof MediaPreviewActivity) {
                ((MediaPreviewActivity) getActivity()).onPreviewReset();
            }
        });
        holder.setOnClickListener(R.id.lotLike, v -> presenter.likePost());
        holder.setOnClickListener(R.id.iv_back, v -> {
            if (getActivity() instanceof MediaPreviewActivity) {
                ((MediaPreviewActivity) getActivity()).exitPreview();
            }
        });
        holder.setOnClickListener(R.id.post_share, v -> {
            Post post = params.post;
            // The repost count is raised and shown locally first, whether or not a share service
            // is available to do the share.
            post.postInteractionInfoModel.repostCount++;
            refreshShareCount(post.getShareNumbers());
            if (ShareServiceProvider.getShareService() != null) {
                final ArrayMap<String, Object> arrayMap = new ArrayMap<>();
                arrayMap.put("postId", params.post.id);
                arrayMap.put("authorId", params.post.authorId);
                ShareServiceProvider.getShareService().sharePost(getActivity(), new ShareRequest(SoulShareType.POST, null, arrayMap, -1));
            }
        });

        // The comment button opens the post's detail page through the detail service.
        holder.setOnClickListener(R.id.tv_comment, v -> DetailServiceProvider.getDetailService().toPostDetail(params.post.id, "", true, false));
        // With the dots visible and displayState set to STATE_FULLSCREEN, the bars count as
        // already shown, so a later updateBottomBar(STATE_FULLSCREEN) returns without animating.
        displayState = STATE_FULLSCREEN;
        indicatorLayout.setVisibility(View.VISIBLE);
        // 刷新描述内容
        refreshPostContent();
        // The description's starting visibility follows the first item's type: 1 shows it, 2 hides
        // it and sets the shown-bars state, and other types leave it as laid out.
        if (params.post != null && params.idx < params.post.attResModelList.size() && params.post.attResModelList.get(params.idx).type == 1) {
            contentText.setVisibility(View.VISIBLE);
        } else if (params.post != null && params.idx < params.post.attResModelList.size() && params.post.attResModelList.get(params.idx).type == 2) {
            contentText.setVisibility(View.GONE);
            displayState = STATE_FULLSCREEN;
            updateBottomBar(displayState);
        }
        holder.setOnClickListener(R.id.avatar, v ->
        {
            if (params.post.officialTag == 1) {
                //官方贴
                return;
            }
            // Tapping your own avatar opens the main activity through the main service. Tapping
            // anyone else's opens their user home, tagged with MEDIA_PREVIEW and params.source.
            // Either path is skipped when its service is missing.
            if (DataCenter.getUserId().equals(params.post.authorId)) {
                if (MainServiceProvider.getMainService() != null) {
                    MainServiceProvider.getMainService().toMainActivity(3, false, true);
                }
            } else {
                if (UserServiceProvider.getUserService() != null) {
                    UserServiceProvider.getUserService().launchUserHome(getActivity(), String.valueOf(params.post.authorId), "MEDIA_PREVIEW", params.source);
                }
            }
        });


    }

    /**
     * Builds one 15 px dot with 10 px side margins per attachment into indicatorLayout, records it
     * in indicators and selects the dot for params.idx; the local LayoutParams named params hides
     * the field, hence this.params.idx.
     */
    private void addIndicators() {
        for (int i = 0; i < params.post.attResModelList.size(); i++) {
            ImageView view = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            params.leftMargin = 10;
            params.rightMargin = 10;
            params.height = INDICATOR_MARGIN;
            params.width = INDICATOR_MARGIN;
            if (i == this.params.idx) {
                view.setBackgroundResource(R.drawable.detail_shape_indicator_select);
            } else {
                view.setBackgroundResource(R.drawable.detail_shape_indicator_unselect);
            }
            indicatorLayout.addView(view, params);
            indicators.add(view);
        }

    }

    /**
     * Followed authors get the chat icon and label; all others get the follow icon and label.
     */
    private void updateFollowButton(boolean isFollowed) {
        if (isFollowed) {
            ivFollow.setImageResource(R.drawable.detail_icon_header_chat);
            tvChat.setText(R.string.common_chat);
        } else {
            ivFollow.setImageResource(R.drawable.detail_icon_header_follow);
            tvChat.setText(R.string.common_follow);
        }
    }

    /**
     * STATE_FULLSCREEN slides both bars in from their edges over 200 ms and shows the dots, but
     * only records the state if the dots are already visible. Any other state slides the bars out
     * and hides the dots.
     */
    public void updateBottomBar(int state) {
        if (state == STATE_FULLSCREEN) {
            displayState = STATE_FULLSCREEN;
            if (indicatorLayout.getVisibility() == View.VISIBLE) {
                return;
            }
            bottomBar.setTranslationY(bottomBar.getHeight());
            titleBar.setTranslationY(-titleBar.getHeight());
            //展示动画
            bottomBar.animate().translationY(0.0f).setDuration(200).start();
            titleBar.animate().translationY(0.0f).setDuration(200).start();
            indicatorLayout.setVisibility(View.VISIBLE);
        } else {
            displayState = STATE_ORIGIN;
            //隐藏动画
            bottomBar.animate().translationY(bottomBar.getHeight()).setDuration(200).start();
            // The title bar moves up by its height plus 20 dp, e.g. a 144 px bar at density 3 goes
            // to -204 px, so it clears the top edge.
            titleBar.animate().translationY(-titleBar.getHeight() - ScreenUtils.dp2px(20)).setDuration(200).start();
            indicatorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Delegates to the adapter, so it needs initViews to have built pagerAdapter first.
     */
    public BaseMvpFragment currentMediaView() {
        return pagerAdapter.getCurrentFragment();
    }

    public void onReset() {
    }

    // 刷新状态
    public void refreshPostContent() {
        holder.setText(R.id.tv_post_content, SmileyText.getSmileyTextWithSize(getActivity(), params.post.content, (int) contentText.getTextSize()));
        // The second setText replaces the first, so the shown description is the span text from
        // TextSpanHelper; the like and share counts are then refreshed from params.post.
        holder.setText(R.id.tv_post_content, TextSpanHelper.buildPostSpans(params.post, getActivity(), ""));
        refreshLikeState(params.post.getLikeNumbers(true));
        refreshShareCount(params.post.getShareNumbers());
    }

    public void setStartAtEnd(boolean startAtEnd) {
        this.startAtEnd = startAtEnd;
    }

    public void bindPostInfo() {
        Post post = params.post;

        if (post == null) {
            return;
        }
        String time = TimeUtils.formatRelativeTimeEnglish(post.utcCreateTime, "MMM dd yyyy, haa");
        holder.setText(R.id.tvCenterTime, time);

        // When opened from a user's home page, the center time replaces the user info block;
        // elsewhere the user info block is shown and the center time is hidden.
        boolean showUserInfo = !"FROM_USER_HOME".equals(params.from);
        holder.setVisible(R.id.tvCenterTime, !showUserInfo);
        holder.setVisible(R.id.llUserInfo, showUserInfo);

        AvatarLoader.loadUserAvatar(post.avatarUrl, (ImageView) holder.getView(R.id.avatar));

        if (!TextUtils.isEmpty(post.authorId)
                && post.authorId.equals(DataCenter.getUserId())) {
            // The current user's own posts show the common "me" string instead of the author
            // signature.
            holder.setText(R.id.name, R.string.common_me);
        } else {
            holder.setText(R.id.name, post.authorSignature);
        }
        TextView tvName = (TextView) holder.getView(R.id.name);
        // The name view is fixed at 161 dp wide, whatever the name's length.
        tvName.setWidth(DensityUtils.dpToPx(161));

        holder.setText(R.id.time, time);
    }

    /**
     * The like count is read from params.post. The button's selected state is only changed when it
     * differs from the post's liked flag, and the animation started then is cancelled at once.
     */
    public void refreshLikeState(String likeNum) {
        holder.setText(R.id.tvLike, params.post.getLikeNumbers(true));
        LottieAnimationView lotLike = (LottieAnimationView) holder.getView(R.id.lotLike);
        boolean isLiked = lotLike.isSelected();
        if (isLiked != params.post.postInteractionInfoModel.liked) {
            lotLike.setSelected(params.post.postInteractionInfoModel.liked);
            lotLike.playAnimation();
            lotLike.cancelAnimation();

        }
    }

    public void refreshShareCount(String shareNum) {
        holder.setText(R.id.post_share, shareNum);
    }

    @Override
    public void showLikeAnimation(boolean liked) {
        LottieAnimationView lotLike = (LottieAnimationView) holder.getView(R.id.lotLike);
        // Plays the like animation and sets the selected state to the opposite of the liked value
        // the caller passes.
        lotLike.playAnimation();
        lotLike.setSelected(!liked);
    }

    @Override
    public void showLoading() {
        holder.setVisible(R.id.loading, true);
        ((LoadingView) holder.getView(R.id.loading)).startLoading();
    }

    @Override
    public void dismissLoading() {
        LoadingView loading = (LoadingView) holder.getView(R.id.loading);
        if (loading == null) {
            return;
        }
        // Posting to the loading view runs the stop and hide on its UI thread, after any work
        // already queued there.
        loading.post(() -> {
            loading.stopLoading();
            holder.setVisible(R.id.loading, false);
        });
    }

    public void onPostUpdated(Post post) {
        if (post == null)
            return;
        // Updates for a different post id are ignored. A matching update replaces params.post and
        // is pushed to the adapter, so its pages see the new data.
        if (post.id != params.post.id) {
            return;
        }
        params.post = post;
        refreshPostContent();
        if (pagerAdapter != null) {
            pagerAdapter.updatePost(post);
        }
    }

    @Subscribe
    public void handleEvent(TimestampFlag payload) {
        // The event's timestamp is matched against the post id. A match sets the liked flag and
        // moves the count by one, e.g. flag true turns 5 likes into 6, and the presenter gets the
        // updated post.
        if (payload.timestamp != params.post.id) {
            return;
        }
        params.post.postInteractionInfoModel.liked = payload.flag;
        params.post.postInteractionInfoModel.likeCount += payload.flag ? 1 : -1;
        presenter.setPost(params.post);
        refreshLikeState(params.post.getLikeNumbers(true));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen releases the player of a visible video page.
        if (pagerAdapter != null && pagerAdapter.getCurrentFragment() instanceof VideoPlayerFragment) {
            ((VideoPlayerFragment) pagerAdapter.getCurrentFragment()).releasePlayer();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (pagerAdapter == null) {
            return;
        }
        // On return the description is hidden over a video page and shown over any other page.
        if (pagerAdapter.getCurrentFragment() instanceof VideoPlayerFragment) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setVisibility(View.VISIBLE);
        }
    }

    // 监听关注状态更新
    @Subscribe
    public void handleEvent(BaseMessage baseMessage) {
        try {
            if (baseMessage instanceof CameraMessage) {
                CameraMessage cameraMessage = (CameraMessage) baseMessage;
                // Action 701 messages carry a Post whose followed flag is copied into params.post;
                // any exception, such as a payload that is not a Post, is swallowed.
                if (cameraMessage.action == 701) {
                    Post payload = (Post) cameraMessage.payload;
                    params.post.postInteractionInfoModel.followed = payload.postInteractionInfoModel.followed;
                }
            }
        } catch (Exception e) {
        }

    }

}
