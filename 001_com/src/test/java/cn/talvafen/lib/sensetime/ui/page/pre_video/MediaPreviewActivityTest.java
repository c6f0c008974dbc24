package cn.talvafen.lib.sensetime.ui.page.pre_video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.cynevel.android.publish.bean.VideoResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import cn.talvafen.lib.sensetime.R;
import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class MediaPreviewActivityTest {

    /** A clip recorded for a chat is offered for sending; closing fades the bars out and leaves. */
    @Test
    public void chatClipOffersSendAndCloseLeaves() throws Exception {
        File clip = File.createTempFile("clip", ".mp4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaPreviewActivity.class)
                .putExtra("MEDIA_RESULT", new VideoResult(clip.getPath(), 5000, 1, "chat", null));
        ActivityController<MediaPreviewActivity> controller =
                Robolectric.buildActivity(MediaPreviewActivity.class, intent).setup();
        MediaPreviewActivity activity = controller.get();

        assertEquals(activity.getString(R.string.square_send_photo),
                ((TextView) activity.findViewById(R.id.to_publish)).getText().toString());

        activity.findViewById(R.id.close).performClick();
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
    }
}
