/*
 * Adapts a list of video posts into RecyclerView rows, each a VideoViewHolder showing author,
 * time, like and share counts, a cover image and scrolling comment lines. Every bind fills the row
 * through bindItem. Only when position 0 is bound while currentIndex is 0 does it also put a fresh
 * VideoView in the row, start playback, notify firstPlayListener and hand the post to the hosting
 * VideoPlayActivity. The player callbacks set up in setupVideoView switch the cover, loading bar
 * and bottom progress bar, and onViewRecycled resets them. The static flags listLoaded and
 * firstPlayPending are shared by every adapter instance.
 */
package com.cynevel.android.detail.videoplay;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.talvafen.android.lib.common.view.VideoView;
import cn.talvafen.lib.basic.app.MartianApp;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.cynevel.android.detail.R;
import com.cynevel.android.detail.view.BothLineProgress;
import com.cynevel.android.detail.view.LrcView;
import com.cynevel.android.entity.share.ShareRequest;
import com.cynevel.android.entity.share.SoulShareType;
import com.cynevel.android.middleware.api.net.LikePostNet;
import com.cynevel.android.middleware.post.VideoPost;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import app.util.ActivityUtils2;
import app.util.DensityUtils;
import app.util.ListUtils;
import app.util.ResourceUtils;
import app.util.ScreenUtils;
import app.rx.consumer.RxUtils;
import app.api.post.PostApi;
import app.avatar.AvatarLoader;
import app.avatar.DataCenter;
import app.common.TimeUtils;
import app.common.effect.VideoSaver;
import app.service.chat.ChatServiceProvider;
import app.service.main.MainServiceProvider;
import app.service.share.ShareServiceProvider;
import app.service.user.UserServiceProvider;
import app.ui.dialog.ios.IosBottomDialog;
import app.video.play.AnimationEndListener;
import app.video.play.FollowAuthorCallback;
import app.video.play.VideoPlayPresenter;

