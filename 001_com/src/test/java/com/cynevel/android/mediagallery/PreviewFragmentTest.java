package com.cynevel.android.mediagallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.cynevel.android.chat.R;
import com.cynevel.android.chat.ui.ChatBgPreviewActivity;
import com.cynevel.android.chat.ui.ChatPreviewActivity;
import com.cynevel.android.mediagallery.adapter.PhotoAdapter;
import com.cynevel.android.mediagallery.bean.Photo;
import com.cynevel.android.mediagallery.bean.PhotoList;
import com.cynevel.android.middleware.bean.MediaType;
import com.cynevel.android.publish.PublishSelectPreviewActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import app.service.registry.ServiceRegistry;
import app.ui.preview.ImagePreviewFragment;
import cn.talvafen.lib.sensetime.StAppLike;
import cn.talvafen.lib.sensetime.ui.page.edt_image.EditActivity;

import testing.BackEndTest;

/**
 * The picked-media preview pages through the picker's photos in the image viewer; a pick past the limit is refused,
 * back returns the picks, and an edited picture comes back picked.
 */
public class PreviewFragmentTest extends BackEndTest {
    @After
    public void forgetTheGrid() {
        PhotoAdapter.photos = null;
        ServiceRegistry.unloadApplicationLike(StAppLike.class.getName());
    }

    @Test
    public void picksUpToTheLimitAndHandsThemBack() {
        PhotoAdapter.photos = twoPictures("/sdcard/DCIM/Camera/a.jpg");
        Photo second = PhotoAdapter.photos.get(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatBgPreviewActivity.class)
                .putExtra("isAll", true)
                .putExtra("KEY_PHOTO_SELECT", new PhotoList(new ArrayList<>()))
                .putExtra("KEY_IDX", 1)
                .putExtra("maxCount", 1);
        ChatBgPreviewActivity preview = Robolectric.buildActivity(ChatBgPreviewActivity.class, intent).setup().get();
        PreviewFragment fragment = preview.previewFragment;
        assertEquals(1, fragment.viewPager.getCurrentItem());
        ShadowLooper.idleMainLooper();
        List<String> shown = new ArrayList<>();
        for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
            shown.add(((ImagePreviewFragment) page).imagePath);
        }
        assertTrue(shown.contains(second.getPath()));

        preview.findViewById(R.id.preview_select).performClick();
        assertEquals("1", preview.selectCountView.getText().toString());

        fragment.viewPager.setCurrentItem(0);
        ShadowLooper.idleMainLooper();
        preview.findViewById(R.id.preview_select).performClick();
        assertEquals("", preview.selectCountView.getText().toString());
        assertEquals(Arrays.asList(second), fragment.getSelectedPhotos());

