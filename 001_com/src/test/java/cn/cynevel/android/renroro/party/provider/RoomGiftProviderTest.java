package cn.cynevel.android.renroro.party.provider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.business.page.present.vpgift.RenroRoGiftDialog;
import com.cynevel.android.entity.business.VPGiftSource;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

import app.party.frame.ActivityPartyContainer;
import app.party.room.RenroRoExtKt;
import app.service.registry.ServiceRegistry;
import cn.cynevel.android.renroro.R;
import cn.cynevel.android.renroro.party.helper.RenroRoHelper;
import cn.cynevel.android.renroro.party.manager.RoomMessageManager;
import cn.talvafen.lib.basic.mvp.MartianActivity;
import cn.talvafen.lib.basic.utils.log.SOLogUtil;
import stub.server.parts.PartyHandler;
import stub.server.parts.PayHandler;
import testing.BackEndTest;

/** A gift sent from the room's gift panel is told in the room's message list (RenroRoService.sendGiftNotify). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class RoomGiftProviderTest extends BackEndTest {
    private static final String[] MODULES = {"i.x.a.business.BusinessApplicationLike", "app.party.config.RenroRoApplicationLike"};
    private MartianActivity room;

    @After
    public void leaveRoom() {
        RenroRoHelper.INSTANCE.onDestroy(room);
        RenroRoExtKt.removeAll(RenroRoHelper.INSTANCE);
        for (String module : MODULES) {
            ServiceRegistry.unloadApplicationLike(module);
        }
    }

    @Test
    public void aGiftSentInTheRoomShowsInItsMessages() throws Exception {
        initNetwork();
        SOLogUtil.INSTANCE.init("test", false);
        for (String module : MODULES) {
            ServiceRegistry.loadApplicationLike(module);
        }
        PayHandler pay = server.handler("Pay");
        Map<String, Object> rose = new LinkedHashMap<>();
        rose.put("id", "p1");
        rose.put("itemIdentity", "rose");
        rose.put("itemName", "Rose");
        rose.put("itemCount", 1);
        rose.put("imageUrl", "");
        rose.put("remainTimeMs", 86_400_000L);
        rose.put("use", false);
        rose.put("firstCategory", 920);
        pay.pocket.add(rose);
        PartyHandler.Room party = new PartyHandler.Room();
        party.id = 7;
        party.roomers.add("200");
        server.<PartyHandler>handler("Party").rooms.put(7L, party);
        room = Robolectric.buildActivity(MartianActivity.class).setup().get();
        room.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        FrameLayout root = new FrameLayout(room);
        room.setContentView(root);
        RoomMessageManager messages = new RoomMessageManager(7);
        RenroRoExtKt.put(RenroRoHelper.INSTANCE, messages);
        RenroRoHelper.INSTANCE.onCreate(room);
        RenroRoHelper.INSTANCE.inflateContainer(new ActivityPartyContainer(room, root));
        RenroRoExtKt.putRoomGift(RenroRoHelper.INSTANCE, room);

        RenroRoExtKt.getRoomGift(RenroRoHelper.INSTANCE).showRoomGiftDialog(7, "", RenroRoGiftDialog.TAB_POCKET, VPGiftSource.VIRTUAL_PARTY_BOTTOM);
        shadowOf(Looper.getMainLooper()).idle();
        View panel = ((RenroRoGiftDialog) room.getSupportFragmentManager().findFragmentByTag("RenroRoGiftDialog")).requireView();
        RecyclerView pocket = panel.findViewById(com.cynevel.android.business.R.id.rlvPocket);
        RecyclerView members = panel.findViewById(com.cynevel.android.business.R.id.recyclerAttendees);
        await(() -> pocket.getChildCount() == 1 && members.getChildCount() == 1);
        members.getChildAt(0).performClick();
        panel.findViewById(com.cynevel.android.business.R.id.tvSend).performClick();

        RecyclerView list = root.findViewById(R.id.rvMiddleMessage);
        await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(room.getString(R.string.renroro_send_gift, "", "Rose"),
                ((TextView) list.getChildAt(0).findViewById(R.id.tvGiftDesc)).getText().toString());
    }
}
