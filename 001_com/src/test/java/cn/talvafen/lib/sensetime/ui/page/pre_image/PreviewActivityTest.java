package cn.talvafen.lib.sensetime.ui.page.pre_image;

import static org.junit.Assert.assertArrayEquals;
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
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import cn.talvafen.lib.sensetime.R;
import cn.talvafen.lib.sensetime.ui.page.edt_image.EditActivity;
import testing.BackEndTest;

/** A photo taken for a chat is shown with a send button, and sending hands the saved photo back; an edit replaces it. */
public class PreviewActivityTest extends BackEndTest {
    @Test
    public void aChatPhotoIsShownAndSent() throws Exception {
        File photo = picture(Color.BLUE);
        PreviewActivity preview = open(photo, "chat");
        await(() -> preview.bitmap != null);
        assertNotNull(preview.bitmap);
        assertEquals(preview.getString(R.string.square_send_photo),
                ((TextView) preview.findViewById(R.id.to_publish)).getText().toString());

        preview.findViewById(R.id.iv_to_publish).performClick();
        assertTrue(preview.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertEquals(photo.getPath(), shadowOf(preview).getResultIntent().getStringExtra("path"));
    }

    /** Edit opens the editor on the photo; the edited picture comes back and is published as the editor saved it. */
    @Test
    public void anEditedPhotoIsPublishedAsTheEditorSavedIt() throws Exception {
        File photo = picture(Color.BLUE);
        File edited = picture(Color.RED);
        byte[] editedBytes = Files.readAllBytes(edited.toPath());
        PreviewActivity preview = open(photo, "publish");
        await(() -> preview.bitmap != null);

        preview.findViewById(R.id.edit).performClick();
        ShadowActivity.IntentForResult editor = shadowOf(preview).getNextStartedActivityForResult();
        assertEquals(EditActivity.class.getName(), editor.intent.getComponent().getClassName());
        assertEquals(photo.getPath(), editor.intent.getStringExtra("path"));
        shadowOf(preview).receiveResult(editor.intent, Activity.RESULT_OK,
                new Intent().putExtra("path", edited.getPath()).putExtra("from_edit", true));

        preview.findViewById(R.id.iv_to_publish).performClick();
        assertEquals(edited.getPath(), shadowOf(preview).getResultIntent().getStringExtra("path"));
        assertEquals("photo", shadowOf(preview).getResultIntent().getStringExtra("type"));
        assertArrayEquals(editedBytes, Files.readAllBytes(edited.toPath()));
    }

    private static File picture(int color) throws Exception {
        File file = File.createTempFile("photo", ".png");
        Bitmap bitmap = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static PreviewActivity open(File photo, String from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("MEDIA_RESULT", new PhotoResult(photo.getPath(), 0, "photo", "", from, null));
        return Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
    }
}
