package com.cynevel.android.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import app.chat.model.MediaSelection;

import com.cynevel.android.chat.R;
import com.cynevel.android.mediagallery.adapter.PhotoAdapter;
import com.cynevel.android.mediagallery.bean.Photo;
import com.cynevel.android.middleware.bean.MediaType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import testing.BackEndTest;

/** The media send preview that the chat's photo board opens: the photo picked there from the board's grid goes out as view-once to the chat's input menu. */
@Config(application = BackEndTest.App.class)
public class ChatPreviewActivityTest extends BackEndTest {
    private final List<List<Photo>> sent = new ArrayList<>();
    private boolean viewOnce;

    @After
    public void forgetTheGrid() {
        PhotoAdapter.photos = null;
    }

    @Subscribe
    public void onSend(MediaSelection selection) {
        // The preview clears its selection once the post is delivered: what was sent is kept here.
        sent.add(new ArrayList<>(selection.photos));
        viewOnce = selection.selected;
    }

    @Test
    public void thePickedPhotoIsSentAsViewOnce() {
        Photo first = new Photo("/sdcard/DCIM/Camera/a.jpg");
        Photo second = new Photo("/sdcard/DCIM/Camera/b.jpg");
        first.setType(MediaType.IMAGE);
        second.setType(MediaType.IMAGE);
        // The photo board's grid, which the preview pages through.
        PhotoAdapter.photos = new ArrayList<>(Arrays.asList(first, second));
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        ChatPreviewActivity.startForResult(chat, new ArrayList<>(), 1);
        ChatPreviewActivity preview = Robolectric.buildActivity(ChatPreviewActivity.class,
                org.robolectric.Shadows.shadowOf(chat).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();

        preview.findViewById(R.id.preview_select).performClick();
        assertEquals("1", preview.selectCountView.getText().toString());
        ((CheckBox) preview.findViewById(R.id.view_once)).setChecked(true);
        EventBus.getDefault().register(this);
        try {
            preview.findViewById(R.id.send_imgs).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, sent.size());
        assertEquals(Arrays.asList(second), sent.get(0));
        assertTrue(viewOnce);
        assertTrue(preview.isFinishing());
    }
}
