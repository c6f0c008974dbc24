package com.cynevel.android.detail.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cynevel.android.detail.R;
import com.cynevel.android.middleware.bean.PreviewParams;
import com.cynevel.android.middleware.post.Attachment;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.post.PostInteractionInfo;
import com.cynevel.component.componentlib.service.detail.DetailService;

import com.vanniktech.emoji.EmojiManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.avatar.DataCenter;
import app.camera.dictionary.JsonUtils;
import app.detail.preview.fragment.MediaPreviewFragment;
import app.feed.gallery.PreviewPagerAdapter;
import app.postdetail.DetailApplicationLike;
import app.service.registry.ServiceRegistry;
import app.ui.preview.VideoPlayerFragment;
import emoji.AppEmojiProvider;
import testing.BackEndTest;

/** A post's media, opened through the detail service at the tapped one: its pictures page under its text, and a tap on its video shows or hides the video's controls. */
public class MediaPreviewActivityTest extends BackEndTest {
    @After
    public void unload() {
        ServiceRegistry.unloadApplicationLike(DetailApplicationLike.class.getName());
        DataCenter.INSTANCE.logout();
        EmojiManager.destroy();
    }

    @Test
    public void thePostsPicturesOpenAtTheTappedOne() throws Exception {
        MediaPreviewFragment page = open("Two pictures", 1, picture("a"), picture("b"));

        assertEquals(2, page.viewPager.getAdapter().getCount());
        assertEquals(1, page.viewPager.getCurrentItem());
        assertEquals("Two pictures", page.contentText.getText().toString());
    }

    /** Each tap on a post's video in its preview shows or hides the video's controls, its seek bar among them. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void tapsOnAPreviewedVideoShowAndHideItsControls() throws Exception {
        Attachment video = picture("v");
        video.type = 2;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.fileUrl), new ShadowMediaPlayer.MediaInfo(3000, 0));
        MediaPreviewFragment page = open("A video", 0, video);
        await(() -> page.pagerAdapter.currentFragment instanceof VideoPlayerFragment && page.pagerAdapter.currentFragment.getView() != null);
        VideoPlayerFragment player = (VideoPlayerFragment) page.pagerAdapter.currentFragment;

        View surface = player.getView().findViewById(R.id.click_view);
        tap(surface);
        boolean shown = player.seekBar.isShown();
        // the page takes one tap a second
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap(surface);
        assertEquals(!shown, player.seekBar.isShown());
        assertEquals(!shown, player.bottomLayout.isShown());
    }

    /** Opened with no thumbnails to fly back to, as the detail service opens it, the preview closes on back. */
    @Test
    public void backClosesAPreviewOpenedWithoutThumbnails() throws Exception {
        MediaPreviewActivity preview = (MediaPreviewActivity) open("A picture", 0, picture("a")).requireActivity();

        preview.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertTrue(preview.isFinishing());
    }

    /** The post's preview, opened through the detail service at media idx, as its one page. */
    private static MediaPreviewFragment open(String content, int idx, Attachment... media) throws Exception {
        signInAs("5");
        EmojiManager.install(new AppEmojiProvider());
        new DetailApplicationLike().onCreate();
        DetailService service = (DetailService) ServiceRegistry.getInstance().getService(DetailService.class.getName());
        Post post = new Post();
        post.id = 7;
        post.authorId = "3";
        post.content = content;
        post.postInteractionInfoModel = new PostInteractionInfo();
        post.attResModelList = new ArrayList<>(Arrays.asList(media));
        PreviewParams params = new PreviewParams();
        params.post = post;
        params.idx = idx;
        params.from = MediaPreviewActivity.FROM_SQUARE;

        service.toPostMediaPreview(JsonUtils.toJson(params));
        Intent open = nextStarted();
        assertEquals(MediaPreviewActivity.class.getName(), open.getComponent().getClassName());
        MediaPreviewActivity preview = Robolectric.buildActivity(MediaPreviewActivity.class, open).setup().get();
        PreviewPagerAdapter posts = (PreviewPagerAdapter) ((ViewPager) preview.findViewById(R.id.svp_pre)).getAdapter();
        await(() -> posts.currentFragment != null && ((MediaPreviewFragment) posts.currentFragment).viewPager != null);
        assertEquals(1, posts.getCount());
        return (MediaPreviewFragment) posts.currentFragment;
    }

    private static Attachment picture(String name) {
        Attachment picture = new Attachment();
        picture.type = 1;
        picture.fileUrl = "http://127.0.0.1/" + name + ".jpg";
        return picture;
    }
}
