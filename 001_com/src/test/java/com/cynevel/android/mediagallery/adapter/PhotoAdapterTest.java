package com.cynevel.android.mediagallery.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cynevel.android.mediagallery.R;
import com.cynevel.android.mediagallery.bean.Photo;
import com.cynevel.android.mediagallery.bean.VideoEntity;
import com.cynevel.android.middleware.bean.MediaType;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

import testing.BackEndTest;

/**
 * The picker's grid numbers the picks in the order they were made and renumbers them when one is dropped; a full
 * pick dims the other cells; a video over 50 MB can't be picked.
 */
public class PhotoAdapterTest extends BackEndTest {
    @After
    public void forgetTheGrid() {
        PhotoAdapter.photos = null;
    }

    @Test
    public void picksAreNumberedInOrderAndABigVideoIsRefused() {
        initNetwork();
        Photo a = new Photo("/sdcard/DCIM/Camera/a.jpg");
        Photo b = new Photo("/sdcard/DCIM/Camera/b.jpg");
        Photo video = new Photo("/sdcard/DCIM/Camera/c.mp4");
        a.setType(MediaType.IMAGE);
        b.setType(MediaType.IMAGE);
        video.setType(MediaType.VIDEO);
        VideoEntity entity = new VideoEntity();
        entity.filePath = video.getPath();
        entity.size = 60 * 1024 * 1024;
        video.setVideoEntity(entity);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoAdapter adapter = new PhotoAdapter(activity, new ArrayList<>(Arrays.asList(a, b, video)));
        adapter.setSelectMode(1, new ArrayList<>());
        adapter.setMaxSelectCount(2);
        FrameLayout grid = new FrameLayout(activity);

        pick(adapter, grid, 1);
        pick(adapter, grid, 0);
        assertEquals("2", number(adapter, grid, 0).getText().toString());
        assertEquals("1", number(adapter, grid, 1).getText().toString());
        assertEquals(View.VISIBLE, adapter.getView(2, null, grid).findViewById(R.id.selected_shadow).getVisibility());

        pick(adapter, grid, 1);
        assertEquals("1", number(adapter, grid, 0).getText().toString());
        pick(adapter, grid, 2);
        assertEquals(Arrays.asList(a), adapter.selectedPhotos);
        assertTrue(adapter.getView(1, null, grid).findViewById(R.id.wrap_layout).isEnabled());
    }

    private static TextView number(PhotoAdapter adapter, FrameLayout grid, int position) {
        return adapter.getView(position, null, grid).findViewById(R.id.select_num);
    }

    private static void pick(PhotoAdapter adapter, FrameLayout grid, int position) {
        adapter.lastSelectClickTime = 0;
        number(adapter, grid, position).performClick();
    }
}
