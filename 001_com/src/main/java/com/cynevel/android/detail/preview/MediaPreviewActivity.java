/*
 * Shows a pageable full-screen preview of posts described by a PreviewParams parcel, over a
 * blurred copy of a bitmap held by TransitionUtils. onInitialize passes the parcel to the
 * ImgPreDetailsPresenter. initViewPager then builds a PreviewPagerAdapter, first adding the posts
 * shared through TransitionUtils when the preview comes from a user's home, and runs the enter
 * animation once the first page exists. Further posts arrive through onGetPostsSuccess and
 * single-post refreshes through onPostSuccess. onDestroy frees the shared bitmap, the media
 * player, the blur context and the shared post list.
 */
package com.cynevel.android.detail.preview;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import cn.talvafen.android.lib.common.view.CtrScrollViewPager;
import cn.talvafen.lib.basic.utils.ActivityUtils;

import com.cynevel.android.detail.R;
import com.cynevel.android.detail.preview.iview.ImgPreDetailsView;
import com.cynevel.android.middleware.base.BaseActivity;
import com.cynevel.android.middleware.base.EventHandler;
import com.cynevel.android.middleware.bean.PreviewParams;
import com.cynevel.android.middleware.post.Post;

import app.camera.message.CameraMessage;
import app.camera.dictionary.MediaPlayerHolder;
import app.camera.dictionary.ViewPagerHelper;
import app.annotation2.Register;
import app.util.ActivityUtils2;
import app.util.ListUtils;
import app.rx.consumer.RxUtils;
import app.annotation.Toggleable;
import app.annotation2.StatusBarStyle;
import app.detail.presenter.ImgPreDetailsPresenter;
import app.common.TransitionUtils;
import app.feed.gallery.PreviewPagerAdapter;
import app.service.share.ShareServiceProvider;
import i.x.a.d.comment.CommentRepository;
import i.x.a.k.transform.BlurTransformation;

import com.bumptech.glide.Glide;
import org.greenrobot.eventbus.Subscribe;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * 图片预览页
 */
@Register
@Toggleable(enable = false)
@StatusBarStyle(color = 0,show = false)
public class MediaPreviewActivity extends BaseActivity<ImgPreDetailsPresenter> implements ImgPreDetailsView, EventHandler<CameraMessage> {
    /**
     * FROM_USER_HOME and FROM_TAG_SQUARE are compared with previewParams.from to choose the
     * prepending and post-loading behaviour.
     */
    public static final String TARGET_KEY_EXTRA = "KEY_TARGET_KEY";
    public static final String FROM_USER_HOME = "FROM_USER_HOME";
    public static final String FROM_TAG_SQUARE = "FROM_TAG_SQUARE";
    public static final String FROM_SQUARE = "FROM_SQUARE";
    public static final String PREVIEW_PARAMS_KEY = "KEY_PREVIEW_PARAMS";
    private CtrScrollViewPager viewPager;
    private PreviewParams previewParams;
    private ImageView  backgroundView;
    private PreviewPagerAdapter adapter;
    /**
     * Kept as a field so onDestroy can release its context.
     */
    private BlurTransformation blurTransform;
    /**
     * 预览页当前显示的Item下标
     */
    private int currentIndex;
    /**
     * For user-home previews it starts as the number of prepended posts, then drops by the size of
     * each batch loaded in the RIGHT direction.
     */
    private int loadedCount;

    public static void start(PreviewParams previewParams) {
        ActivityUtils.startActivityWithBuilder(MediaPreviewActivity.class, intent -> {
            intent.putExtra(PREVIEW_PARAMS_KEY, previewParams);
        });
    }

