/*
 * Shows a full-screen, swipeable preview of a list of image URLs opened from a post, a comment or
 * a user's photos, with the kind chosen by an integer type extra. The static start helpers pack
 * the URLs, the start index, the thumbnail rects and the payload for each kind into an Intent.
 * onInitialize binds the views, reads those extras into fields, hands them to the
 * CommentMenuPresenter and then builds the pager. Page changes keep currentIndex and the presenter
 * position in step. Taps, drag releases and back presses leave through exitWithAnimation, and like
 * events from the event bus update the presenter's post in place.
 */
package com.cynevel.android.detail.preview;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.talvafen.android.lib.common.view.ScaleViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.cynevel.android.detail.PostCommentProvider;
import com.cynevel.android.detail.R;
import com.cynevel.android.middleware.base.NoAnimationActivity;
import com.cynevel.android.middleware.post.CommentInfo;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.view.LoadingView;

import app.camera.message.TimestampFlag;
import app.annotation2.StatusBarStyle;
import app.annotation.Toggleable;
import app.annotation2.Register;
import app.click.SimpleAnimatorListener;
import app.detail.presenter.CommentMenuPresenter;
import app.ui.preview.ImagePreviewFragment;
import app.common.TransitionUtils;
import app.feed.gallery.PostMediaPagerAdapter;
import i.x.a.d.holder.CommentInfoBox;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 *  图片预览页，按类型展示帖子、评论或用户的图片
 */
@Register
@StatusBarStyle(show = false)
@Toggleable(enable = false)
public class CommonImgPreActivity extends NoAnimationActivity<CommentMenuPresenter> {
    /**
     * Intent extra keys: the start helpers below write them and readIntentData reads them back, so
     * a key changed in one place must change in both.
     */
    public static final String PHOTO_KEY = "KEY_PHOTO";
    public static final String USER_ID_KEY = "KEY_USERID";
    public static final String TO_USER_ID_KEY = "toUserId";
    public static final String INDEX_KEY = "KEY_IDX";
    public static final String SOURCE_KEY = "KEY_SOURCE";
    public static final String POST_KEY = "KEY_POST";
    public static final String TYPE_KEY = "KEY_TYPE";
    public static final String START_RECT_KEY = "KEY_START_RECT";
    public static final String COMMENT_INFO_KEY = "KEY_COMMENTINFO";
    public static final String POST_COMMON_BEAN_KEY = "KEY_POSTCOMMONBEAN";
    public static final String DOWNABLE_KEY = "KEY_DOWNABLE";
    public static final String PRE_LIST_KEY = "KEY_PRE_LIST";

    /**
     * Values of the TYPE_KEY extra; readIntentData falls back to TYPE_POST when the extra is
     * absent. The type picks the presenter setup, the adapter, the index label and the exit
     * animation.
     */
    public static final int TYPE_POST = 1;
    public static final int TYPE_COMMENT = 2;
    public static final int TYPE_USER = 3;

    private LoadingView loadingView;
    private ScaleViewPager viewPager;
    private PostMediaPagerAdapter adapter;
    private TextView indexText;

    private ArrayList<String> photoUrls;
    /**
     * Thumbnail bounds, one per photo, used as the start of the enter animation and the end of the
     * exit animation; user previews only ever read the first entry.
     */
    private ArrayList<Rect> startRects;
    private String userId;
    private String toUserId;
    private ImageView photoListView;
    /**
     * Index of the page on screen: set from the intent, then updated by onPageSelected, and used
     * to pick the start rect on exit.
     */
    private int currentIndex;
    private int type;
    private boolean downable;

