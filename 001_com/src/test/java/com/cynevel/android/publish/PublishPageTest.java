package com.cynevel.android.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.cynevel.android.middleware.post.Attachment;
import com.cynevel.android.publish.bean.PublishParam;
import com.cynevel.component.componentlib.service.publish.PublishService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.publish.PublishApplicationLike;
import app.publish.PublishModel;
import app.service.registry.ServiceRegistry;
import testing.BackEndTest;

public class PublishPageTest extends BackEndTest {
    @Test
    public void thePublishServiceOpensThePageWhichAllowsPublishingOnceThereIsText() {
        initNetwork();
        new PublishApplicationLike().onCreate();
        PublishService service = (PublishService) ServiceRegistry.getInstance().getService(PublishService.class.getName());
        service.toPublishPage(new Intent());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), started.getComponent().getClassName());

        PublishActivity page = Robolectric.buildActivity(PublishActivity.class, started).setup().get();
        assertFalse(page.findViewById(R.id.tvPublish).isEnabled());
        ((EditText) page.findViewById(R.id.etContent)).setText("first post");
        assertTrue(page.findViewById(R.id.tvPublish).isEnabled());
    }

    @Test
    public void aNewPostOpenedWithAVideoTakesTheVideoAsItsAttachment() {
        PublishModel model = new PublishModel();
        model.initFromParams(new PublishParam(3, "/sdcard/clip.mp4", 4000, "", ""));

        assertEquals(1, model.getPost().attachments.size());
        Attachment video = model.getPost().attachments.get(0);
        assertEquals(2, video.type);
        assertEquals("/sdcard/clip.mp4", video.fileUrl);
        assertEquals(4000, video.fileDuration);
    }
}