        preview.findViewById(R.id.iv_back).performClick();
        assertTrue(preview.isFinishing());
        PhotoList picked = (PhotoList) shadowOf(preview).getResultIntent().getSerializableExtra("GALLERY_PICK");
        assertEquals(Arrays.asList(second), picked.list);
    }

    /** The strip under the preview shows a thumbnail for each pick, a new pick adds one, and a tap on one pages to its photo. */
    @Test
    public void theStripShowsThePicks() {
        PhotoAdapter.photos = twoPictures("/sdcard/DCIM/Camera/a.jpg");
        Photo first = PhotoAdapter.photos.get(0);
        Photo second = PhotoAdapter.photos.get(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatPreviewActivity.class)
                .putExtra("KEY_PHOTO_SELECT", new PhotoList(new ArrayList<>(Arrays.asList(first))))
                .putExtra("KEY_IDX", 1)
                .putExtra("maxCount", 9);
        ChatPreviewActivity preview = Robolectric.buildActivity(ChatPreviewActivity.class, intent).setup().get();
        ViewGroup strip = preview.findViewById(R.id.select_list);
        assertEquals(1, strip.getChildCount());

        preview.findViewById(R.id.preview_select).performClick();
        assertEquals(2, strip.getChildCount());
        strip.getChildAt(0).performClick();
        assertEquals(0, preview.previewFragment.viewPager.getCurrentItem());
    }

    /** A picture taller than the screen opens in the tiled viewer, decoded at about the screen's width. */
    @Test
    public void aPictureTallerThanTheScreenShowsInTheViewer() throws Exception {
        File tall = File.createTempFile("tall", ".png");
        ImageIO.write(new BufferedImage(100, 3000, BufferedImage.TYPE_INT_RGB), "png", tall);
        Photo photo = new Photo(tall.getPath());
        photo.setType(MediaType.IMAGE);
        PhotoAdapter.photos = new ArrayList<>(Arrays.asList(photo));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatPreviewActivity.class)
                .putExtra("KEY_PHOTO_SELECT", new PhotoList(new ArrayList<>()))
                .putExtra("maxCount", 9);
        ChatPreviewActivity preview = Robolectric.buildActivity(ChatPreviewActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ImagePreviewFragment page = (ImagePreviewFragment) preview.previewFragment.getChildFragmentManager().getFragments().get(0);
        assertTrue(page.previewImg.hasLoad());
        assertEquals(3000, page.previewImg.getImageHeight());
    }

    /** Edit sends the page's picture to the media module's editor; the edited copy comes back picked, before the original. */
    @Test
    public void anEditedPictureComesBackPicked() throws Exception {
        new StAppLike().onCreate();
        Photo original = new Photo(File.createTempFile("photo", ".jpg").getPath());
        original.setType(MediaType.IMAGE);
        PhotoAdapter.photos = new ArrayList<>(Arrays.asList(original));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatPreviewActivity.class)
                .putExtra("KEY_PHOTO_SELECT", new PhotoList(new ArrayList<>()))
                .putExtra("maxCount", 9);
        ChatPreviewActivity preview = Robolectric.buildActivity(ChatPreviewActivity.class, intent).setup().get();

        preview.findViewById(R.id.edit).performClick();
        ShadowActivity.IntentForResult editor = shadowOf(preview).getNextStartedActivityForResult();
        assertEquals(EditActivity.class.getName(), editor.intent.getComponent().getClassName());
        assertEquals(original.getPath(), editor.intent.getStringExtra("path"));
        shadowOf(preview).receiveResult(editor.intent, Activity.RESULT_OK, new Intent().putExtra("path", "/edited.jpg"));

        assertEquals("/edited.jpg", preview.previewFragment.getSelectedPhotos().get(0).getPath());
        assertEquals(Arrays.asList("/edited.jpg", original.getPath()),
                Arrays.asList(PhotoAdapter.photos.get(0).getPath(), PhotoAdapter.photos.get(1).getPath()));
    }

    /** With the picks full, an edited picture comes back unpicked and the pages after it keep their own picks. */
    @Test
    public void theLaterPagesKeepTheirPicksAfterAnEdit() throws Exception {
        new StAppLike().onCreate();
        PhotoAdapter.photos = twoPictures(File.createTempFile("photo", ".jpg").getPath());
        Photo second = PhotoAdapter.photos.get(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatPreviewActivity.class)
                .putExtra("KEY_PHOTO_SELECT", new PhotoList(new ArrayList<>(Arrays.asList(second))))
                .putExtra("maxCount", 1);
        ChatPreviewActivity preview = Robolectric.buildActivity(ChatPreviewActivity.class, intent).setup().get();

        preview.findViewById(R.id.edit).performClick();
        Intent editor = shadowOf(preview).getNextStartedActivityForResult().intent;
        shadowOf(preview).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("path", "/edited.jpg"));
        preview.previewFragment.viewPager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        assertEquals("1", preview.selectCountView.getText().toString());
    }

    /** The picked-only preview puts an edited picture in its page's place and keeps one pick flag a page. */
    @Test
    public void anEditedPictureTakesItsPagesPlaceAmongThePicks() throws Exception {
        new StAppLike().onCreate();
        PhotoAdapter.photos = twoPictures(File.createTempFile("photo", ".jpg").getPath());
        Photo first = PhotoAdapter.photos.get(0);
        Photo second = PhotoAdapter.photos.get(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishSelectPreviewActivity.class)
                .putExtra("isAll", false)
                .putExtra("KEY_PHOTO_SELECT", new PhotoList(new ArrayList<>(Arrays.asList(first, second))))
                .putExtra("maxCount", 4);
        PublishSelectPreviewActivity preview = Robolectric.buildActivity(PublishSelectPreviewActivity.class, intent).setup().get();

        preview.findViewById(R.id.edit).performClick();
        Intent editor = shadowOf(preview).getNextStartedActivityForResult().intent;
        shadowOf(preview).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("path", "/edited.jpg"));
        assertEquals(Arrays.asList(true, true), preview.previewFragment.selectedFlags);
    }

    /** Two pictures in the grid, the first at the given path and the second at b.jpg. */
    private static List<Photo> twoPictures(String firstPath) {
        Photo first = new Photo(firstPath);
        Photo second = new Photo("/sdcard/DCIM/Camera/b.jpg");
        first.setType(MediaType.IMAGE);
        second.setType(MediaType.IMAGE);
        return new ArrayList<>(Arrays.asList(first, second));
    }
}
