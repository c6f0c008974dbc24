package cn.cynevel.android.renroro.party.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.party.room.RenroRoExtKt;
import cn.cynevel.android.renroro.R;
import cn.cynevel.android.renroro.party.helper.RenroRoHelper;
import cn.cynevel.android.renroro.party.manager.RoomMessageManager;
import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.basic.mvp.MartianActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = RoomInputMenuDialogTest.App.class)
public class RoomInputMenuDialogTest {
    public static class App extends MartianApp {
        @Override
        public void initApp() {
        }
    }

    @Test
    public void aSentTextJoinsTheRoomsMessages() {
        MartianActivity activity = Robolectric.buildActivity(MartianActivity.class).setup().get();
        RoomMessageManager messages = new RoomMessageManager(42);
        RenroRoExtKt.put(RenroRoHelper.INSTANCE, messages);

        RoomInputMenuDialog.Companion.show(activity, true);
        shadowOf(Looper.getMainLooper()).idle();
        RoomInputMenuDialog dialog = (RoomInputMenuDialog) activity.getSupportFragmentManager().findFragmentByTag("RoomInputMenuDialog");
        EditText input = dialog.requireView().findViewById(R.id.etInputText);
        input.setText("hello room");
        dialog.requireView().findViewById(R.id.ivInputSend).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, messages.getMessages().size());
        assertEquals("hello room", messages.getMessages().get(0).getMsg().getRoomMsg().textMsg.text);
        assertEquals("", input.getText().toString());
        RenroRoExtKt.remove(RenroRoHelper.INSTANCE, RoomMessageManager.class);
    }
}
