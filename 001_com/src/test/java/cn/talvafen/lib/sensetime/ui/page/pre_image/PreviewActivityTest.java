package cn.talvafen.lib.sensetime.ui.page.pre_image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import com.cynevel.android.publish.bean.PhotoResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import cn.talvafen.lib.sensetime.R;
import testing.BackEndTest;

/** A photo taken for a chat is shown with a send button, and sending hands the saved photo back. */
public class PreviewActivityTest extends BackEndTest {
    @Test
    public void aChatPhotoIsShownAndSent() throws Exception {
        File photo = File.createTempFile("photo", ".png");
        Bitmap bitmap = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("MEDIA_RESULT", new PhotoResult(photo.getPath(), 0, "photo", "", "chat", null));
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        await(() -> preview.bitmap != null);
        assertNotNull(preview.bitmap);
        assertEquals(preview.getString(R.string.square_send_photo),
                ((TextView) preview.findViewById(R.id.to_publish)).getText().toString());

        preview.findViewById(R.id.iv_to_publish).performClick();
        assertTrue(preview.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertEquals(photo.getPath(), shadowOf(preview).getResultIntent().getStringExtra("path"));
    }
}
