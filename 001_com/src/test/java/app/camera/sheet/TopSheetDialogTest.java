package app.camera.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import cn.talvafen.android.lib.common.sheet.TopSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.BackEndTest;

/** A top sheet dialog closes once its sheet is hidden, and a shown one comes back at its peek. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class TopSheetDialogTest {
    @Test
    public void hidingTheSheetDismissesTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TopSheetDialog dialog = new TopSheetDialog(activity);
        dialog.setContentView(new TextView(activity));
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());

        dialog.sheetBehavior.setState(TopSheetBehavior.STATE_HIDDEN);
        assertFalse(dialog.isShowing());

        dialog.show();
        assertEquals(TopSheetBehavior.STATE_COLLAPSED, dialog.sheetBehavior.getState());
    }
}
