package com.cynevel.android.publish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.cynevel.android.mediagallery.bean.Photo;
import com.cynevel.android.mediagallery.bean.PhotoList;
import com.cynevel.android.middleware.bean.MediaType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

import testing.BackEndTest;

/** The preview of the picked photos shows where the page is among them; a deleted photo leaves the picks handed back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class PublishSelectPreviewActivityTest {
    @Test
    public void theDeletedPhotoLeavesThePicks() {
        Photo first = new Photo("/sdcard/DCIM/Camera/a.jpg");
        Photo second = new Photo("/sdcard/DCIM/Camera/b.jpg");
        first.setType(MediaType.IMAGE);
        second.setType(MediaType.IMAGE);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PublishSelectPreviewActivity.startSelectPreview(host, 902, new ArrayList<>(Arrays.asList(first, second)), 1);
        ShadowActivity.IntentForResult open = shadowOf(host).getNextStartedActivityForResult();
        PublishSelectPreviewActivity preview = Robolectric.buildActivity(PublishSelectPreviewActivity.class, open.intent).setup().get();
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.index)).getText().toString());

        preview.findViewById(R.id.preview_delete).performClick();
        preview.findViewById(R.id.preview_back).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        PhotoList picked = (PhotoList) shadowOf(preview).getResultIntent().getSerializableExtra("GALLERY_PICK");
        assertEquals(1, picked.list.size());
        assertEquals(first.getPath(), picked.list.get(0).getPath());
    }
}
