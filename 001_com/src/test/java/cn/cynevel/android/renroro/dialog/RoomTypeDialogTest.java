package cn.cynevel.android.renroro.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.cynevel.android.renroro.R;
import cn.cynevel.android.renroro.activity.RenroRoCreateRoomActivity;
import cn.cynevel.android.renroro.bean.RoomType;
import stub.server.parts.PartyHandler;
import testing.BackEndTest;

/** The room type chooser: a type that the server refuses shows its tip, another opens the create page for it. */
public class RoomTypeDialogTest extends BackEndTest {
    @Test
    public void aRefusedTypeShowsTheServersTipAndAnAllowedOneOpensTheCreatePage() throws Exception {
        initNetwork();
        PartyHandler party = server.handler("Party");
        Map<String, Object> basic = new LinkedHashMap<>();
        basic.put("type", "1");
        basic.put("allowCreate", false);
        basic.put("notAllowTips", "basic rooms are full today");
        party.roomTypes.add(basic);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RoomTypeDialog dialog = new RoomTypeDialog();
        dialog.show(activity.getSupportFragmentManager(), "RoomTypeDialog");
        await(() -> dialog.getView() != null);
        View basicType = dialog.requireView().findViewById(R.id.iv_type_basic_bg);
        await(() -> basicType.getVisibility() == View.VISIBLE);

        basicType.performClick();
        assertEquals("basic rooms are full today", ShadowToast.getTextOfLatestToast());
        assertNotNull(dialog.getDialog());
        dialog.requireView().findViewById(R.id.iv_type_video_bg).performClick();
        Intent started = nextStarted();
        assertEquals(RenroRoCreateRoomActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(RoomType.VIDEO, started.getSerializableExtra(RenroRoCreateRoomActivity.EXTRA_ROOM_TYPE));
        party.roomTypes.clear();
    }
}
