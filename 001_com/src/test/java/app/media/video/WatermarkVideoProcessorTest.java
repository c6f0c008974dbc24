package app.media.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatermarkVideoProcessorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theLogoIsDrawnInTheBottomRightThirdOfTheSavedPicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap white = Bitmap.createBitmap(1200, 1600, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        File picture = folder.newFile("picture.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            white.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        File marked = new File(folder.getRoot(), "marked.jpg");

        assertTrue(WatermarkVideoProcessor.addLogoWatermark(app, picture.getPath(), marked.getPath()));

        Bitmap result = BitmapFactory.decodeFile(marked.getPath());
        // the logo fills x 790..1190, y 1482..1600 (a third of the width, 10px from the right edge)
        int logo = result.getPixel(990, 1541);
        assertTrue(Color.blue(logo) > Color.red(logo) + 60);
        assertEquals(Color.WHITE, result.getPixel(600, 800) | 0x0F0F0F0F);
        assertFalse(WatermarkVideoProcessor.addLogoWatermark(app, new File(folder.getRoot(), "none.jpg").getPath(), marked.getPath()));
    }
}
