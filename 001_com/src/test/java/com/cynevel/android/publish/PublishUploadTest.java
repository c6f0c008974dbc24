package com.cynevel.android.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.cynevel.android.publish.service.PublishPostService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import cn.talvafen.lib.basic.utils.log.SOLogUtil;
import stub.server.parts.PublishHandler;
import stub.server.parts.SquareHandler;
import testing.BackEndTest;

public class PublishUploadTest extends BackEndTest {
    @Test
    public void aTextPostPublishedFromThePageReachesTheSquareThroughThePublishService() throws Exception {
        initNetwork();
        SOLogUtil.INSTANCE.init("test", false); // as the app's start does
        PublishActivity page = Robolectric.buildActivity(PublishActivity.class, new Intent()).setup().get();
        ((EditText) page.findViewById(R.id.etContent)).setText("hello square");
        page.findViewById(R.id.tvPublish).performClick();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PublishPostService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(PublishPostService.class, started).create().startCommand(0, 1);
        PublishHandler publish = server.handler("Publish");
        SquareHandler square = server.handler("Square");
        await(() -> PublishPostService.idle && publish.lastPostId.get() > 0);

        assertTrue(PublishPostService.idle);
        Map<String, Object> post = square.posts.get(0);
        assertEquals("hello square", post.get("content"));
        assertEquals(publish.lastPostId.get(), ((Number) post.get("id")).longValue());
    }
}
