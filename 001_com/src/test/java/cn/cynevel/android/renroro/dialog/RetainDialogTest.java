package cn.cynevel.android.renroro.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import cn.cynevel.android.renroro.R;
import kotlin.Unit;
import stub.server.parts.PartyHandler;
import testing.BackEndTest;

/**
 * The retain dialog offers the fullest room that the user is not in, named by its owner's account, once a version;
 * with no room to offer, or once offered, the caller goes on (notConsume).
 */
public class RetainDialogTest extends BackEndTest {
    @Test
    public void offersTheFullestOtherRoomOnceAndCancelLeavesThePage() throws Exception {
        initNetwork();
        PartyHandler party = server.handler("Party");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicInteger notConsumed = new AtomicInteger();
        RetainDialog.Companion.show(activity, () -> { notConsumed.incrementAndGet(); return Unit.INSTANCE; });
        await(() -> notConsumed.get() == 1);

        PartyHandler.Room room = new PartyHandler.Room();
        room.id = 41;
        room.topic = "sunday songs";
        room.owner = new LinkedHashMap<>();
        room.owner.put("userId", "200");
        addAccount(200, "Mia");
        room.roomers.add("200");
        room.roomers.add("201");
        party.rooms.put(room.id, room);
        RetainDialog.Companion.show(activity, () -> { notConsumed.incrementAndGet(); return Unit.INSTANCE; });
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("RetainDialog") != null);
        RetainDialog dialog = (RetainDialog) activity.getSupportFragmentManager().findFragmentByTag("RetainDialog");
        await(() -> dialog.getView() != null);
        assertEquals("sunday songs", ((TextView) dialog.requireView().findViewById(R.id.tv_retain_room_title)).getText().toString());
        assertEquals("2", ((TextView) dialog.requireView().findViewById(R.id.tv_retain_room_people)).getText().toString());
        assertTrue(((TextView) dialog.requireView().findViewById(R.id.tv_retain_title)).getText().toString().contains("Mia"));

        dialog.requireView().findViewById(R.id.tv_retain_cancel).performClick();
        assertTrue(activity.isFinishing());
        RetainDialog.Companion.show(Robolectric.buildActivity(FragmentActivity.class).setup().get(),
                () -> { notConsumed.incrementAndGet(); return Unit.INSTANCE; });
        assertEquals(2, notConsumed.get());
        party.rooms.remove(room.id);
    }
}
