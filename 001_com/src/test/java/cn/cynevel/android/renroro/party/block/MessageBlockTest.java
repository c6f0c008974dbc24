package cn.cynevel.android.renroro.party.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.party.room.RenroRoExtKt;
import cn.cynevel.android.renroro.R;
import cn.cynevel.android.renroro.party.helper.RenroRoHelper;
import cn.cynevel.android.renroro.party.manager.RoomMessageManager;
import cn.talvafen.lib.basic.mvp.MartianActivity;
import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class MessageBlockTest extends BackEndTest {

    private MartianActivity activity;
    private RoomMessageManager messages;

    /** The room page's function area, with the text that the user sent in the room shown in its message list. */
    private TextView roomWithSentText(String text) throws Exception {
        messages = new RoomMessageManager(42);
        activity = openRoomPage(messages);

        messages.sendText(text);
        RecyclerView list = activity.findViewById(R.id.rvMiddleMessage);
        await(() -> list.getAdapter().getItemCount() == 1);
        layout(list);
        assertEquals(1, list.getAdapter().getItemCount());
        return list.getChildAt(0).findViewById(R.id.tvCommonContent);
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @After
    public void leaveRoom() {
        RenroRoHelper.INSTANCE.onDestroy(activity);
        RenroRoExtKt.remove(RenroRoHelper.INSTANCE, RoomMessageManager.class);
    }

    @Test
    public void aTextSentInTheRoomShowsInItsMessageList() throws Exception {
        assertEquals("hello room", roomWithSentText("hello room").getText().toString());
    }

    @Test
    public void aMessagesMenuCopiesItsText() throws Exception {
        roomWithSentText("copy me").performClick();

        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView items = menu.getContentView().findViewById(R.id.rv_room_text_menu);
        layout(items);
        TextView copy = (TextView) items.getChildAt(0);
        assertEquals(activity.getString(R.string.common_copy), copy.getText().toString());
        copy.performClick();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("copy me", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(menu.isShowing());
    }
}
