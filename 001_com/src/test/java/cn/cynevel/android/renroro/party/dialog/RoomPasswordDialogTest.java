package cn.cynevel.android.renroro.party.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.cynevel.android.renroro.R;
import cn.talvafen.lib.basic.mvp.MartianActivity;
import kotlin.Unit;
import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class RoomPasswordDialogTest {

    @Test
    public void enterOpensAtFourCharactersAndHandsThePasswordOn() {
        MartianActivity activity = Robolectric.buildActivity(MartianActivity.class).setup().get();
        RoomPasswordDialog.Companion.show(activity, 3);
        shadowOf(Looper.getMainLooper()).idle();
        RoomPasswordDialog dialog = (RoomPasswordDialog) activity.getSupportFragmentManager().findFragmentByTag("RoomPasswordDialog");
        List<String> passwords = new ArrayList<>();
        dialog.setPasswordListener(password -> {
            passwords.add(password);
            return Unit.INSTANCE;
        });
        EditText input = dialog.requireView().findViewById(R.id.etRoomPwdInput);
        View enter = dialog.requireView().findViewById(R.id.tvRoomPwdEnter);

        assertFalse(enter.isEnabled());
        input.setText("123");
        assertFalse(enter.isEnabled());
        input.setText("1234");
        assertTrue(enter.isEnabled());
        assertEquals("3", dialog.params().get("from"));

        enter.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("1234"), passwords);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("RoomPasswordDialog"));
    }
}
