/*
 * Full-screen activity that plays a vertical feed of video posts, one per page, and keeps a
 * comment bottom sheet. Launch helpers pack the post, post id and source fields into the intent.
 * initData reads them back, shows a passed post at once and asks the presenter for the first page
 * of videos. Results come back through loadHotVideos, which advances videoPageIndex.
 * PagingScrollHelper snaps the list to whole pages and calls onPageChange. That method swaps
 * currentHolder to the centered item and starts its video and scrolling text. Near the end of the
 * list it also requests more. Pause, resume and destroy stop or restart the current holder's
 * player.
 */
package com.cynevel.android.detail.videoplay;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.annotation2.Register;
import app.annotation2.StatusBarStyle;
import app.util.ListUtils;
import app.annotation.Toggleable;
import app.annotation.ViewPolicy;
import app.camera.message.BaseMessage;
import app.camera.message.CameraMessage;
import app.camera.dictionary.MediaPlayerHolder;
import app.video.play.VideoListRepository;
import app.video.play.VideoPlayPresenter;

import cn.talvafen.android.lib.common.view.VideoView;
import cn.talvafen.lib.basic.utils.ActivityUtils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.cynevel.android.detail.R;
import com.cynevel.android.detail.base.CommentActivity;
import com.cynevel.android.detail.mediemenu.CommentMediaMenu;
import com.cynevel.android.detail.preview.helper.ImgPreBottomSheetBehavior;
import com.cynevel.android.entity.user.User;
import com.cynevel.android.middleware.base.EventHandler;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.post.VideoPost;
import com.cynevel.android.middleware.view.LoadingView;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.text.StrBuilder;

/**
 * 视频播放 Activity
 */
@ViewPolicy(pause = true)
@StatusBarStyle(show = false)
@Toggleable(enable = false)
@Register
public class VideoPlayActivity extends CommentActivity<VideoPlayPresenter> implements VideoPlayView, PagingScrollHelper.onPageChangeListener, EventHandler<BaseMessage> {
    /**
     * Holder of the page now playing; set by the adapter's first-play callback and replaced in
     * onPageChange.
     */
    public VideoPlayAdapter.VideoViewHolder currentHolder;
    public RecyclerView videoRecyclerView;
    public LoadingView loadingView;
    public LinearLayoutManager layoutManager;
    public PagingScrollHelper pagingHelper = new PagingScrollHelper();
    /**
     * Index of the page last reported by the paging helper; used to ignore repeat reports and to
     * pick the post to resume.
     */
    public int currentPage;
    /**
     * Playback position taken from the current video when the activity pauses.
     */
    public long savedPosition;

    /**
     * Post id passed to each presenter query; it holds the opened post's id until a refresh clears
     * it.
     */
    public StrBuilder postIdBuilder = new StrBuilder();
    public VideoPlayAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public List<VideoPost> videoPosts = new ArrayList<>();
    /**
     * Number of result pages loaded so far; 0 means the next result replaces the list instead of
     * being appended.
     */
    public int videoPageIndex = 0;
    /**
     * Stays false until a page other than 0 is reached, so page 0's first report does not set up
     * the video a second time.
     */
    public boolean started;
    public String target;
    /**
     * Heat value from the launch intent; -1 when none was passed.
     */
    public int hot = -1;
    /**
     * 列表页传递过来的帖子id
     */
    public long postId;
    /**
     * 哪个页面传递过来的
     */
    public String pageFrom;
    /**
     * 传递过来的帖子
     */
    public VideoPost initialPost;

    public enum PageFrom{
        QUESTION
    }

    /**
     * 通过帖子id打开视频播放页
     * @param postId 帖子id
     * @param pageFrom 来源页面
     */
    public static void launchWithId(final long postId, final String pageFrom,String target) {
        ActivityUtils.startActivityWithBuilder(VideoPlayActivity.class, new ActivityUtils.IBuilder() {
            public void with(Intent intent) {
                intent.putExtra("postId", postId);
                intent.putExtra("pageFrom", pageFrom);
                intent.putExtra("target", target);
            }
        });
    }

    /**
     * 通过帖子打开视频播放页
     * @param post 该帖子
     * @param pageFrom 来源页面
     */
    public static void launchWithPost(final Post post, final String pageFrom, final String target) {
        // A null post starts nothing. Both the id and the whole post go into the intent, so
        // initData can show the post without waiting for the presenter.
        if (post == null) {
            return;
        }
        ActivityUtils.startActivityWithBuilder(VideoPlayActivity.class, new ActivityUtils.IBuilder() {
            public void with(Intent intent) {
                intent.putExtra("postId", post.id);
                intent.putExtra("post", post);
                intent.putExtra("pageFrom", pageFrom);
                intent.putExtra("target", target);
            }
        });
    }