import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayAdapter extends RecyclerView.Adapter<VideoPlayAdapter.VideoViewHolder> {
    /**
     * Holder handlers cast this to Activity and to VideoPlayActivity, and so does
     * onBindViewHolder, so it must be a VideoPlayActivity.
     */
    public Context context;
    /**
     * The live backing list: appendPosts adds to it, setPosts swaps the reference, and getPosts
     * returns it without copying.
     */
    public List<VideoPost> posts = new ArrayList<>();

    /**
     * Playback starts in onBindViewHolder only when this equals the bound position and that
     * position is 0.
     */
    public int currentIndex = 0;
    public OnFirstPlayListener firstPlayListener;
    public VideoPlayPresenter presenter;
    /**
     * The no-argument Handler is bound to the looper of the thread that builds the adapter.
     */
    public Handler handler;
    public String fromPage;
    public String sourceTag;
    /**
     * Set by the first appendPosts after construction and cleared by the first
     * onVideoPreparedMainThread; being static, it is shared by all adapters.
     */
    public static boolean firstPlayPending;
    /**
     * Static and reset by every constructor, so creating any adapter lets the next append set
     * firstPlayPending again.
     */
    public static boolean listLoaded;

    public VideoPlayAdapter(Context context, VideoPlayPresenter presenter, String fromPage)  {
        this.context = context;
        this.presenter = presenter;
        this.fromPage = fromPage;
        this.handler = new Handler();

        listLoaded = false;
    }

    /**
     * Only the first append after construction sets firstPlayPending; an empty list still counts
     * as that first append. With 10 posts held and 5 appended, o receives (10, 5).
     */
    public void appendPosts(List<VideoPost> posts){
        this.posts.addAll(posts);

        if (!listLoaded){
            listLoaded = true;
            firstPlayPending = true;
        }

        // The start index is computed after addAll, so subtracting the appended count gives the
        // old size; an empty list notifies a zero-length range.
        notifyItemRangeInserted(this.posts.size() - posts.size(), posts.size());
    }

    public List<VideoPost> getPosts() {
        return posts;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder vh, int i) {
        VideoPost post = posts.get(i);
        // Runs for every position, so listeners and text always match the post now bound to this
        // holder.
        vh.bindItem(post);

        // Both checks must hold, so a non-zero currentIndex starts nothing here.
        if (currentIndex == i && i==0) {
            // Replaces the container's children with one new VideoView, so getChildAt(0) on the
            // next line is that view.
            vh.setupVideoView(post);

            RelativeLayout videoContainer = vh.videoContainer;
            ((VideoView) videoContainer.getChildAt(0)).playUrl(post.fileUrl);

            // The loading bar started here is stopped by the error, prepared and stopped callbacks
            // and by onViewRecycled.
            vh.loadingProgress.start(500, 10,0);

            showComments(post,vh.lrcView);


            // The listener is optional and gets the holder only after playback of position 0 has
            // been requested.
            if(this.firstPlayListener!=null) {
                this.firstPlayListener.onFirstPlay(vh);
            }

            ((VideoPlayActivity)context).setPost(post.toPost());
        }

    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = inflater.inflate(R.layout.detail_frag_video_play, parent, false);
        VideoViewHolder holder = new VideoViewHolder(view);
        // Lets code that has only the row view reach its holder through getTag.
        view.setTag(holder);

        return holder;
    }

    @Override
    public void onViewRecycled(VideoViewHolder holder) {
        super.onViewRecycled(holder);
        // Stops the loading bar and comment scroll and zeroes the progress so a reused holder
        // starts clean.
        holder.loadingProgress.stop();

        holder.lrcView.stopScroll();

        holder.bottomProgress.setProgress(0);

        // Loading a color resource into the cover drops the previous post's preview. The request
        // uses the application instance, so it is not tied to an activity's lifecycle.
        Glide.with(MartianApp.getInstance())
                .asBitmap()
                .load(R.color.color_12)
                .into(holder.coverImage);
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * The caller's list becomes the live list, and later appends mutate it. listLoaded is left as
     * it is.
     */
    public void setPosts(List<VideoPost> posts) {
        this.posts = posts;
        notifyDataSetChanged();
    }

    public void setFirstPlayListener(OnFirstPlayListener firstPlayListener) {
        this.firstPlayListener = firstPlayListener;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    /**
     * Called from onBindViewHolder right after playback of position 0 is requested.
     */
    public interface OnFirstPlayListener{
        void onFirstPlay(VideoViewHolder playHolder);
    }

    /**
     * Builds the scrolling lines with the post text first and then the comments. Content
     * "<innerTag>Hi</innerTag>" with comments ["a","b"] gives ["Hi","a","b"]. post.content must
     * not be null.
     */
    public void showComments(VideoPost post,LrcView lrcView){
        List<String> comments = new ArrayList<>();
        if (!ListUtils.isEmpty(post.commentContent)) {
            comments.addAll(post.commentContent);
        }

        // replaceAll takes a regex, but these tags hold no regex metacharacters, so it matches
        // literally just as replace does.
        comments.add(0, post.content.replaceAll("<officialTag>", "").replaceAll("</officialTag>", "")
                .replace("<innerTag>", "").replace("</innerTag>", ""));

        lrcView.setLines(comments);
        lrcView.startScroll();
    }

    /**
     * A non-static inner class, so it reads the adapter's context, fromPage and firstPlayPending
     * directly.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatar;
        public TextView nameText;
        public TextView timeText;
        public RelativeLayout videoContainer;
        public ImageView coverImage;
        public ImageView followIcon;
        public ImageView pauseIcon;
        public LrcView lrcView;
        public TextView shareText;
        public LottieAnimationView likeAnimation;
        public ImageView likeButton;
        public LinearLayout followBar;
        public LinearLayout commentLayout;

        public TextView likeText;
        public TextView chatButton;

        public RelativeLayout followLayout;

        public BothLineProgress loadingProgress;
        public ProgressBar bottomProgress;

        public FrameLayout bottomLayout;

        /**
         * Holds the listener from the latest setupVideoView call; it is null until then.
         */
        public VideoView.MainThreadMediaPlayerListener playerListener;

        public VideoViewHolder(View itemView) {
            super(itemView);
            videoContainer = (RelativeLayout) itemView.findViewById(R.id.fl_videoview);
            chatButton = (TextView) itemView.findViewById(R.id.tv_chat);
            followIcon = (ImageView) itemView.findViewById(R.id.iv_follow);
            followLayout = (RelativeLayout) itemView.findViewById(R.id.layout_follow);
            likeButton = (ImageView) itemView.findViewById(R.id.clickLike);
            likeAnimation = (LottieAnimationView) itemView.findViewById(R.id.lotLike);
            likeText = (TextView) itemView.findViewById(R.id.tvLike);
            followBar = (LinearLayout) itemView.findViewById(R.id.followLayout);
            commentLayout = (LinearLayout) itemView.findViewById(R.id.commentLayout);
            avatar = (ImageView) itemView.findViewById(R.id.square_item_icon);
            pauseIcon = (ImageView) itemView.findViewById(R.id.pauseImg);
            nameText = (TextView) itemView.findViewById(R.id.name);
            timeText = (TextView) itemView.findViewById(R.id.time);

            bottomLayout = (FrameLayout) itemView.findViewById(R.id.bottomLay);

            coverImage = (ImageView) itemView.findViewById(R.id.coverImg);

            lrcView = (LrcView) itemView.findViewById(R.id.commentList);

            shareText = (TextView) itemView.findViewById(R.id.video_share);
            bottomProgress = (ProgressBar) itemView.findViewById(R.id.bottom_progress);

            loadingProgress = itemView.findViewById(R.id.loading_progress);
        }

        /**
         * Gives code outside the holder a way to call the private updateFollowButton.
         */
        public static void refreshFollowButton(VideoPlayAdapter.VideoViewHolder holder, VideoPost post) {
            holder.updateFollowButton(post);
        }

        private void updateLikeState(boolean liked) {
            // The Lottie view's selected state is what shows the liked look.
            likeAnimation.setSelected(liked);
        }

        /**
         * Takes the state before the like or unlike and shows the one it ends in.
         */
        private void animateLike(final boolean liked, boolean autoPlay) {
            updateLikeState(!liked);
        }

        private void updateFollowButton(VideoPost post) {
            // The chat label shows when the author is followed and the follow label when not;
            // followLayout's visibility is set in bindItem.
            boolean followed = post.postInteractionInfoModel.followed;
            if (followed) {
                chatButton.setText(R.string.common_chat);
            } else if (!followed) {
                chatButton.setText(R.string.common_follow);
            } else {
                followLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Inflates a new VideoView into the container and wires playback callbacks, tap to pause
         * or resume, double tap to like and long press to save.
         */
        public void setupVideoView(VideoPost post) {
            View view = View.inflate(VideoPlayAdapter.getContext(VideoPlayAdapter.this),
                    R.layout.detail_layout_videoview, null);
            // Clears any VideoView left from an earlier bind so the container holds exactly one.
            videoContainer.removeAllViews();
            videoContainer.addView(view);

            final VideoView videoView = (VideoView) view;
            videoView.setMediaPlayerListener(playerListener = new VideoView.MainThreadMediaPlayerListener() {
                @Override
                public void onBufferingUpdateMainThread(int percent) {

                }

                @Override
                public void onVideoCompletionMainThread() {

                }

                @Override
                public void onErrorMainThread(int what, int extra) {
                    // On error the loading bar stops, and the player is released inside an RxUtils
                    // callback.
                    loadingProgress.stop();
                    RxUtils.emitTrueDefault(value -> {
                        videoView.releasePlayer();
                    });
                }

                @Override
                public void onVideoPreparedMainThread() {
                    // Once prepared, the loader goes away, the bottom progress bar shows and the
                    // cover is hidden so the video is visible.
                    loadingProgress.setVisibility(View.GONE);
                    bottomProgress.setVisibility(View.VISIBLE);
                    loadingProgress.stop();
                    coverImage.setVisibility(View.INVISIBLE);
                    if (firstPlayPending){
                        firstPlayPending = false;
                    }
                }

                @Override
                public void onVideoSizeChangedMainThread(int width, int height) {
                    // Guards the division below against a zero width.
                    if (width == 0) return;
                    RxUtils.emitTrue(value -> {
                        // Scales the height to full screen width. On a 1080 px wide screen a
                        // 720x1280 video gives 1080*1280/720 = 1920; if that is taller than the
                        // screen, MATCH_PARENT is used.
                        int videoHeight = ScreenUtils.getScreenWidth() * height / width;
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                ScreenUtils.getScreenWidth(),
                                videoHeight > ScreenUtils.getScreenHeight(VideoPlayAdapter.getContext(VideoPlayAdapter.this)) ? RelativeLayout.LayoutParams.MATCH_PARENT : videoHeight);
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                        videoView.setLayoutParams(layoutParams);
                    });

                }

                @Override
                public void onVideoStoppedMainThread() {
                    // When stopped, the cover comes back over the video.
                    coverImage.setVisibility(View.VISIBLE);
                    loadingProgress.stop();
                }

                @Override
                public void onVideoPlayTimeChanged(long data) {
                    // Skips a zero duration. Otherwise it computes a percentage in long
                    // arithmetic: 15000 of 60000 gives 25.
                    if (videoView.getDuration()!=0) {
                        int progress = (int) (data * 100 / videoView.getDuration());
                        bottomProgress.setProgress(progress);
                    }
                }
            });

            // A single tap pauses a playing video; otherwise it hides the cover and calls playUrl
            // again, and the pause icon follows.
            videoView.setOnClickListener(v -> {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    pauseIcon.setVisibility(View.VISIBLE);
                } else {
                    coverImage.setVisibility(View.INVISIBLE);
                    videoView.playUrl(post.fileUrl);
                    pauseIcon.setVisibility(View.GONE);
                }

            });

            // A double tap only likes and never unlikes, but the heart animation at the touch
            // point runs every time.
            videoView.setOnDoubleClickListener((v, event) -> {
                boolean liked = post.postInteractionInfoModel.liked;
                if (!liked) {
                    // Shows the liked state at once, before the network reply.
                    animateLike(liked, false);
                    // Sends the current state, which is false here. The callback stores the
                    // returned state and adds the returned count delta. authorId must parse as a
                    // long.
                    new LikePostNet().setLikeState(post.postInteractionInfoModel.liked, post.id, Long.parseLong(post.authorId), (liked1, count) -> {
                        post.postInteractionInfoModel.liked = liked1;
                        post.postInteractionInfoModel.likeCount += count;
                        likeText.setText(post.getLikeNumbers());
                    });
                }
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Raw coordinates are screen-relative. The icon is placed up and to the left of
                // the touch point by fixed pixel offsets.
                layoutParams.setMargins(x - 110, y - 90, 0, 0);
                likeButton.setLayoutParams(layoutParams);
                // Grows from nothing to full size around the view's top-left corner, the default
                // pivot.
                ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1);
                scaleAnimation.setAnimationListener(new AnimationEndListener(this));
                scaleAnimation.setDuration(300);
                scaleAnimation.setInterpolator(new LinearInterpolator());
                likeButton.setAnimation(scaleAnimation);
                likeButton.setVisibility(View.VISIBLE);
                scaleAnimation.start();

                // Returning true consumes the double tap.
                return true;
            });

            // A long press offers saving unless post.download is set.
            RxUtils.bindLongClick(view12 -> {
                if (post.download) {
                    return;
                }
                showSaveDialog((Activity) VideoPlayAdapter.getContext(VideoPlayAdapter.this),post,videoView);
            },videoView);

            // Makes the pause icon match the new player's current state.
            if (videoView.isPaused()) {
                pauseIcon.setVisibility(View.VISIBLE);
            } else {
                pauseIcon.setVisibility(View.GONE);
            }

        }

        /**
         * Rebinds every listener and label for the given post. Called on each bind, so the new
         * listeners replace those from any earlier post.
         */
        public void bindItem(VideoPost post) {

            shareText.setOnClickListener(v -> {
                if (post == null) return;
                if (ShareServiceProvider.getShareService() != null) {
                    ArrayMap<String, Object> arrayMap = new ArrayMap<>();
                    // The share request carries the post id and the author id, parsed as a long.
                    arrayMap.put("postId", post.id);
                    arrayMap.put("authorId", Long.parseLong(post.authorId));
                    ShareServiceProvider.getShareService().sharePost((Activity) VideoPlayAdapter.getContext(VideoPlayAdapter.this),
                            new ShareRequest(SoulShareType.POST, null, arrayMap, -1));
                }
            });

            RxUtils.bindClick(view1 -> {
                // Passing the current liked value flips the display at once. The callback then
                // stores the server's state and count change.
                animateLike(post.postInteractionInfoModel.liked, true);
                new LikePostNet().setLikeState(post.postInteractionInfoModel.liked, post.id, Long.parseLong(post.authorId), (liked, count) -> {
                    post.postInteractionInfoModel.liked = liked;
                    post.postInteractionInfoModel.likeCount += count;
                    likeText.setText(post.getLikeNumbers());
                });
            }, likeAnimation);

            followBar.setOnClickListener(v -> {
                // The follow bar hides itself and asks the activity to show the keyboard.
                followBar.setVisibility(View.GONE);
                ActivityUtils2.setKeyboardShown((VideoPlayActivity)VideoPlayAdapter.getContext(VideoPlayAdapter.this),true);
            });

            // Asks the activity to scroll to the first item and load the next page.
            commentLayout.setOnClickListener(v->{
                ((VideoPlayActivity)VideoPlayAdapter.getContext(VideoPlayAdapter.this)).scrollToFirst();
                ((VideoPlayActivity)VideoPlayAdapter.getContext(VideoPlayAdapter.this)).loadNextPage();
            });

            AvatarLoader.loadUserAvatar(post.avatarUrl, avatar);

            // getUserId is dereferenced, so it must not be null. The viewer's own posts get the
            // "me" label in place of the signature.
            if (DataCenter.getUserId().equals(post.authorId)) {
                Resources resources = VideoPlayAdapter.getContext(VideoPlayAdapter.this).getResources();
                nameText.setText(resources.getString(R.string.common_me));
            } else {
                nameText.setText(post.signature);
            }
            nameText.setWidth(DensityUtils.dpToPx(161.0F));

            // Formats createTime through TimeUtils with the "MM-dd HH:mm" pattern.
            timeText.setText(TimeUtils.formatElapsedTime(post.createTime, "MM-dd HH:mm"));

            likeText.setText(post.getLikeNumbers());
            shareText.setText(post.getShareNumbers());

            coverImage.setVisibility(View.VISIBLE);


            updateFollowButton(post);
            // Sharing is offered only for posts by others that are neither relayed nor soulmate
            // posts.
            shareText.setVisibility(!DataCenter.getUserId().equals(post.authorId)
                    && !post.relay && !post.soulmate ? View.VISIBLE : View.GONE);


            updateLikeState(post.postInteractionInfoModel.liked);


            avatar.setOnClickListener(v -> {
                // Avatar taps on posts with officialTag 1 do nothing.
                if (post.officialTag == 1) {
                    return;
                }

                if (DataCenter.getUserId().equals(post.authorId)) {
                    if (MainServiceProvider.getMainService() != null) {
                        MainServiceProvider.getMainService().toMainActivity(3, false, true);
                    }
                } else {
                    if (UserServiceProvider.getUserService() != null) {
                        UserServiceProvider.getUserService().launchUserHome(((Activity) VideoPlayAdapter.getContext(VideoPlayAdapter.this)),
                                String.valueOf(post.authorId), VideoPlayAdapter.getFromPage(VideoPlayAdapter.this),VideoPlayAdapter.getFromPage(VideoPlayAdapter.this));
                    }
                }

            });

            // Starts the preview load only for an activity that is not finishing, since the Glide
            // request is tied to that activity.
            if (VideoPlayAdapter.getContext(VideoPlayAdapter.this) instanceof Activity
                    && !((Activity) VideoPlayAdapter.getContext(VideoPlayAdapter.this)).isFinishing()) {
                Glide.with(VideoPlayAdapter.getContext(VideoPlayAdapter.this))
                        .asBitmap()
                        .load(post.getVideoPreview())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, Transition<? super Bitmap> transition) {
                                // Keeps the bitmap's aspect ratio at full screen width. On a 1080
                                // px wide screen a 480x640 preview becomes 1080x1440.
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                        ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth()
                                        * bitmap.getHeight() / bitmap.getWidth());
                                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                                coverImage.setLayoutParams(layoutParams);
                                coverImage.setImageBitmap(bitmap);
                            }
                        });
            }

            // If the author is followed, this opens a conversation; otherwise it sends a follow
            // request with a FollowAuthorCallback for this holder and post.
            RxUtils.bindClick(view13 -> {
                if (post.postInteractionInfoModel.followed) {
                    if (ChatServiceProvider.getChatService() != null) {
                        ChatServiceProvider.getChatService().toConversation(String.valueOf(post.authorId));
                    }
                } else {
                    PostApi.followUser(String.valueOf(post.authorId), new FollowAuthorCallback(this, post));
                }
            }, followLayout);

            // Follow/chat is offered only on non-official posts by someone else;
            // updateFollowButton changes only chatButton's text.
            followLayout.setVisibility(post.officialTag != 1 && !DataCenter.getUserId().equals(post.authorId) ? View.VISIBLE : View.GONE);
        }

        /**
         * Shows a one-item save menu, and only while the activity is not destroyed. Picking it
         * dismisses the dialog and starts the download.
         */
        private void showSaveDialog(Activity activity, VideoPost post, VideoView videoView) {
            if (activity != null && !activity.isDestroyed()) {
                ArrayList<String> list = new ArrayList<>();
                list.add(ResourceUtils.getString(R.string.common_save));
                IosBottomDialog iosBottomDialog = new IosBottomDialog(activity, list, null);
                iosBottomDialog.setItemClickListener((parent, view1, position, id) -> {
                    iosBottomDialog.dismiss();
                    // The last argument is true unless fileSource equals "1"; the player's current
                    // duration is passed along.
                    VideoSaver.downloadVideo(post.fileUrl, activity,videoView.getDuration(),!"1".equals(post.fileSource));
                });
                iosBottomDialog.setAnimationController(null).show();
            }
        }
    }

    /**
     * A static accessor the holder uses to read the adapter's context.
     */
    public static Context getContext(VideoPlayAdapter videoPlayAdapter){
        return videoPlayAdapter.context;
    }

    /**
     * A static accessor for fromPage, which is passed twice to launchUserHome.
     */
    public static String getFromPage(VideoPlayAdapter videoPlayAdapter){
        return videoPlayAdapter.fromPage;
    }
}
