package com.cynevel.android.detail.preview;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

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

import java.util.ArrayList;
import java.util.Arrays;

import app.avatar.DataCenter;
import app.camera.dictionary.JsonUtils;
import app.detail.preview.fragment.MediaPreviewFragment;
import app.feed.gallery.PreviewPagerAdapter;
import app.postdetail.DetailApplicationLike;
import app.service.registry.ServiceRegistry;
import emoji.AppEmojiProvider;
import testing.BackEndTest;

/** A post's pictures, opened through the detail service at the tapped one, page through the post's pictures under its text. */
public class MediaPreviewActivityTest extends BackEndTest {
    @After
    public void unload() {
        ServiceRegistry.unloadApplicationLike(DetailApplicationLike.class.getName());
        DataCenter.INSTANCE.logout();
        EmojiManager.destroy();
    }

    @Test
    public void thePostsPicturesOpenAtTheTappedOne() throws Exception {
        signInAs("5");
        EmojiManager.install(new AppEmojiProvider());
        new DetailApplicationLike().onCreate();
        DetailService service = (DetailService) ServiceRegistry.getInstance().getService(DetailService.class.getName());
        Post post = new Post();
        post.id = 7;
        post.authorId = "3";
        post.content = "Two pictures";
        post.postInteractionInfoModel = new PostInteractionInfo();
        post.attResModelList = new ArrayList<>(Arrays.asList(picture("a"), picture("b")));
        PreviewParams params = new PreviewParams();
        params.post = post;
        params.idx = 1;
        params.from = MediaPreviewActivity.FROM_SQUARE;

        service.toPostMediaPreview(JsonUtils.toJson(params));
        Intent open = nextStarted();
        assertEquals(MediaPreviewActivity.class.getName(), open.getComponent().getClassName());
        MediaPreviewActivity preview = Robolectric.buildActivity(MediaPreviewActivity.class, open).setup().get();
        PreviewPagerAdapter posts = (PreviewPagerAdapter) ((ViewPager) preview.findViewById(R.id.svp_pre)).getAdapter();
        await(() -> posts.currentFragment != null && ((MediaPreviewFragment) posts.currentFragment).viewPager != null);

        MediaPreviewFragment page = (MediaPreviewFragment) posts.currentFragment;
        assertEquals(1, posts.getCount());
        assertEquals(2, page.viewPager.getAdapter().getCount());
        assertEquals(1, page.viewPager.getCurrentItem());
        assertEquals("Two pictures", page.contentText.getText().toString());
    }

    private static Attachment picture(String name) {
        Attachment picture = new Attachment();
        picture.type = 1;
        picture.fileUrl = "http://127.0.0.1/" + name + ".jpg";
        return picture;
    }
}