    /**
     * 通过帖子打开视频播放页，并传入热度参数
     * @param post 该帖子
     * @param pageFrom 来源页面
     */
    public static void launchWithPostHot(final Post post, final String pageFrom, final String target, final int hot) {
        if (post == null) {
            return;
        }
        ActivityUtils.startActivityWithBuilder(VideoPlayActivity.class, new ActivityUtils.IBuilder() {
            public void with(Intent intent) {
                intent.putExtra("postId", post.id);
                intent.putExtra("post", post);
                intent.putExtra("pageFrom", pageFrom);
                intent.putExtra("target", target);
                intent.putExtra("hot", hot);
            }
        });
    }

    /**
     * 通过帖子打开视频播放页，并传入来源和标签名
     * @param post 该帖子
     * @param pageFrom 来源页面
     * @param source 来源
     * @param tagName 来源标签名
     */
    public static void launchWithPostTag(final Post post, final String pageFrom, String target, final int hot, final String source, final String tagName) {
        if (post == null) {
            return;
        }
        ActivityUtils.IBuilder builder = new ActivityUtils.IBuilder() {
            public void with(Intent intent) {
                intent.putExtra("postId", post.id);
                intent.putExtra("post", post);
                intent.putExtra("pageFrom", pageFrom);
                intent.putExtra("target", target);
                intent.putExtra("hot", hot);
                intent.putExtra("source", source);
                intent.putExtra("tagName", tagName);
            }
        };
        ActivityUtils.startActivityWithBuilder(VideoPlayActivity.class, builder);
    }

    /**
     * Like launchWithPost, plus a source value that initData hands to the adapter.
     */
    public static void launchWithPostSource(final Post post, final String pageFrom, String target, final String source) {
        if (post == null) {
            return;
        }
        ActivityUtils.startActivityWithBuilder(VideoPlayActivity.class, new ActivityUtils.IBuilder() {
            public void with(Intent intent) {
                intent.putExtra("postId", post.id);
                intent.putExtra("post", post);
                intent.putExtra("pageFrom", pageFrom);
                intent.putExtra("target", target);
                intent.putExtra("source",source);
            }
        });
    }

    @Override
    public VideoPlayPresenter createPresenter() {
        return new VideoPlayPresenter(this,new VideoListRepository());
    }

    /**
     * The views are joined in initData, right after its layout is set, because initData shows the
     * opened post on them at once.
     */
    @Override
    protected void bindEvent() {
    }

