package cn.cynevel.android.renroro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynevel.android.entity.renroro.RoomUserRole;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.chatroom.zego.ChatRoomFacade;
import app.party.room.CurrentUserConfig;
import app.party.room.RenroRoExtKt;
import app.party.room.RoomConfig;
import app.util.JsonUtils;
import cn.cynevel.android.renroro.R;
import cn.cynevel.android.renroro.bean.MicroState;
import cn.cynevel.android.renroro.bean.MicroSwitchState;
import cn.cynevel.android.renroro.bean.MusicStationInfo;
import cn.cynevel.android.renroro.bean.RoomType;
import cn.cynevel.android.renroro.dialog.MusicFloatDialog;
import cn.cynevel.android.renroro.party.helper.RenroRoHelper;
import cn.cynevel.android.renroro.party.manager.AudioAssistManager;
import cn.talvafen.android.lib.media.zego.interfaces.IChatRoomEngine;
import cn.talvafen.lib.basic.mvp.MartianActivity;
import cn.talvafen.lib.basic.utils.log.SOLogUtil;
import com.cynevel.android.middleware.utils.sp.UserSpUtils;
import stub.server.parts.PartyHandler;
import testing.BackEndTest;
import testing.MediaStoreProvider;

/**
 * The room owner's music: the library lists the server's stations and plays the one chosen for the
 * room; tracks of the device's media store are uploaded into the library; the float player plays and
 * pauses the room's music. The room's voice engine records what it is told.
 */
public class MusicLibActivityTest extends BackEndTest {
    /** The device's tracks: name, duration (ms), file. */
    public static Object[][] tracks;

