package cn.talvafen.lib.sensetime.ui.page.edt_image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import cn.dorvevio.photoedit.operate.OperateView;
import cn.talvafen.lib.sensetime.R;
import app.media.storage.MediaStoreHelper;
import testing.BackEndTest;

@Config(application = BackEndTest.App.class)
public class EditActivityTest extends BackEndTest {

    /** The app caches the device's storage mode for the process: this test's legacy mode is read anew and forgotten after it. */
    @Before
    @After
    public void forgetTheStorageMode() {
        ReflectionHelpers.setStaticField(MediaStoreHelper.class, "externalStorageLegacy", null);
    }

    /** The editor opens on a picture, a painted stroke can be undone, and Done saves the edit as a file it hands back. */
    @Test
    public void paintsUndoesAndSavesTheEditedPicture() throws Exception {
        // the device keeps legacy storage and the app may write it: the gallery copy goes to a file
        ShadowEnvironment.setIsExternalStorageLegacy(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picture = File.createTempFile("photo", ".png");
        Bitmap bitmap = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("path", picture.getPath())
                .putExtra("from", "publishPreview");
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        OperateView operateView = activity.findViewById(R.id.operateView);
        await(() -> operateView.bitmap != null);
        assertTrue(operateView.bitmap != null);

        activity.findViewById(R.id.tvProcessPoint).performClick();
        stroke(operateView);
        assertTrue(operateView.i());
        assertTrue(activity.findViewById(R.id.tvRepeal).isSelected());
        activity.findViewById(R.id.tvRepeal).performClick();
        assertFalse(operateView.i());
        stroke(operateView);

        activity.findViewById(R.id.confirm).performClick();
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File saved = new File(shadowOf(activity).getResultIntent().getStringExtra("path"));
        assertTrue(saved.length() > 0);
    }

    private static void stroke(OperateView view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 40, 60, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 40, 60, 0));
    }
}