    @Override
    public void initViewsAndEvents() {
        initViews();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                videoPageIndex = 0;
                postIdBuilder.clear();
                if (postId!=-1){
                    postIdBuilder.append(postId);
                }
                // A refresh restarts at page 0; postId is -1 by this point, so the query carries
                // no post id.
                presenter.buildQueryParams(videoPageIndex,videoPosts,postIdBuilder,pageFrom,target,hot,false);
            }
        });
        adapter = new VideoPlayAdapter(this,presenter,pageFrom);
        adapter.setFirstPlayListener(new VideoPlayAdapter.OnFirstPlayListener() {
            public void onFirstPlay(VideoPlayAdapter.VideoViewHolder holder) {
                currentHolder = holder;
            }
        });
        // The helper is attached before the layout manager exists, so its updateLayoutManager
        // returns early. The later call after setLayoutManager is what switches paging to
        // vertical.
        pagingHelper.attachToRecyclerView(videoRecyclerView);
        pagingHelper.setPageChangeListener(this);
        layoutManager = new LinearLayoutManager(this);
        videoRecyclerView.setLayoutManager(layoutManager);
        pagingHelper.updateLayoutManager();
        videoRecyclerView.setAdapter(adapter);
        // Keeps up to 3 spare views of the first item's view type in the recycled pool.
        videoRecyclerView.getRecycledViewPool().setMaxRecycledViews(adapter.getItemViewType(0), 3);
        initCommentViews();
        setClickListener(R.id.preview_back, view -> finish());
    }

    private void initViews(){
        videoRecyclerView = (RecyclerView) viewFinder.getView(R.id.recycler_view);
        loadingView = (LoadingView) viewFinder.getView(R.id.loadingView);
        swipeRefreshLayout = (SwipeRefreshLayout) viewFinder.getView(R.id.swipe_layout);
        // Pull-to-refresh stays off; the refresh listener above runs only if the layout is enabled
        // elsewhere.
        swipeRefreshLayout.setEnabled(false);
    }

    private void initCommentViews() {
        rootLayout = (RelativeLayout) viewFinder.getView(R.id.rl_comment_list);
        recyclerView = (EasyRecyclerView) viewFinder.getView(R.id.rcy_comment);
        // Comment list and sheet come from the inherited comment screen. Giving the sheet the
        // comment RecyclerView lets a downward drag at the list's top move the sheet.
        bottomSheetBehavior = ImgPreBottomSheetBehavior.from(rootLayout);
        ((ImgPreBottomSheetBehavior) bottomSheetBehavior).setScrollingChild(recyclerView.getRecyclerView());
        inputMenu = (CommentMediaMenu) viewFinder.getView(R.id.input_menu);
        initCommentList();
        initInputMenu();
        inputMenu.setIsStatusBarShow(false);
        presenter.observeKeyboard();
    }

    public void showVideo(VideoPost post) {
        if(adapter==null||post==null){
            return;
        }
        videoPosts.clear();
        videoPosts.add(post);
        swipeRefreshLayout.setRefreshing(false);
        adapter.setPosts(videoPosts);
        loadingView.setVisibility(View.GONE);

    }

    /**
     * Opens the comment sheet fully.
     */
    public void scrollToFirst(){
        // 3: 展开状态
        bottomSheetBehavior.setState(3);
    }

    public void updateFollowState(User userFollowing) {
        for (VideoPost post:videoPosts){
            // Only the first post by the followed author is updated; the adapter is then given the
            // whole list again to redraw.
            if (!TextUtils.isEmpty(post.authorId)&&post.authorId.equals(userFollowing.userId)){
                post.postInteractionInfoModel.followed = userFollowing.hasFollow;
                adapter.setPosts(videoPosts);
                break;
            }
        }
    }

    /**
     * 初始化数据
     * @param savedInstanceState
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Audio focus is requested here and given up in onDestroy.
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        // The layout must be set before initViewsAndEvents, because that method finds its views
        // through viewFinder.
        setContentView(R.layout.detail_act_video_play);
        initViewsAndEvents();
        // The current field value (0 on a new activity) is the fallback when the intent carries no
        // id.
        postId = getIntent().getLongExtra("postId", postId);
        pageFrom = getIntent().getStringExtra("pageFrom");
        if (adapter != null) {
            adapter.setFromPage(getIntent().getStringExtra("source"));
        }
        if (adapter != null) {
            adapter.setSourceTag(getIntent().getStringExtra("tagName"));
        }
        // Without a post id, only the QUESTION source may continue; any other source closes the
        // screen.
        if (!PageFrom.QUESTION.name().equals(pageFrom) && postId == 0) {
            finish();
            return;
        }

        target = getIntent().getStringExtra("target");
        hot = getIntent().getIntExtra("hot", -1);
        Post post = (Post) getIntent().getSerializableExtra("post");
        // A passed post is shown as the only item straight away and set as the comment target,
        // before the network result arrives.
        if (post!=null) {
            postId = post.id;
            setPost(post);
            initialPost = post.toVideoPost();
            showVideo(initialPost);
        }
        loadingView.setVisibility(View.GONE);
        // The opened id goes to the first query, then postId is set to -1 so later refreshes do
        // not send it again.
        postIdBuilder.append(String.valueOf(postId));
        presenter.buildQueryParams(videoPageIndex, videoPosts, postIdBuilder, pageFrom, target, hot, true);
        postId = -1;
    }

    @Override
    public void loadHotVideos(List<VideoPost> videoPosts, boolean preLoad) {
        if (adapter==null){
            return;
        }
        loadingView.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        // An empty or null result stops here, so videoPageIndex does not advance and the same page
        // is asked for again later.
        if (ListUtils.isEmpty(videoPosts)){
            return;
        }
        if (videoPageIndex==0){
            // On a first load with a passed post, the list already shows that post. If the server
            // returns it first, the fresh copy replaces item 0 in place instead of being added
            // twice, and the rest is appended.
            if (preLoad && initialPost !=null){//首次加载且已有传入的帖子
                if (initialPost.id == videoPosts.get(0).id){
                    VideoPost temp = videoPosts.remove(0);
                    adapter.getPosts().set(0, temp);
                    //当前停留在第一条时，用新数据刷新其评论
                    if (adapter.currentIndex==0){
                        adapter.showComments(temp,currentHolder.lrcView);
                    }
                }
                if (!ListUtils.isEmpty(videoPosts)){
                    adapter.appendPosts(videoPosts);
                }
            }else{
                adapter.setPosts(videoPosts);
            }
        }else{
            adapter.appendPosts(videoPosts);
        }
        // Counts every non-empty result, so the next request asks for the following page.
        videoPageIndex++;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Window window = getWindow();
        // Keeps the screen on for the whole session; the flag is set before the base onCreate
        // runs.
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Finds the centered item's holder and stops its text scroll, loader and shared player;
        // any failure, such as no laid-out view, is ignored so destroy still finishes.
        try {
            View view = pagingHelper.findSnapView(layoutManager);
            VideoPlayAdapter.VideoViewHolder holder = (VideoPlayAdapter.VideoViewHolder) view.getTag();
            currentHolder = holder;
            holder.lrcView.stopScroll();
            currentHolder.loadingProgress.stop();
            MediaPlayerHolder.releasePlayer();
        }catch (Exception ignored){

        }
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        audioManager.abandonAudioFocus(null);
        super.onDestroy();
    }

    @Override
    public void onPageChange(int index) {
        // The paging helper reports after every settled animation, including snaps back to the
        // same page, so repeats do nothing here.
        if (currentPage==index){
            return;
        }
        currentPage = index;
        // The outgoing holder is stopped before currentHolder is replaced by the holder tagged on
        // the newly centered view.
        currentHolder.loadingProgress.stop();
        currentHolder.lrcView.stopScroll();
        currentHolder.pauseIcon.setVisibility(View.GONE);
        View view = pagingHelper.findSnapView(layoutManager);
        currentHolder = (VideoPlayAdapter.VideoViewHolder) view.getTag();
        // Page 0 is skipped only on its first report. Once any other page has been reached,
        // started stays true and later returns to page 0 are set up too.
        if (index!=0||started){
            started = true;
            currentHolder.loadingProgress.setVisibility(View.VISIBLE);
            currentHolder.loadingProgress.start(500,10,0);
            currentHolder.bottomProgress.setVisibility(View.GONE);
            currentHolder.coverImage.setVisibility(View.VISIBLE);
            // The adapter can hold an index beyond this activity's list; in that case only the
            // loader and cover are shown.
            if (index >= videoPosts.size()) {
                return;
            }
            currentHolder.setupVideoView(videoPosts.get(index));
            VideoView videos = (VideoView) currentHolder.videoContainer.getChildAt(0);
            videos.playUrl(videoPosts.get(index).fileUrl);
            List<String> lyric = new ArrayList<String>();
            if(!ListUtils.isEmpty(videoPosts.get(index).commentContent)){
                lyric.addAll(videoPosts.get(index).commentContent);
            }

            //去掉正文中的官方标签和内部标签后放在首行
            lyric.add(0,videoPosts.get(index).content.replaceAll("<officialTag>","").replaceAll("</officialTag>","").replace("<innerTag>","").replace("</innerTag>",""));


            currentHolder.lrcView.setLines(lyric);
            currentHolder.lrcView.startScroll();
            // The new page's post becomes the target for the comment sheet.
            setPost(videoPosts.get(index).toPost());
        }
        adapter.setCurrentIndex(index);
        // 滑到倒数第二个时加载更多
        if (index==videoPosts.size()-2){
            presenter.buildQueryParams(videoPageIndex, videoPosts, postIdBuilder, pageFrom, target, hot, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Shows the cover and pause icon, keeps the playback position and releases the shared
            // player; errors are only printed.
            currentHolder.coverImage.setVisibility(View.VISIBLE);
            currentHolder.pauseIcon.setVisibility(View.VISIBLE);
            VideoView videos = (VideoView) currentHolder.videoContainer.getChildAt(0);
            savedPosition = videos.getCurrentPosition();
            MediaPlayerHolder.releasePlayer();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            currentHolder.coverImage.setVisibility(View.GONE);
            currentHolder.pauseIcon.setVisibility(View.GONE);
            // Rebuilds the current page's video view and plays its URL again; any failure, such as
            // no holder yet, is ignored.
            currentHolder.setupVideoView(videoPosts.get(currentPage));
            VideoView videos = (VideoView) currentHolder.videoContainer.getChildAt(0);
            videos.playUrl(videoPosts.get(currentPage).fileUrl);
        } catch (Exception ignored){
        }
    }

    @Override
    public void keyboardChange(boolean show, int keyboardHeight) {
        super.keyboardChange(show,keyboardHeight);
        if (show) {//键盘显示时，上移底部布局和滚动文字
            if (currentHolder == null) {
                return;
            }
            // Lifts the bottom bar and scrolling text by exactly the keyboard height so they stay
            // above it.
            currentHolder.bottomLayout.setTranslationY(-keyboardHeight);
            currentHolder.lrcView.setTranslationY(-keyboardHeight);
        } else {
            if (currentHolder == null) {
                return;
            }
            currentHolder.bottomLayout.setTranslationY(0);
            // On hiding the keyboard, the follow bar is also shown again along with resetting the
            // offsets.
            currentHolder.followBar.setVisibility(View.VISIBLE);
            currentHolder.lrcView.setTranslationY(0);
        }
    }

    @Override
    @Subscribe
    public void handleEvent(BaseMessage event) {
        // A CameraMessage with action code 102 closes the player.
        if (event instanceof CameraMessage && ((CameraMessage) event).action == 102) {
            finish();
        }
    }

    @Override
    public void onOtherHeightChange(int variableHeight) {
    }

    @Override
    public void onCommentsReset() {
    }
}