    /** The device's media store, holding the tracks. */
    public static class Tracks extends MediaStoreProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < tracks.length; i++) {
                cursor.addRow(new Object[]{i + 1, tracks[i][0], tracks[i][1], "audio/mpeg", ((File) tracks[i][2]).getPath()});
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            int index = Integer.parseInt(uri.getLastPathSegment()) - 1;
            return ParcelFileDescriptor.open((File) tracks[index][2], ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "audio/mpeg";
        }
    }

    private final List<String> engineCalls = new ArrayList<>();

    /** Joins room 66 (of that version) as its owner, the room's engine recording each call by name and arguments. */
    private void joinRoomAsOwner(String version) {
        SOLogUtil.INSTANCE.init("test", false);
        ChatRoomFacade.getInstance().engine = (IChatRoomEngine) Proxy.newProxyInstance(IChatRoomEngine.class.getClassLoader(),
                new Class<?>[]{IChatRoomEngine.class}, (proxy, method, args) -> {
                    engineCalls.add(method.getName() + (args == null ? "" : " " + Arrays.asList(args)));
                    return method.getReturnType() == boolean.class ? false : null;
                });
        RenroRoExtKt.put(RenroRoHelper.INSTANCE, new CurrentUserConfig(RoomUserRole.OWNER, MicroState.SEAT_DOWN, MicroSwitchState.CLOSED, 0));
        RenroRoExtKt.put(RenroRoHelper.INSTANCE, new RoomConfig(66, "100001", "", "", "", "chat", "Talk", "", "", "", 1, RoomType.BASIC, version));
    }

    private static MusicLibActivity openLibrary() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicLibActivity.class)
                .putExtra(MusicLibActivity.ROOM_ID_EXTRA_KEY, 66L).putExtra(MusicLibActivity.MUSIC_URL_EXTRA_KEY, "");
        return Robolectric.buildActivity(MusicLibActivity.class, intent).setup().get();
    }

    @After
    public void leaveRoom() {
        ChatRoomFacade.getInstance().engine = null;
        RenroRoExtKt.removeAll(RenroRoHelper.INSTANCE);
        UserSpUtils.INSTANCE.putString(MusicLibActivity.SP_KEY_CACHED_LOCAL_MUSIC, "");
        PartyHandler party = server.handler("Party");
        party.rooms.remove(66L);
        party.musicStations.clear();
    }

    @Test
    public void theChosenStationPlaysAndBecomesTheRoomsMusic() throws Exception {
        initNetwork();
        PartyHandler party = server.handler("Party");
        Map<String, Object> station = new LinkedHashMap<>();
        station.put("id", 9);
        station.put("name", "Rain");
        station.put("musicUrl", "http://127.0.0.1/rain.mp3");
        station.put("playSeconds", 75);
        party.musicStations.add(station);
        PartyHandler.Room room = serverRoom(66);
        joinRoomAsOwner("2.60");
        RenroRoExtKt.put(RenroRoHelper.INSTANCE, new AudioAssistManager());

        MusicLibActivity page = openLibrary();
        TextView count = page.findViewById(R.id.tv_list_num_music_lib_sheet_dialog);
        assertEquals("Music(0)", count.getText().toString());
        RecyclerView stations = page.findViewById(R.id.rv_music_sheet_dialog);
        await(() -> stations.getAdapter().getItemCount() == 1);

        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) stations.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, stations, 0);
        await(() -> station.equals(room.musicStation));
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, page.findViewById(R.id.cl_playing_music_sheet_dialog).getVisibility());
        assertEquals("Rain", ((TextView) page.findViewById(R.id.tv_playing_name_music_sheet_dialog)).getText().toString());
        assertEquals("01:15", ((TextView) page.findViewById(R.id.tv_playing_duration_music_sheet_dialog)).getText().toString());
        assertTrue(engineCalls.toString(), engineCalls.stream().anyMatch(call -> call.startsWith("playMusic") && call.endsWith("http://127.0.0.1/rain.mp3]")));
    }

    @Test
    public void anUploadedTrackIsListedInTheLibrary() throws Exception {
        initNetwork();
        File music = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Music");
        music.mkdirs();
        File song = new File(music, "song.mp3");
        try (FileOutputStream out = new FileOutputStream(song)) {
            out.write(new byte[2500]);
        }
        tracks = new Object[][]{{"song.mp3", 200000, song}};
        Robolectric.setupContentProvider(Tracks.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        serverRoom(66);
        joinRoomAsOwner("2.60");

        MusicLibActivity page = openLibrary();
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_empty_music_vp).getVisibility());
        page.findViewById(R.id.ll_upload_music_vp).performClick();
        Intent started = nextStarted();
        assertEquals(UploadMusicActivity.class.getName(), started.getComponent().getClassName());
        UploadMusicActivity upload = Robolectric.buildActivity(UploadMusicActivity.class, started).setup().get();
        RecyclerView found = upload.findViewById(R.id.rv_upload_music_vp);
        assertEquals(1, found.getAdapter().getItemCount());
        ((CheckBox) found.getChildAt(0).findViewById(R.id.cb_item_music_local)).setChecked(true);
        upload.findViewById(R.id.tv_upload_music_vp).performClick();

        assertTrue(upload.isFinishing());
        RecyclerView local = page.findViewById(R.id.rv_local_music_sheet_dialog);
        assertEquals(1, local.getAdapter().getItemCount());
        assertEquals("Music(1)", ((TextView) page.findViewById(R.id.tv_list_num_music_lib_sheet_dialog)).getText().toString());
        File copy = new File(page.getExternalFilesDir(android.os.Environment.DIRECTORY_MUSIC), "song.mp3");
        assertEquals(2500, copy.length());

        page.findViewById(R.id.iv_edit_music_vp).performClick();
        page.findViewById(R.id.tv_select_all_edit_music_vp).performClick();
        page.findViewById(R.id.tv_delete_edit_music_vp).performClick();
        assertEquals(0, local.getAdapter().getItemCount());
        assertEquals("[]", UserSpUtils.INSTANCE.getString(MusicLibActivity.SP_KEY_CACHED_LOCAL_MUSIC, ""));
    }

    @Test
    public void aLibraryTrackWithoutAnExtensionIsListedUnderItsWholeName() throws Exception {
        initNetwork();
        serverRoom(66);
        joinRoomAsOwner("2.60");
        // The library's tracks as an upload left them: one named "song", with no extension.
        UserSpUtils.INSTANCE.putString(MusicLibActivity.SP_KEY_CACHED_LOCAL_MUSIC, JsonUtils.toJson(Arrays.asList(
                new MusicFileHelper.Mp3InfoJsonInfo("content://media/external/audio/media/1", "song", "03:20", false, "", ""))));

        MusicLibActivity page = openLibrary();
        ShadowLooper.idleMainLooper();

        RecyclerView local = page.findViewById(R.id.rv_local_music_sheet_dialog);
        assertEquals("song", ((TextView) local.getChildAt(0).findViewById(R.id.tv_title_item_music_local)).getText().toString());
    }

    @Test
    public void aRoomOfAnOlderVersionAsksTheOwnerToUpdate() throws Exception {
        initNetwork();
        serverRoom(66);
        joinRoomAsOwner("2.40");

        MusicLibActivity page = openLibrary();
        page.findViewById(R.id.tv_request_admin).performClick();

        assertEquals("Update the app to use this", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }

    @Test
    public void theFloatPlayerPlaysAndPausesTheRoomsMusic() {
        joinRoomAsOwner("2.60");
        MartianActivity room = Robolectric.buildActivity(MartianActivity.class).setup().get();
        MusicFloatDialog dialog = new MusicFloatDialog(room);
        dialog.showMusicList(Arrays.asList(new MusicStationInfo(1, null, "a.mp3", "Sun", false, false, 60, false),
                new MusicStationInfo(2, null, "b.mp3", "Rain", true, false, 75, false)));

        View player = room.findViewById(R.id.playerview_player_vp);
        assertNotNull(player);
        assertEquals("Rain", ((TextView) player.findViewById(R.id.tv_playing_name_float_ball)).getText().toString());
        assertTrue(engineCalls.contains("resumeMusic"));
        engineCalls.clear();
        player.findViewById(R.id.iv_play_player_float_ball).performClick();
        assertEquals(Arrays.asList("pauseMusic"), engineCalls);
    }
}
