package cn.cynevel.android.renroro.party.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.cynevel.android.renroro.R;
import cn.talvafen.lib.basic.mvp.MartianActivity;
import stub.server.parts.LoginHandler;
import stub.server.parts.PartyHandler;
import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class RoomVisitorProfileDialogTest extends BackEndTest {

    @Test
    public void aVisitorsCardShowsTheRoomersProfileFromTheServer() throws Exception {
        initNetwork();
        LoginHandler.Account visitor = new LoginHandler.Account();
        visitor.id = 200002;
        visitor.signature = "Night Owl";
        LoginHandler login = server.handler("Login");
        login.accounts.put("visitor", visitor);
        PartyHandler party = server.handler("Party");
        PartyHandler.Room room = new PartyHandler.Room();
        room.id = 42;
        room.roomers.add("200002");
        party.rooms.put(room.id, room);
        MartianActivity activity = Robolectric.buildActivity(MartianActivity.class).setup().get();

        RoomVisitorProfileDialog.Companion.show(activity, "200002");
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView signature = dialog.findViewById(R.id.tvVisitorSignature);
        await(() -> "Night Owl".contentEquals(signature.getText()));

        assertEquals("Night Owl", signature.getText().toString());
        assertEquals(activity.getString(R.string.common_follow),
                ((TextView) dialog.findViewById(R.id.tvVisitorFollow)).getText().toString());
    }
}
