package app.user.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class AvatarDialogTest {

    @Test
    public void theDialogSpansTheScreenAndCancelClosesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AvatarDialog dialog = new AvatarDialog(activity);
        dialog.show();

        assertTrue(dialog.isShowing());
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, dialog.getWindow().getAttributes().width);
        dialog.cancelButton.performClick();
        assertFalse(dialog.isShowing());
    }
}
