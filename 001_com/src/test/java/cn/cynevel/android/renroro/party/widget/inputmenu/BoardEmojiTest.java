package cn.cynevel.android.renroro.party.widget.inputmenu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.expression.ExpressionAppLike;
import app.party.room.RenroRoExtKt;
import app.service.expression.ExpressionServiceProvider;
import app.service.registry.ServiceRegistry;
import cn.cynevel.android.renroro.R;
import cn.cynevel.android.renroro.party.dialog.RoomInputMenuDialog;
import cn.cynevel.android.renroro.party.helper.RenroRoHelper;
import cn.cynevel.android.renroro.party.manager.RoomMessageManager;
import cn.talvafen.lib.basic.mvp.MartianActivity;
import stub.server.parts.CoreHandler;
import testing.BackEndTest;

/** The emoji board of the room's input menu: a picked emoji goes into the input, and from there to the room. */
public class BoardEmojiTest extends BackEndTest {
    @Test
    public void aPickedEmojiGoesIntoTheInputAndIsSentToTheRoom() throws Exception {
        initNetwork();
        Map<String, Object> smile = new LinkedHashMap<>();
        smile.put("emojiName", "smile");
        smile.put("imageUrl", server.baseUrl() + "/smile.png");
        smile.put("free", true);
        server.<CoreHandler>handler("Core").emojiSet.add(smile);
        ServiceRegistry.loadApplicationLike(ExpressionAppLike.class.getName());
        List<Boolean> loaded = new ArrayList<>();
        ExpressionServiceProvider.getExpressionService().loadSoulEmojiConfig((success, message) -> loaded.add(success));
        await(() -> !loaded.isEmpty());
        MartianActivity activity = Robolectric.buildActivity(MartianActivity.class).setup().get();
        RoomMessageManager messages = new RoomMessageManager(42);
        RenroRoExtKt.put(RenroRoHelper.INSTANCE, messages);

        // opened on the emoji board
        RoomInputMenuDialog.Companion.show(activity, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View menu = activity.getSupportFragmentManager().findFragmentByTag("RoomInputMenuDialog").requireView();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.vpFunction).getVisibility());
        RecyclerView emojis = menu.findViewById(R.id.rvCustomEmoji);
        emojis.measure(0, 0);
        emojis.layout(0, 0, 1080, 600);
        emojis.getChildAt(0).performClick();
        EditText input = menu.findViewById(R.id.etInputText);
        assertEquals("[smile]", input.getText().toString());

        menu.findViewById(R.id.ivInputSend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[smile]", messages.getMessages().get(0).getMsg().getRoomMsg().textMsg.text);

        RenroRoExtKt.remove(RenroRoHelper.INSTANCE, RoomMessageManager.class);
        ExpressionServiceProvider.getExpressionService().userLogout();
        ServiceRegistry.unloadApplicationLike(ExpressionAppLike.class.getName());
    }
}
