package cn.cynevel.android.renroro.party.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.cynevel.android.renroro.R;
import cn.talvafen.lib.basic.mvp.MartianActivity;
import stub.server.parts.LoginHandler;
import stub.server.parts.PartyHandler;
import testing.BackEndTest;

@Config(application = BackEndTest.App.class)
/** The room's member dialogs: the user list and a member's profile, from the back end. */
public class RoomUserDialogsTest extends BackEndTest {

    /** A room that the app's user (signed in as "Owner Olga") made, with that user as its only member. */
    private static long ownRoom() throws Exception {
        initNetwork();
        PartyHandler party = server.handler("Party");
        LoginHandler.Account owner = new LoginHandler.Account();
        owner.id = Long.parseLong(party.selfUserId);
        owner.signature = "Owner Olga";
        server.<LoginHandler>handler("Login").accounts.put("86-200", owner);
        return createRoom("members", null).getRoomId();
    }

    @Test
    public void theUserListShowsTheRoomsMembersByName() throws Exception {
        long roomId = ownRoom();
        MartianActivity activity = Robolectric.buildActivity(MartianActivity.class).setup().get();
        RoomUserListDialog.Companion.show(activity, roomId);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rvListUser);
        await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Owner Olga", ((TextView) list.getChildAt(0).findViewById(R.id.tvListSignature)).getText().toString());
    }

    @Test
    public void aMembersProfileShowsTheirName() throws Exception {
        ownRoom();
        MartianActivity activity = Robolectric.buildActivity(MartianActivity.class).setup().get();
        RoomUserProfileDialog.Companion.show(activity, server.<PartyHandler>handler("Party").selfUserId);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView name = dialog.findViewById(R.id.tvProfileSignature);
        await(() -> name.getText().length() > 0);

        assertEquals("Owner Olga", name.getText().toString());
    }
}
