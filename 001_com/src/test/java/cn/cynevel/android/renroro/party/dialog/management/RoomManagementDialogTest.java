package cn.cynevel.android.renroro.party.dialog.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import app.party.room.CurrentUserConfig;
import app.party.room.RenroRoExtKt;
import app.party.room.RoomConfig;
import cn.cynevel.android.renroro.R;
import cn.cynevel.android.renroro.activity.ManagerApplyCallback;
import cn.cynevel.android.renroro.bean.MicroState;
import cn.cynevel.android.renroro.bean.MicroSwitchState;
import cn.cynevel.android.renroro.party.helper.RenroRoHelper;
import cn.cynevel.android.renroro.party.manager.RoomMessageManager;
import cn.talvafen.lib.basic.mvp.MartianActivity;
import com.cynevel.android.entity.renroro.RoomUserRole;
import kotlin.Unit;
import stub.server.parts.PartyHandler;
import testing.BackEndTest;

/** The room management dialog: the owner answers who applied for a seat or the admin role. */
@Config(application = BackEndTest.App.class)
public class RoomManagementDialogTest extends BackEndTest {

    private MartianActivity roomPage;

    @After
    public void leaveRoom() {
        RenroRoHelper.INSTANCE.onDestroy(roomPage);
        RenroRoExtKt.removeAll(RenroRoHelper.INSTANCE);
    }

    /** A room made through the app's repository, its page open with the app's user in role. */
    private PartyHandler.Room enterOwnRoom(RoomUserRole role) throws Exception {
        initNetwork();
        PartyHandler party = server.handler("Party");
        PartyHandler.Room room = party.rooms.get(createRoom("managed", null).getRoomId());

        roomPage = openRoomPage(new RoomConfig(room.id, party.selfUserId, "", "", "", "chat", "managed", "", "", "", 1),
                new CurrentUserConfig(role, MicroState.SEAT_DOWN, MicroSwitchState.CLOSED, 0));
        return room;
    }

    private static Map<String, String> applicant(String userId, String signature) {
        Map<String, String> roomMap = new HashMap<>();
        roomMap.put("userId", userId);
        roomMap.put("signature", signature);
        roomMap.put("avatarUrl", "");
        return roomMap;
    }

    private static RecyclerView page(ViewPager pager, int index) {
        RecyclerView list = ((TabPagerAdapter) pager.getAdapter()).getTabs().get(index).getSecond().findViewById(R.id.rvApplyTakeSeat);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void theOwnerSeesTheApplicationsAndAgreeingSeatsAndPromotesThem() throws Exception {
        PartyHandler.Room room = enterOwnRoom(RoomUserRole.OWNER);
        room.seatApplications.add("200");
        room.managerApplications.add("300");
        // the applications reach the owner's room as its IM channel delivers them
        RoomMessageManager messages = new RoomMessageManager(room.id);
        messages.addNotify(10005, applicant("200", "Seat Sam"));
        Map<String, String> admin = applicant("300", "Admin Ada");
        admin.put("roomer", "{\"role\":\"ADMIN\"}");
        messages.addNotify(10005, admin);

        RoomManagementDialog.Companion.show(roomPage, () -> Unit.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewPager pager = dialog.findViewById(R.id.vpManagementContent);
        assertEquals(2, pager.getAdapter().getCount());
        RecyclerView seats = page(pager, 0);
        RecyclerView admins = page(pager, 1);
        assertEquals(1, seats.getAdapter().getItemCount());
        assertEquals("Seat Sam", ((TextView) seats.getChildAt(0).findViewById(R.id.tvApplySignature)).getText().toString());
        assertEquals("Admin Ada", ((TextView) admins.getChildAt(0).findViewById(R.id.tvApplySignature)).getText().toString());

        seats.getChildAt(0).findViewById(R.id.tvApplyAgree).performClick();
        admins.getChildAt(0).findViewById(R.id.tvApplyAgree).performClick();
        // the lists drop the answered rows once the app has the server's answers
        await(() -> room.seated.contains("200") && room.admins.contains("300")
                && seats.getAdapter().getItemCount() == 0 && admins.getAdapter().getItemCount() == 0);

        assertTrue(room.seatApplications.isEmpty());
        assertTrue(room.managerApplications.isEmpty());
        assertEquals(0, seats.getAdapter().getItemCount());
        assertEquals(0, admins.getAdapter().getItemCount());
    }

    @Test
    public void aMemberOnlyAnswersSeatsAndAppliesToManage() throws Exception {
        PartyHandler.Room room = enterOwnRoom(RoomUserRole.MEMBER);
        room.owner.put("userId", "400");

        RoomManagementDialog.Companion.show(roomPage, () -> Unit.INSTANCE);
        ViewPager pager = ShadowDialog.getLatestDialog().findViewById(R.id.vpManagementContent);
        assertEquals(1, pager.getAdapter().getCount());

        new ManagerApplyCallback().sure();
        await(() -> room.managerApplications.contains(server.<PartyHandler>handler("Party").selfUserId));
        assertTrue(room.managerApplications.contains(server.<PartyHandler>handler("Party").selfUserId));
    }
}
