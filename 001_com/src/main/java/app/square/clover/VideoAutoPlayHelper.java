/*
 * Watches a RecyclerView's scrolling to autoplay post videos and to stamp item views with exposure
 * times. When scrolling goes idle, autoPlayVisibleVideos walks the attached children and reads
 * each one as a Post from a LightAdapter. It then picks the fully visible players inside the
 * item's attachment container. The playingVideos list is null until an item with attachments is
 * reached, and it holds the players whose listener chains playback among them. onScrolled
 * refreshes the visible positions, itemCount and visibleViews, stamps newly shown edge views with
 * the time, and passes views leaving an edge to reportItemExposure. Settling pauses Glide
 * requests, while dragging and idle resume them.
 */
package app.square.clover;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.glide.ext.Glide2;
import app.util.ListUtils;
import app.util.NetworkUtils;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerSimple;
import cn.talvafen.lib.basic.app.MartianApp;

import com.lufficc.lightadapter.LightAdapter;
import com.cynevel.android.middleware.post.Attachment;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.square.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class VideoAutoPlayHelper {
    /**
     * The scroll listener is attached to this view in the constructor.
     */
    public RecyclerView recyclerView;
    public View topItemView; // 记录最顶部itemView
    public View bottomItemView; // 记录最底部
    /**
     * Holds the views for positions firstVisiblePosition through lastVisiblePosition, rebuilt only
     * when either edge changes. Entries can be null when findViewByPosition finds no view.
     */
    public List<View> visibleViews;
    public int firstVisiblePosition = -1; // 第一个可见的itemView的位置
    /**
     * Set in onScrolled from the layout manager's count of attached children, and used as the loop
     * bound in autoPlayVisibleVideos. While it is still 0, that method skips the loop and only
     * releases all videos.
     */
    public int itemCount = 0; // RecyclerView的条目数量
    /**
     * Set in onScrolled from layoutManager.getItemCount().
     */
    public int childCount = 0;
    public int lastVisiblePosition = -1; // 最后一个可见的itemView的位置
    public boolean isPlaying;

    /**
     * 正在播放的视频列表
     */
    public List<JZVideoPlayerSimple> playingVideos;


    /**
     * Registers the scroll listener right away, so autoplay and exposure tracking are driven only
     * by scroll callbacks.
     */
    public VideoAutoPlayHelper(final RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        visibleViews = new ArrayList<>();
        addScrollListener();
    }

    /**
     * When false, fully visible players get no listener and are not listed, but other players can
     * still be released.
     */
    public boolean autoPlayEnabled = true; //自动播放，默认打开

    /**
     * Ends at the first post that either already has a listed player or resumes one. If neither
     * happens, the list is emptied and JZVideoPlayer.releaseAllVideos() is called.
     */
    private void autoPlayVisibleVideos(RecyclerView recyclerView) {
        // i is an attached-child index, not an adapter position. getChildAt(i) followed by
        // getChildLayoutPosition converts it to one.
        for (int i = 0; i < itemCount; i++) {
            // Checked on every iteration. Without a layout manager or a LightAdapter, every item
            // is skipped and the method ends by releasing all videos.
            if (recyclerView.getLayoutManager() == null || !(recyclerView.getAdapter() instanceof LightAdapter)) {
                continue;
            }
            View view = recyclerView.getLayoutManager().getChildAt(i);
            int position = recyclerView.getChildLayoutPosition(view);
            // The position must be below both adapter.getItemCount() and the size of P() before the item is
            // read as a Post.
            if (position < recyclerView.getAdapter().getItemCount() && position >= 0) {
                if (position < ((LightAdapter) recyclerView.getAdapter()).P().size()) {
                    Post post = (Post) ((LightAdapter) recyclerView.getAdapter()).N(position);
                    if (post == null) {
                        continue;
                    }
                    List<Attachment> attachments = post.attResModelList;
                    if (attachments == null || attachments.size() <= 0) {
                        continue;
                    }
                    // Child j of this container is matched to attResModelList.get(j) below, so the
                    // children must follow the order of the attachments.
                    FrameLayout layoutContainer = (FrameLayout) view.findViewById(R.id.container_attach);
                    if (playingVideos == null) {
                        playingVideos = new ArrayList<>();
                    }
                    if (layoutContainer != null) {
                        // Any exception while handling this item is swallowed, and the outer loop
                        // moves on to the next child.
                        try {
                            boolean isStop = false;
                            boolean isVideoInList = false;
                            int countVisible = 0;
                            // First pass: countVisible counts players whose local visible rect
                            // spans their full height, and isVideoInList records whether any of
                            // this item's players is already listed.
                            for (int j = 0; j < layoutContainer.getChildCount(); j++) {
                                View child = layoutContainer.getChildAt(j);
                                JZVideoPlayerSimple videoPlayer = child.findViewById(R.id.videoPlayer);
                                if (videoPlayer != null) {
                                    Rect rect = new Rect();
                                    videoPlayer.getLocalVisibleRect(rect);
                                    int videoHeight = videoPlayer.getHeight();
                                    // For example, a 300 px player whose rect is 0..300 counts,
                                    // while one clipped to 40..300 does not.
                                    if (rect.top == 0 && rect.bottom == videoHeight) {
                                        countVisible++;
                                    }
                                    if (playingVideos.contains(videoPlayer)) {
                                        isStop = true;
                                        isVideoInList = true;
                                    }
                                }
                            }
                            //try to play the first visible video
                            boolean autoRestartEnabled = false;
                            // Second pass: handles each player in order, listing the fully visible
                            // ones and dropping listed ones that became clipped.
                            for (int j = 0; j < layoutContainer.getChildCount(); j++) {
                                View child = layoutContainer.getChildAt(j);
                                JZVideoPlayerSimple videoPlayer = child.findViewById(R.id.videoPlayer);
                                if (videoPlayer == null) {
                                    continue;
                                }
                                Rect rect = new Rect();
                                videoPlayer.getLocalVisibleRect(rect);
                                int videoHeight = videoPlayer.getHeight();
                                if (rect.top == 0 && rect.bottom == videoHeight) {
                                    //stop playing video except for this new video
                                    if (!isStop) {
                                        // Runs at most once per item, and only when none of its
                                        // players was already listed. This is how players from a
                                        // previously played post are dropped.
                                        playingVideos.clear();
                                        JZVideoPlayer.releaseAllVideos();
                                        isStop = true;
                                    }

                                    // Autoplay needs the flag on and either a duration of at most
                                    // 10 or a WIFI connection. For example, a 25-second clip on
                                    // mobile data is neither listed nor given a listener.
                                    if (autoPlayEnabled && (post.attResModelList.get(j).fileDuration <= 10 || "WIFI".equals(NetworkUtils.getDetailedNetworkType(MartianApp.getInstance())))) {
                                        if (isVideoInList) {
                                            // Returning here leaves the current playback untouched
                                            // when this item already owns a listed player.
                                            return;
                                        }
                                        // For a single-attachment item the list is reset each
                                        // time. With two fully visible players, the list sizes are
                                        // 0 and then 1, neither equal to 2, so both are kept and
                                        // the list grows to 2.
                                        if (layoutContainer.getChildCount() == 1 || playingVideos.size() == countVisible) {
                                            playingVideos.clear();
                                            JZVideoPlayer.releaseAllVideos();
                                        }

                                        // The captured index lets the listener find this child's
                                        // play mark later.
                                        final int index = j;
                                        //player auto play
                                        JZVideoPlayerSimple.VideoListener listener = new JZVideoPlayerSimple.VideoListener() {
                                            @Override
                                            public void onStart() {
                                                try {
                                                    View view = layoutContainer.getChildAt(index);
                                                    View playMark = view.findViewById(R.id.video_play_mark);
                                                    playMark.setVisibility(View.GONE);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                            }

                                            @Override
                                            public void onCompletion() {
                                                try {
                                                    // The play mark is shown again only for posts with
                                                    // more than one attachment.
                                                    if (post.attResModelList.size() > 1) {
                                                        View view = layoutContainer.getChildAt(index);
                                                        View playMark = view.findViewById(R.id.video_play_mark);
                                                        playMark.setVisibility(View.VISIBLE);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            /**
                                             * 单个视频重播，多个视频依次播放
                                             */
                                            @Override
                                            public void onAutoCompletion() {
                                                try {
                                                    if (post.attResModelList.size() > 1) {
                                                        View view = layoutContainer.getChildAt(index);
                                                        View playMark = view.findViewById(R.id.video_play_mark);
                                                        playMark.setVisibility(View.VISIBLE);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                // One listed player calls startVideo() on itself. Several
                                                // advance to the next in playingVideos and wrap
                                                // around: with 3 listed, finishing index 2 moves to
                                                // index 0.
                                                if (!ListUtils.isEmpty(playingVideos)) {
                                                    // Everything is released before a restart, so at
                                                    // most the chosen player is started here.
                                                    JZVideoPlayer.releaseAllVideos();

                                                    if (playingVideos.size() == 1) {
                                                        videoPlayer.startVideo();
                                                    } else {
                                                        // indexOf gives -1 if this player is no longer
                                                        // listed, which makes nextPosition 0.
                                                        int nextPosition = playingVideos.indexOf(videoPlayer) + 1;
                                                        if (nextPosition >= playingVideos.size()) {
                                                            nextPosition = 0;
                                                        }
                                                        JZVideoPlayerSimple nextVideoPlayer = playingVideos.get(nextPosition);

                                                        nextVideoPlayer.startVideo();
                                                    }
                                                } else {
                                                    JZVideoPlayer.releaseAllVideos();
                                                }

                                            }
                                        };
                                        // A fresh listener is installed on each pass that reaches
                                        // this player.
                                        videoPlayer.setVideoListener(listener);

                                        // The contains check keeps duplicates out of the list.
                                        if (!playingVideos.contains(videoPlayer)) {
                                            playingVideos.add(videoPlayer);
                                        }
                                    }

                                    // Reflects only the last fully visible player examined; the
                                    // resume check below depends on its currentState.
                                    autoRestartEnabled = videoPlayer.currentState != JZVideoPlayer.CURRENT_STATE_PLAYING; //resume
                                } else {
                                    // A listed player that is no longer fully visible clears the
                                    // whole list and stops all playback.
                                    if (playingVideos.contains(videoPlayer)) {
                                        playingVideos.clear();
                                        JZVideoPlayer.releaseAllVideos();
                                    }
                                }
                            }

                            // If the last fully visible player was not playing, the first listed
                            // player starts and the method ends. Otherwise the outer loop
                            // continues to the next item.
                            if (!ListUtils.isEmpty(playingVideos) && autoRestartEnabled) {
                                playingVideos.get(0).startVideo();
                                return;
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }
        // Reached only when no item returned early, so nothing keeps playing.
        if (playingVideos != null) {
            playingVideos.clear();
        }
        JZVideoPlayer.releaseAllVideos();
    }


    private void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Uses the helper's own RecyclerView context. The method bails out if the context
                // is null or its Activity is destroyed, so Glide is not called for a dead screen.
                Context mContext = VideoAutoPlayHelper.this.recyclerView.getContext();
                if (mContext == null) {
                    return;
                }
                if (mContext instanceof Activity && ((Activity) mContext).isDestroyed()) {
                    return;
                }
                switch (newState) {
                    // Idle resumes image loads and runs autoplay. Each step is wrapped separately
                    // so a failure in one does not skip the other.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        try {
                            Glide2.with(mContext).resumeRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            autoPlayVisibleVideos(VideoAutoPlayHelper.this.recyclerView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        try {
                            Glide2.with(mContext).resumeRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // A fling pauses image loads until the next drag or idle state resumes
                        // them. Unlike the other branches, this call is not wrapped in a try.
                        Glide2.with(mContext).pauseRequests();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Visible positions are only available from a LinearLayoutManager, so other
                // layouts skip all tracking.
                if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                int currentFirstPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                int currentLastPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                itemCount = recyclerView.getLayoutManager().getChildCount();
                childCount = recyclerView.getLayoutManager().getItemCount();
                // dy > 0 means the content moves up, so the old top view has left and is reported,
                // and the new bottom view is stamped. dy == 0 takes the else branch.
                if (dy > 0) {
                    // 正在向朝上滑动
                    if (currentFirstPosition != firstVisiblePosition) {//顶部条目发生位置变化
                        if (topItemView != null) {
                            reportItemExposure(topItemView);
                        }
                        // getChildAt(0) is the first attached child, which can be partly
                        // off-screen.
                        topItemView = recyclerView.getLayoutManager().getChildAt(0);

                    }
                    if (currentLastPosition != lastVisiblePosition) {
                        //底部条目发生位置变化
                        bottomItemView = recyclerView.getLayoutManager().findViewByPosition(currentLastPosition);
                        if (bottomItemView != null) {
                            // This timestamp is what reportItemExposure later reads from
                            // key_post_show_time.
                            bottomItemView.setTag(R.id.key_post_show_time, System.currentTimeMillis());
                        }
                    }
                } else {
                    // 正在向朝下滑动
                    if (currentLastPosition != lastVisiblePosition) {
                        // 底部条目发生位置变化
                        if (bottomItemView != null) {
                            reportItemExposure(bottomItemView);
                        }
                        bottomItemView = recyclerView.getLayoutManager().findViewByPosition(currentLastPosition);
                    }
                    if (currentFirstPosition != firstVisiblePosition) {
                        topItemView = recyclerView.getLayoutManager().getChildAt(0);
                        if (topItemView != null) {
                            topItemView.setTag(R.id.key_post_show_time, System.currentTimeMillis());
                        }
                    }
                }

                // For example, when first becomes 3 and last becomes 5, visibleViews is rebuilt
                // with the views for positions 3, 4 and 5.
                if (currentFirstPosition != firstVisiblePosition || currentLastPosition != lastVisiblePosition) {
                    firstVisiblePosition = currentFirstPosition;
                    lastVisiblePosition = currentLastPosition;
                    visibleViews.clear();
                    for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                        visibleViews.add(recyclerView.getLayoutManager().findViewByPosition(i));
                    }
                }
            }
        });
    }

    /**
     * Reads the post, source, tag name and show-time tags from the view. A null or non-Long show
     * time throws inside the try and is only logged.
     */
    private void reportItemExposure(View view) {
        if (view == null) {
            return;
        }
        Object post = view.getTag(R.id.key_item_post);
        Object source = view.getTag(R.id.key_post_source);
        view.getTag(R.id.key_post_tagname);
        try {
            ((Long) view.getTag(R.id.key_post_show_time)).longValue();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (post instanceof Post && ((Post) post).isFocusRecommend) {
            source.equals("FOLLOW_SQUARE");
        }
    }

    /**
     * 获取第一个可见的itemView的位置
     *
     * @return 第一个可见的位置
     */
    public int getFirstVisiblePosition() {
        return firstVisiblePosition;
    }

    /**
     * 更新可见的view 时间记录
     */
    public void updateShowTimes() {
        // Re-stamps every non-null visible view with the current time, so later exposure is
        // measured from this moment.
        for (int i = 0; i < visibleViews.size(); i++) {
            View view = visibleViews.get(i);
            if (view != null) {
                long time = System.currentTimeMillis();
                view.setTag(R.id.key_post_show_time, time);
            }
        }
    }

    /**
     * 对所有可见条目做曝光处理
     */
    public void reportAllVisibleItems() {
        // Uses the snapshot from the last edge change. Null entries are ignored by
        // reportItemExposure.
        for (int i = 0; i < visibleViews.size(); i++) {
            View view = visibleViews.get(i);
            reportItemExposure(view);
        }
    }
}
