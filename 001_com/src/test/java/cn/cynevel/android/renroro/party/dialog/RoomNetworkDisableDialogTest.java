package cn.cynevel.android.renroro.party.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.cynevel.android.renroro.R;
import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class RoomNetworkDisableDialogTest {

    @Test
    public void theLostNetworkDialogCopiesTheRoomId() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        RoomNetworkDisableDialog.Companion.show("42");
        shadowOf(Looper.getMainLooper()).idle();
        RoomNetworkDisableDialog dialog = (RoomNetworkDisableDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("RoomNetworkDisableDialog");
        assertEquals(activity.getString(R.string.virtual_party_room_connect_error_popup_ID, "42"),
                ((TextView) dialog.requireView().findViewById(R.id.tv_room_id)).getText().toString());
        dialog.requireView().findViewById(R.id.tv_room_id_copy).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("RoomNetworkDisableDialog"));
    }
}