    @Override
    public void bindViews() {
        loadingView = viewFinder.getView(R.id.preview_loading);
        viewPager = viewFinder.getView(R.id.svp_pre);
        indexText = viewFinder.getView(R.id.tv_index);
        photoListView = viewFinder.getView(R.id.chat_photo_list);
        // The heart animation hides itself once it ends; the double-tap handler passes the same
        // view to the presenter's like action.
        LottieAnimationView heart = viewFinder.getView(R.id.heart);

        heart.addAnimatorListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                viewFinder.setVisible(R.id.heart, false);
            }
        });
        bindClick(R.id.iv_back,(v)->{
            finish();
        });
    }

    @Override
    public CommentMenuPresenter createPresenter() {
        // The presenter receives its post, comment or user data afterwards, through the setter
        // that readIntentData calls for the current type.
        return new CommentMenuPresenter(this,null);
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        setContentView(R.layout.detail_act_common_img_pre);
        // The views are looked up here, since setupPager below uses them before the base's later pass.
        bindViews();
        setSwipeBackEnable(false);
        // Order matters: readIntentData fills type, photoUrls, currentIndex and startRects, and
        // setupPager reads all of them straight away.
        readIntentData();
        setupPager();
    }
    /**
     * Sets no post, source or downable extras, so readIntentData leaves downable at its default of
     * true.
     */
    public static void startWithUserId(Context context, ArrayList<String> photoUrls, int currentIndex, int type, ArrayList<Rect> startRects, String userId) {
        Intent intent = new Intent(context, CommonImgPreActivity.class);
        intent.putExtra(PHOTO_KEY, photoUrls);
        intent.putExtra(INDEX_KEY, currentIndex);
        intent.putExtra(USER_ID_KEY, userId);
        intent.putExtra(TYPE_KEY, type);
        intent.putExtra(START_RECT_KEY, startRects);
        context.startActivity(intent);
    }
    /**
     * Same as startWithUserId plus TO_USER_ID_KEY, which readIntentData stores in toUserId.
     */
    public static void startWithToUser(Context context, ArrayList<String> photoUrls, int currentIndex, int type, ArrayList<Rect> startRects, String userId, String toUserId) {
        Intent intent = new Intent(context, CommonImgPreActivity.class);
        intent.putExtra(PHOTO_KEY, photoUrls);
        intent.putExtra(INDEX_KEY, currentIndex);
        intent.putExtra(USER_ID_KEY, userId);
        intent.putExtra(TYPE_KEY, type);
        intent.putExtra(START_RECT_KEY, startRects);
        intent.putExtra(TO_USER_ID_KEY, toUserId);
        context.startActivity(intent);
    }

    /**
     * Sends no INDEX_KEY extra, so the preview opens on page 0; the comment and its common bean
     * travel as serializable extras.
     */
    public static void startWithComment(Context context, ArrayList<String> photoUrls, int position, ArrayList<Rect> startRects, CommentInfo commentInfo,
        PostCommentProvider.PostCommonBean commonBean) {
        Intent intent = new Intent(context, CommonImgPreActivity.class);
        intent.putExtra(PHOTO_KEY, photoUrls);
        intent.putExtra(TYPE_KEY, position);
        intent.putExtra(START_RECT_KEY, startRects);
        intent.putExtra(COMMENT_INFO_KEY, commentInfo);
        intent.putExtra(POST_COMMON_BEAN_KEY, commonBean);
        context.startActivity(intent);
    }

    /**
     * rawPhotos goes under PRE_LIST_KEY and is read again only by setupPager for the post adapter;
     * photoUrls is the list used for paging and the index label.
     */
    public static void startFromPost(Context context, ArrayList<String> rawPhotos, ArrayList<String> photoUrls, int currentIndex, int type, ArrayList<Rect> startRects,
                                 Post post, String source, boolean downable) {
        Intent intent = new Intent(context, CommonImgPreActivity.class);
        intent.putExtra(PHOTO_KEY, photoUrls);
        intent.putExtra(INDEX_KEY, currentIndex);
        intent.putExtra(TYPE_KEY, type);
        intent.putExtra(START_RECT_KEY, startRects);
        intent.putExtra(POST_KEY, post);
        intent.putExtra(SOURCE_KEY, source);
        intent.putExtra(DOWNABLE_KEY, downable);
        intent.putExtra(PRE_LIST_KEY,rawPhotos);
        context.startActivity(intent);
    }

    public void readIntentData() {
        Intent intent = getIntent();
        // Every start helper puts PHOTO_KEY, and later code calls size() on this list, so the
        // extra is expected to be present.
        photoUrls = intent.getStringArrayListExtra(PHOTO_KEY);
        userId = intent.getStringExtra(USER_ID_KEY);
        toUserId = intent.getStringExtra(TO_USER_ID_KEY);
        currentIndex = intent.getIntExtra(INDEX_KEY, 0);
        // Unchecked cast of the list the start helpers put; it is null when the extra is absent.
        startRects = (ArrayList<Rect>) intent.getSerializableExtra(START_RECT_KEY);
        type = intent.getIntExtra(TYPE_KEY, 1);
        downable = intent.getBooleanExtra(DOWNABLE_KEY, true);
        // Each type hands the presenter a different set of data: the post with its source and
        // downable flag, the comment with its bean, or only the user id. Any other type value sets
        // nothing.
        if (type == TYPE_POST) {
            presenter.setPostParams((Post) intent.getSerializableExtra(POST_KEY), intent.getStringExtra(SOURCE_KEY),
                currentIndex, photoUrls, type, downable);
        }else if(type == TYPE_COMMENT){
            presenter.setCommentParams((CommentInfo)intent.getSerializableExtra(COMMENT_INFO_KEY), (PostCommentProvider.PostCommonBean) intent.getSerializableExtra(POST_COMMON_BEAN_KEY),
                currentIndex, photoUrls, type);
        }else if(type == TYPE_USER){
            presenter.setSourceParams(currentIndex,photoUrls,type,userId);
        }

        // A negative start index closes the preview.
        if (currentIndex < 0) {
            finish();
        }

    }
    private void setupPager() {
        loadingView.setVisibility(View.GONE);
        // Only post previews give the adapter the raw list and the post; comment and user previews
        // page over photoUrls alone.
        if (type == TYPE_POST) {
           adapter = new PostMediaPagerAdapter(getSupportFragmentManager(), getIntent().getStringArrayListExtra(PRE_LIST_KEY),photoUrls, false,
                   (Post) getIntent().getSerializableExtra(POST_KEY));
        }else{
            adapter = new PostMediaPagerAdapter(getSupportFragmentManager(), photoUrls, false);
        }
        // The photo list view is shown only for user previews.
        photoListView.setVisibility(type == TYPE_USER ? View.VISIBLE:View.GONE);
        viewPager.setAdapter(adapter);
        // The start page is set before any listener is added, so this first jump does not reach
        // onPageSelected.
        viewPager.setCurrentItem(currentIndex);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                presenter.setPosition(currentIndex);
                updateIndexText(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Once a swipe settles, setCurrentShowView is given the adapter's current view,
                // posted so it runs on a later message-loop turn.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    viewPager.post(() -> {
                        viewPager.setCurrentShowView(adapter.getCurrentView());
                    });
                }
            }
        });

        viewPager.setiPictureDrag(new ScaleViewPager.IPictureDrag() {
            @Override
            public void onAlphaChange(float alpha) {

            }

            @Override
            public void onDoubleClick(int x, int y) {
                presenter.onLikeClick(type, (ImageView)viewFinder.getView(R.id.heart),x,y);
            }

            @Override
            public boolean canIntercept(int position){
                // A drag may be taken over unless the current page is an ImagePreviewFragment that
                // can still scroll up; any other page allows it.
                if(adapter.getCurrentFragment() instanceof ImagePreviewFragment){
                    return !((ImagePreviewFragment) adapter.getCurrentFragment()).canScrollUp();
                }
                return true;
            }

            @Override
            public void onPictureClick(int x, int y) {
                // A single tap and a drag release both leave through the same exit animation.
                exitWithAnimation();
            }

            @Override
            public void onPictureLongPress() {
                presenter.showMenu(CommonImgPreActivity.this,type);
            }

            @Override
            public void onPictureRelease(View view) {
                exitWithAnimation();
            }
        });
        // Posted so the adapter has created the current page's view first. The enter animation
        // starts from rect 0 for user previews and from the rect at currentIndex otherwise; for a
        // post opened at index 2 it reads startRects.get(2), so the list needs at least three
        // entries.
        viewPager.post(() -> {
            View currentView = adapter.getCurrentView();
            viewPager.setCurrentShowView(currentView);
            TransitionUtils.animateEnterFromThumbnail(currentView, viewFinder.getView(R.id.rootRl), startRects.get(type == TYPE_USER?0: currentIndex), type == TYPE_USER? 0 : currentIndex);
        });
        // The root starts transparent, and the posted enter animation above is given this same
        // root view.
        viewFinder.getView(R.id.rootRl).setAlpha(0);
        updateIndexText(currentIndex);
        indexText.setVisibility(View.GONE);
    }

    public void exitWithAnimation() {
        // User previews fade out. The others fly back to the rect of the page now shown: after a
        // swipe from page 0 to page 3, the image returns to startRects.get(3).
        if(type == TYPE_USER){
            TransitionUtils.fadeOutAndFinish(this,viewFinder.getView(R.id.rootRl),true);
        }else{
            TransitionUtils.animateBackToThumbnail(this, adapter.getCurrentView(), viewFinder.getView(R.id.rootRl), startRects.get(currentIndex), true);
        }
    }

    public void updateIndexText(int idx) {
        // Comment previews show an empty label; the others show a one-based count, so index 0 of 4
        // photos reads 1/4.
        if(type == TYPE_COMMENT){
           indexText.setText("");
        }else{
            indexText.setText((idx + 1) + "/" + photoUrls.size());
        }
    }

    @Subscribe
    public void handleCommentDelete(CommentInfoBox commentInfoBox){
        finish();
    }

    @Subscribe
    public void handleEvent(TimestampFlag timestampFlag){
        // A like toggle applies only when the event's timestamp field equals the presenter post's
        // id. liked takes the flag, and likeCount goes up by one for true and down by one for
        // false, so a count of 10 becomes 11 on a like.
        if(presenter.getPost() == null){
            return;
        }
        if(timestampFlag.timestamp != presenter.getPost().id){
            return;
        }
        presenter.getPost().postInteractionInfoModel.liked = timestampFlag.flag;
        presenter.getPost().postInteractionInfoModel.likeCount += timestampFlag.flag?1 : -1;
    }
    @Override
    public void onBackPressed() {
        exitWithAnimation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
