package com.cynevel.android.mediagallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.cynevel.android.chat.ui.ChatBackgroundPickerActivity;
import com.cynevel.android.mediagallery.bean.Photo;
import com.cynevel.android.mediagallery.bean.PhotoList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Arrays;

import testing.BackEndTest;
import testing.MediaStoreProvider;

/** The photo picker lists the device's pictures; the one picked comes back to the screen that opened it. */
public class PhotoPickFragmentTest extends BackEndTest {
    public static File[] pictures;

    /** The device's media store, holding the two pictures. */
    public static class Pictures extends MediaStoreProvider {
        /** The columns of its rows; a query with no projection gets them all, as a device's store answers it. */
        private static final String[] COLUMNS = {"_id", "bucket_display_name", "_data", "datetaken", "date_modified", "orientation", "_data", "_size"};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection != null ? projection : COLUMNS);
            if (uri.toString().contains("images")) {
                for (int i = 0; i < pictures.length; i++) {
                    cursor.addRow(new Object[]{i, "Camera", pictures[i].getPath(), i, i, 0, pictures[i].getPath(), 100});
                }
            }
            return cursor;
        }
    }

    /** The device holds the named pictures in its camera folder, and its media store lists them. */
    public static void storePictures(String... names) {
        File camera = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM/Camera");
        camera.mkdirs();
        pictures = Arrays.stream(names).map(name -> new File(camera, name)).toArray(File[]::new);
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void thePickedPhotoIsTheResult() throws Exception {
        storePictures("a.jpg", "b.jpg");

        ChatBackgroundPickerActivity picker = Robolectric.buildActivity(ChatBackgroundPickerActivity.class).setup().get();
        PhotoPickFragment fragment = picker.photoPickFragment;
        await(() -> fragment.photoAdapter != null);
        assertEquals(2, fragment.gridView.getAdapter().getCount());

        View cell = fragment.gridView.getAdapter().getView(1, null, fragment.gridView);
        cell.findViewById(R.id.select_num).performClick();
        picker.findViewById(com.cynevel.android.chat.R.id.tv_confirm).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        PhotoList result = (PhotoList) shadowOf(picker).getResultIntent().getSerializableExtra("picker_result");
        assertEquals(1, result.list.size());
        assertEquals(pictures[1].getPath(), result.list.get(0).getPath());
    }

    /** With no media on the device, a photo just taken, picked as the media boards pick it, leads the grid. */
    @Test
    public void aCameraPhotoLeadsAnEmptyGrid() throws Exception {
        storePictures();

        ChatBackgroundPickerActivity picker = Robolectric.buildActivity(ChatBackgroundPickerActivity.class).setup().get();
        PhotoPickFragment fragment = picker.photoPickFragment;
        await(() -> fragment.photoAdapter != null);
        Photo shot = new Photo("DCIM/Camera/shot.jpg");
        fragment.addCameraPhoto(shot);
        fragment.pickBean.selectedPhoto.add(shot);
        fragment.updatePickBean(fragment.pickBean);

        assertEquals(shot, fragment.gridView.getAdapter().getItem(0));
    }
}
