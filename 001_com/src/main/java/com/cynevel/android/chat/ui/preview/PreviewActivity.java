/*
 * A full-screen pager previews the images and videos of a chat. The media list comes from the
 * static PreviewHolder.medias, not the intent. The intent gives the user id, the source, a url
 * that is looked up in the holder to find the first page, and optional PreviewParams for the enter
 * animation. init calls readIntent before initViews because the adapter and the first page need
 * previewWrapper and currentIndex. Taps, double taps, long presses and drag release on the
 * ScaleViewPager go to the current fragment or to the menu. onDestroy clears the shared static
 * state.
 */
package com.cynevel.android.chat.ui.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.talvafen.android.lib.common.view.ScaleViewPager;
import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.basic.utils.ActivityUtils;

import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.PreviewWrapper;
import com.cynevel.android.chat.ui.MediaHistoryActivity;
import com.cynevel.android.middleware.base.BaseActivity;
import com.cynevel.android.middleware.bean.PreviewParams;
import com.cynevel.android.middleware.utils.download.ImageDownloader;
import com.cynevel.android.middleware.view.LoadingView;

import app.annotation2.Register;
import app.annotation2.StatusBarStyle;
import app.mvp.BasePresenter;
import app.util.ListUtils;
import app.util.ResourceUtils;

import app.chat.conversation.ChatMessageActions;
import app.chat.row.VideoRow;
import app.square.post.view.PreviewHolder;
import app.avatar.DataCenter;
import app.common.TransitionUtils;
import app.common.effect.VideoSaver;
import app.ui.dialog.ios.IosBottomDialog;

import app.log.Logger;

import preview.media.ImagePreviewFragment;
import preview.media.MediaPagerAdapter;
import preview.media.VideoPreviewFragment;

import java.util.ArrayList;

@StatusBarStyle(show = false)
@Register
public class PreviewActivity extends BaseActivity {

    public String url;
    /**
     * Index into previewWrapper.medias. It is set from the url, follows page selection, and is
     * read by the menu and the history link.
     */
    public int currentIndex;
    public String userId;
    public String source;
    public LoadingView loadingView;
    public ScaleViewPager viewPager;
    public MediaPagerAdapter pagerAdapter;
    /**
     * Held as Object and used only when it is a PreviewParams, because reading the extra can throw
     * and then leave it null.
     */
    public Object previewParams;


    public static final String KEY_USER_ID = "KEY_USER_ID";
    public static final String KEY_SOURCE = "KEY_SOURCE";
    public static final String KEY_URL = "KEY_URL";
    public static final String KEY_IDX = "KEY_IDX";
    public static final String KEY_PREVIEW_PARAMS = "KEY_PREVIEW_PARAMS";

    public static final String KEY_PHOTO = "KEY_PHOTO";

    public PreviewWrapper previewWrapper;

