package com.cynevel.android.publish.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cynevel.android.mediagallery.PhotoPickFragment;
import com.cynevel.android.mediagallery.PhotoPickFragmentTest;
import com.cynevel.android.mediagallery.adapter.PhotoAdapter;
import com.cynevel.android.mediagallery.bean.PickBean;
import com.cynevel.android.publish.PublishPreviewActivity;
import com.cynevel.android.publish.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;

import testing.BackEndTest;

/** The publish media board lists the device's pictures; a picked one opened from it shows picked in the preview, where it can be unpicked. */
public class BoardMediaTest extends BackEndTest {
    @After
    public void forgetTheGrid() {
        PhotoAdapter.photos = null;
    }

    @Test
    public void aPickedPhotoOpensThePreviewShowingItPicked() throws Exception {
        File camera = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM/Camera");
        camera.mkdirs();
        PhotoPickFragmentTest.pictures = new File[]{new File(camera, "a.jpg"), new File(camera, "b.jpg")};
        Robolectric.setupContentProvider(PhotoPickFragmentTest.Pictures.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PickBean pick = new PickBean();
        pick.selectMode = 1;
        pick.maxSelectNum = 4;
        pick.selectedPhoto = new ArrayList<>();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BoardMedia board = BoardMedia.newInstance(pick);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, board).commitNow();
        PhotoPickFragment photos = board.photoPickFragment;
        await(() -> photos.photoAdapter != null && photos.gridView.getAdapter().getCount() == 2);

        View cell = photos.gridView.getAdapter().getView(1, null, photos.gridView);
        cell.findViewById(com.cynevel.android.mediagallery.R.id.select_num).performClick();
        cell.findViewById(com.cynevel.android.mediagallery.R.id.wrap_layout).performClick();

        ShadowActivity.IntentForResult open = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(PublishPreviewActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(904, open.requestCode);
        PublishPreviewActivity preview = Robolectric.buildActivity(PublishPreviewActivity.class, open.intent).setup().get();
        assertEquals(1, preview.previewFragment.viewPager.getCurrentItem());
        assertEquals("1", preview.selectView.getText().toString());
        preview.findViewById(R.id.preview_select).performClick();
        assertEquals("", preview.selectView.getText().toString());
        assertTrue(preview.previewFragment.getSelectedPhotos().isEmpty());
    }
}
