package cn.talvafen.lib.sensetime.ui.page.edt_image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import cn.dorvevio.photoedit.operate.OperateView;
import cn.talvafen.lib.sensetime.bean.FilterParams;
import com.cynevel.slmediasdkandroid.SLMediaImageEngine;
import com.cynevel.slmediasdkandroid.graph.SLImageGraphManager;
import cn.talvafen.lib.sensetime.R;
import app.media.storage.MediaStoreHelper;
import sensetime.ui.edit.model.EditPresenter;
import testing.BackEndTest;
import testing.ShadowLookupFilter;

@Config(application = BackEndTest.App.class, shadows = ShadowLookupFilter.class,
        instrumentedPackages = "cn.talvafen.android.svideoedit.LookupFilter")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest extends BackEndTest {

    /** The app caches the device's storage mode for the process: this test's legacy mode is read anew and forgotten after it. */
    @Before
    @After
    public void forgetTheStorageMode() {
        ReflectionHelpers.setStaticField(MediaStoreHelper.class, "externalStorageLegacy", null);
    }

    /**
     * The editor opens on a picture, a painted stroke can be undone, a chosen filter goes into the picture's filter
     * chain, and Done saves the picture with the stroke painted on it as a file it hands back.
     */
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

        activity.findViewById(R.id.tvProcessFilter).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        RecyclerView filters = activity.beautifyView.recyclerView.getRecyclerView();
        filters.measure(0, 0);
        filters.layout(0, 0, 1080, 300);
        filters.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.icon).performClick();
        FilterParams frost = activity.beautifyView.filterAdapter.getItem(1);
        EditPresenter presenter = ReflectionHelpers.getField(activity, "presenter");
        assertEquals(frost, presenter.currentFilter);
        SLImageGraphManager graph = ((SLMediaImageEngine) presenter.imageEngine).imageProcessGraph;
        assertEquals(SLImageGraphManager.FILTER_SL, graph.curFilterType);
        assertEquals(frost.filterbmg, graph.lookupFilter.getLookupInfo().getBitmap());

        activity.findViewById(R.id.confirm).performClick();
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap saved = BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getStringExtra("path"));
        // saved as a JPEG: the colours come back close, not exact
        Set<Boolean> blueOrWhite = new HashSet<>();
        for (int x = 0; x < saved.getWidth(); x += 3) {
            for (int y = 0; y < saved.getHeight(); y += 3) {
                int pixel = saved.getPixel(x, y);
                if (Color.blue(pixel) > 220 && (Color.red(pixel) < 40 || Color.red(pixel) > 220)) {
                    blueOrWhite.add(Color.red(pixel) > 220);
                }
            }
        }
        assertEquals(2, blueOrWhite.size());
    }

    private static void stroke(OperateView view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 40, 60, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 40, 60, 0));
    }
}