    /**
     * Rebuilt on each long press; the order of items fixes the positions that showMenu's switch
     * handles.
     */
    public ArrayList<String> menuItems = new ArrayList<>();

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.act_chat_preview);
        setSwipeBackEnable(false);
        // readIntent must come first because initViews builds the adapter from previewWrapper and
        // jumps to currentIndex.
        readIntent();
        initViews();

    }

    private void initViews() {
        overridePendingTransition(R.anim.alpha_in, 0);
        loadingView = viewFinder.getView(R.id.preview_loading);
        viewPager = viewFinder.getView(R.id.preview_vp);

        loadingView.setVisibility(View.GONE);
        // The adapter builds one fragment per media entry, and the ImagePreviewFragment and
        // VideoPreviewFragment types drive the gesture handling below.
        pagerAdapter = new MediaPagerAdapter(getSupportFragmentManager(), previewWrapper.medias);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentIndex);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);

                if (state == ScaleViewPager.SCROLL_STATE_IDLE) {
                    // Posted so the check runs after the page settles, so getPrimaryView returns
                    // the newly shown page and the drag gestures act on it.
                    viewPager.post(() -> viewPager.setCurrentShowView(pagerAdapter.getPrimaryView()));
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
            }
        });

        viewPager.setiPictureDrag(new ScaleViewPager.IPictureDrag() {


            @Override
            public boolean canIntercept(int state) {
                // Interception is allowed unless the page is an image that can still scroll up: a
                // video gives true, and an image with canScrollUp() true gives false.
                return !(pagerAdapter.getPrimaryFragment() instanceof ImagePreviewFragment) || !((ImagePreviewFragment) pagerAdapter.getPrimaryFragment()).canScrollUp();
            }

            @Override
            public void onAlphaChange(float alpha) {
            }

            @Override
            public void onPictureClick(int state, int alpha) {
                // A single tap toggles playback on a video; on an image it shows or hides the
                // title bar.
                if (pagerAdapter.getPrimaryFragment() instanceof VideoPreviewFragment) {
                    ((VideoPreviewFragment) pagerAdapter.getPrimaryFragment()).togglePlayback();
                } else {
                    // 当前是图片预览
                    viewFinder.getView(R.id.preview_title).setVisibility(viewFinder.getView(R.id.preview_title).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onDoubleClick(int state, int alpha) {

                Logger.e("PreviewActivity ===== image onDoubleClick ");
                if (pagerAdapter.getPrimaryFragment() instanceof ImagePreviewFragment) {
                    ImagePreviewFragment imagePreview = (ImagePreviewFragment) pagerAdapter.getPrimaryFragment();
                    // A double tap toggles image zoom: a scale of 1.5 resets to 1.0, and a scale
                    // of 1.0 goes to 2.0.
                    if (imagePreview.getScale() > 1.0F) {
                        imagePreview.setScale(1.0F);
                    } else {
                        imagePreview.setScale(2.0F);
                    }
                }

            }

            @Override
            public void onPictureLongPress() {
                // 长按菜单：保存、举报
                showMenu();
            }

            @Override
            public void onPictureRelease(View view) {

                // Releasing a drag always fades out the root layout and finishes the activity.
                resetRootLayout();
            }
        });

        // Posted so the adapter has created the first page's view; if there is none, the activity
        // closes.
        viewPager.post(() -> {
            View view = pagerAdapter.getPrimaryView();
            if (view == null) {
                finish();
                return;
            }

            viewPager.setCurrentShowView(view);

            if (previewParams != null && previewParams instanceof PreviewParams) {

                // The enter animation always starts from the first rect, startRects.get(0),
                // whatever currentIndex is.
                TransitionUtils.animateEnterFromThumbnail(view, viewFinder.getView(R.id.rootRl), ((PreviewParams) previewParams).startRects.get(0), 0);
            }
        });

        bindClick(R.id.to_chat_history, v ->
                ActivityUtils.startActivityWithBuilder(MediaHistoryActivity.class,
                        mediaHistoryIntent -> {
                            // Opens the media history with the chat partner's id and the current
                            // page index.
                            mediaHistoryIntent.putExtra("toUserId", userId);
                            mediaHistoryIntent.putExtra("idx", currentIndex);
                        }));

        bindClick(R.id.preview_back, v -> finish());

    }

    public static void start(Activity context, MediaHistoryWrapper mediaHistoryWrapper) {
        Intent intent = new Intent(context, PreviewActivity.class);
        // The wrapper goes under KEY_PHOTO; readIntent reads PreviewHolder and the other keys, not
        // this one.
        intent.putExtra(KEY_PHOTO, mediaHistoryWrapper);
        context.startActivity(intent);
    }

    /**
     * 添加长按菜单项
     */
    private void buildMenuItems() {
        // The first item is the video-download label for type 1 and the save label for any other
        // type. A report item follows only when the media's userIdEcpt differs from the current
        // user id, so position 0 is always save or download.
        if (previewWrapper == null || previewWrapper.medias == null) {
            return;
        }

        menuItems.clear();

        if (previewWrapper != null && !ListUtils.isEmpty(previewWrapper.medias)) {
            if (previewWrapper.medias.get(currentIndex).type != 1) {
                menuItems.add(ResourceUtils.getString(R.string.common_save));
            } else {
                menuItems.add(ResourceUtils.getString(R.string.chat_download_video));
            }
        }

        // 自己发的不能举报
        if (!DataCenter.getUserId().equals(previewWrapper.medias.get(currentIndex).userIdEcpt)) {
            menuItems.add(ResourceUtils.getString(R.string.common_report));
        }
    }

    public void resetRootLayout() {
        TransitionUtils.fadeOutAndFinish(this, viewFinder.getView(R.id.rootRl), true);
    }

    public void downloadMedia() {
        // Calls reportImageMessage with the chat user id and the current media url; showMenu uses
        // this for the report item.
        ChatMessageActions.reportImageMessage(userId, previewWrapper.medias.get(currentIndex).url);
    }

    public void readIntent() {
        Intent intent = getIntent();
        // Shares the static PreviewHolder.medias list, which onDestroy sets to null, so each
        // launch needs the holder filled first.
        previewWrapper = new PreviewWrapper(PreviewHolder.medias);
        userId = intent.getStringExtra(KEY_USER_ID);
        source = intent.getStringExtra(KEY_SOURCE);
        url = intent.getStringExtra(KEY_URL);
        // A url that is not in the holder gives a negative index, and the activity asks to finish.
        currentIndex = PreviewHolder.indexOf(url);
        if (currentIndex < 0) {
            finish();
        }
        try {
            previewParams = intent.getParcelableExtra(KEY_PREVIEW_PARAMS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMenu() {
        buildMenuItems();

        if (ListUtils.isEmpty(menuItems)) {
            return;
        }

        final IosBottomDialog dialog = new IosBottomDialog(this, menuItems, null);
        dialog.setItemClickListener((parent, view, position, itemId) -> {

            switch (position) {
                case 0:// 保存
                    // Each branch checks the index against the list again before using it.
                    if (currentIndex < 0) {
                        return;
                    }
                    if (previewWrapper == null || ListUtils.isEmpty(previewWrapper.medias)) {
                        return;
                    }
                    if (previewWrapper.medias.size() <= currentIndex) {
                        return;
                    }

                    if (previewWrapper.medias.get(currentIndex).type == 1) {
                        // For type 1 the primary fragment is taken as a VideoPreviewFragment so
                        // its duration can go to VideoSaver.
                        long duration = ((VideoPreviewFragment) pagerAdapter.getPrimaryFragment()).getDuration();
                        VideoSaver.downloadVideo(previewWrapper.medias.get(currentIndex).url, MartianApp.getInstance(), duration, true);
                    } else {
                        ImageDownloader.downloadToCameraWithToast(previewWrapper.medias.get(currentIndex).url);
                    }
                    break;

                case 1:// 举报
                    if (currentIndex < 0) {
                        return;
                    }
                    // The report branch repeats the own-media check from buildMenuItems before
                    // reporting.
                    if (previewWrapper == null || ListUtils.isEmpty(previewWrapper.medias)) {
                        return;
                    }
                    if (previewWrapper.medias.size() <= currentIndex) {
                        return;
                    }
                    if (!DataCenter.getUserId().equals(previewWrapper.medias.get(currentIndex).userIdEcpt)) {
                        downloadMedia();
                    }
                    break;
                case 2://举报
                    downloadMedia();
                    break;
                default:
                    break;
            }
            // Only branches that reach break dismiss the dialog; the early returns leave it open.
            dialog.dismiss();
        });
        dialog.setAnimationController(null)
                .show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Resets the static video flag and drops the shared media list so later screens do not see
        // this preview's data.
        VideoRow.videoSilence = false;
        PreviewHolder.medias = null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void bindEvent() {

    }


}