    /**
     * Same as start, plus a target key that the presenter keeps as its tag; any exception while
     * launching is printed and swallowed.
     */
    public static void startWithTargetKey(PreviewParams previewParams, String targetKey) {
        try {
            ActivityUtils.startActivityWithBuilder(MediaPreviewActivity.class, intent -> {
                intent.putExtra(PREVIEW_PARAMS_KEY, previewParams);
                intent.putExtra(TARGET_KEY_EXTRA, targetKey);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindViews() {
        bindClick(R.id.iv_back,(v)->{
            exitPreview();
        });
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        setContentView(R.layout.detail_act_media_preview);
        initParams();
        initViewPager();
    }

    private void initParams(){
        Intent intent = getIntent();
        // Anything that is not a PreviewParams, null included, finishes the screen and leaves
        // previewParams null, which initViewPager checks before it touches the field.
        Parcelable previewParams = intent.getParcelableExtra(PREVIEW_PARAMS_KEY);
        if(previewParams instanceof PreviewParams){
            this.previewParams = (PreviewParams)previewParams;
            presenter.setPreviewParams(this.previewParams);
            // loadUserPosts loads nothing while this tag is empty.
            presenter.tag = intent.getStringExtra(TARGET_KEY_EXTRA);
        }else{
            finish();
        }
    }

    private void initViewPager(){
        if(previewParams == null){
            finish();
            return;
        }
        viewPager = viewFinder.getView(R.id.svp_pre);
        adapter = new PreviewPagerAdapter(getSupportFragmentManager(), previewParams);
        // User-home previews put the shared post list ahead of the params' posts and open on the
        // first page after them, so with 5 shared posts the pager starts at item 5.
        if(FROM_USER_HOME.equals(previewParams.from)){
            adapter.prependPosts(TransitionUtils.imagePosts);
        }
        ViewPagerHelper.resetPagerScroll(viewPager);
        viewPager.setAdapter(adapter);
        if(FROM_USER_HOME.equals(previewParams.from)){
            loadedCount = TransitionUtils.imagePosts.size();
            viewPager.setCurrentItem(TransitionUtils.imagePosts.size());
            currentIndex = viewPager.getCurrentItem();
        }

        // Posted so the adapter's current page view exists. Without a view the preview closes, and
        // without start rects no enter animation runs. The rect index is idx clamped to the last
        // entry, so idx 4 with 3 rects uses rect 2.
        viewPager.post(() -> {
            View currentView = adapter.getCurrentView();
            if (currentView == null) {
                finish();
                return;
            }
            if(ListUtils.isEmpty(previewParams.startRects)){
                return;
            }
            TransitionUtils.animateEnterFromThumbnail(currentView, viewFinder.getView(R.id.rootRl), previewParams.startRects.get(previewParams.idx>=previewParams.startRects.size()?previewParams.startRects.size()-1:previewParams.idx), previewParams.idx);
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Positions past the adapter's post list are ignored, so currentIndex is not moved
                // beyond it.
                if(adapter.getPosts().size() <= position){
                    return;
                }
                currentIndex = position;
            }
        });

        // The root starts transparent and is the view handed to the posted enter animation.
        viewFinder.getView(R.id.rootRl).setAlpha(0);
        loadUserPosts();

        backgroundView = viewFinder.getView(R.id.iv_bg_blur);
        blurTransform = new BlurTransformation(this);
        // The backdrop is a blurred copy of the first bitmap kept by TransitionUtils, which
        // onDestroy recycles.
        Glide.with(this)
                .load(TransitionUtils.getFirstBitmap())
                .transform(blurTransform)
                .into(backgroundView);

    }

    public void onPreviewReset(){
    }

    public void exitPreview() {
        // When currentIndex is past the post list, both the back key and the back button do
        // nothing.
        if(adapter.getPosts().size() <= currentIndex){
            return;
        }
        // A post other than the one the preview opened with has no thumbnail rect to return to, so
        // it fades out, as does any post when the rect list is empty; otherwise the opening post
        // flies back to the same clamped rect used on entry.
        if(ListUtils.isEmpty(previewParams.startRects) || previewParams.post.id != adapter.getPosts().get(currentIndex).id){
            TransitionUtils.fadeOutAndFinish(this,viewFinder.getView(R.id.rootRl),true);
        }else{
            View currentView = adapter.getCurrentView();
            TransitionUtils.animateBackToThumbnail(this, currentView, viewFinder.getView(R.id.rootRl), previewParams.startRects.get(previewParams.idx>=previewParams.startRects.size()?previewParams.startRects.size()-1:previewParams.idx), true);
        }
    }

    @Override
    public ImgPreDetailsPresenter createPresenter() {
        return new ImgPreDetailsPresenter(this,new CommentRepository());
    }

    public void loadUserPosts(){
        // Only user-home and tag-square previews with a non-empty tag ask the presenter for more
        // posts.
        if(!FROM_USER_HOME.equals(previewParams.from) && !FROM_TAG_SQUARE.equals(previewParams.from)){
            return;
        }
        if(TextUtils.isEmpty(presenter.tag)){
            return;
        }
        presenter.loadPost();
    }

    public void setBackgroundAlpha(float alpha){
        backgroundView.setAlpha(alpha);
    }
    public void updateIndex(int index){
        // Negative indexes are ignored; any other index replaces previewParams.idx, which the exit
        // animation clamps and uses to pick its rect.
        if(index < 0){
            return;
        }
        previewParams.idx = index;
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        viewPager.setEnableScroll(scrollEnabled);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the share service only when one is registered.
        if (ShareServiceProvider.getShareService() != null) {
            ShareServiceProvider.getShareService().onActivityResult(this, requestCode, resultCode, data);
        }
    }
    @Override
    public void onBackPressed() {
        exitPreview();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // All release steps share one try block, so a failure in one skips the steps after it and
        // is ignored.
        try {
            TransitionUtils.recycleFirstBitmap();
            MediaPlayerHolder.releasePlayer();
            if(blurTransform != null){
                blurTransform.releaseContext();
            }
            TransitionUtils.clearImagePosts();
        } catch (Exception e) {
        }

    }
    @Override
    public void onGetPostsSuccess(String direction, List<Post> posts){
        // A RIGHT batch only lowers loadedCount by its size, so 5 minus 3 leaves 2, and its posts
        // are not added here. Every other direction appends the posts through RxUtils.emitTrue.
        if("RIGHT".equals(direction)){
            loadedCount = loadedCount - posts.size();
        }else{
            RxUtils.emitTrue((b)->{
                adapter.appendPosts(posts);
            });
        }
    }

    @Override
    @Subscribe
    public void handleEvent(CameraMessage cameraMessage){
        // A camera message with action 102 closes the preview.
        if(cameraMessage.action == 102){
            finish();
        }
    }

    @Override
    public void onPostSuccess(Post post) {
        adapter.updatePost(post);
    }

    @Override
    public void onResume() {
        super.onResume();
        (new Handler()).postDelayed(()->{
            ActivityUtils2.setStatusBarLight(this, false);
        },200);
    }
}
