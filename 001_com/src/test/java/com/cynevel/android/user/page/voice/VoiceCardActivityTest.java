package com.cynevel.android.user.page.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.talvafen.android.lib.common.utils.AudioPlayer;
import cn.talvafen.android.lib.common.utils.record.AudioRecorder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cynevel.android.middleware.view.AudioCardView;
import com.cynevel.android.user.R;
import com.cynevel.component.componentlib.router.ARouterHelper;

import java.io.File;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stub.server.parts.UserHandler;
import testing.BackEndTest;

@Config(application = BackEndTest.App.class)
public class VoiceCardActivityTest extends BackEndTest {
    /** A take recorded and saved on the record page lands in the voice history, which lists it; confirming "set" makes it the voice card. */
    @Test
    public void aSavedTakeIsListedAndBecomesTheVoiceCard() throws Exception {
        initNetwork();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The microphone gives a short buffer of silence every 20 ms, as a real one paces its reads.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offset, int size, boolean isBlocking) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        UserHandler users = server.handler("User");

        ARouterHelper.INSTANCE.initRouter(app, false, () -> true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/user/voiceCardRecord").navigation(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        VoiceCardActivity page = Robolectric.buildActivity(VoiceCardActivity.class, intent).setup().visible().get();
        View record = page.findViewById(R.id.lot_recording_voice_card);
        record.performClick();
        Thread.sleep(600);
        record.performClick();
        // The take's segments are merged into its file in the background.
        await(() -> new File(AudioRecorder.getStoragePath("tmpVoice")).exists());
        Thread.sleep(600);
        page.findViewById(R.id.tv_ok_voice_card).performClick();
        await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        assertEquals(1, users.voices.size());

        VoiceCardListActivity history = Robolectric.buildActivity(VoiceCardListActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
        RecyclerView list = history.findViewById(R.id.rv_voice_list);
        await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return list.getAdapter().getItemCount() == 1;
        });
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.tv_status_item_voice_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        // The page reloads the list after the server took the choice; the badge shows once the reloaded list is bound.
        TextView[] badge = new TextView[1];
        await(() -> {
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(row, 0);
            badge[0] = row.itemView.findViewById(R.id.tv_current_item_voice_list);
            return badge[0].getText().length() > 0;
        });
        assertEquals(1, users.voices.get(0).get("selected"));
        assertEquals("Voice card", badge[0].getText().toString());
    }

    /** A take cancelled at 40 s (the history link resets the page) leaves the next take recording past 30 s: the microphone is still read. */
    @Test
    public void aTakeAfterACancelledOneKeepsRecording() throws Exception {
        initNetwork();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AtomicInteger reads = countingMicrophone();
        VoiceCardActivity page = Robolectric.buildActivity(VoiceCardActivity.class).setup().visible().get();
        View record = page.findViewById(R.id.lot_recording_voice_card);
        record.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        tap(page.findViewById(R.id.tv_list_voice_card));
        Thread.sleep(600);
        record.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        int before = reads.get();
        Thread.sleep(300);
        assertTrue("the microphone is no longer read", reads.get() > before);
        page.findViewById(R.id.iv_back_voice_card).performClick();
    }

    /** Leaving by the system back while a take records frees the microphone: it is no longer read once the page is gone. */
    @Test
    public void leavingBySystemBackWhileRecordingStopsTheMicrophone() throws Exception {
        initNetwork();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AtomicInteger reads = countingMicrophone();
        ActivityController<VoiceCardActivity> controller = Robolectric.buildActivity(VoiceCardActivity.class).setup().visible();
        controller.get().findViewById(R.id.lot_recording_voice_card).performClick();
        Thread.sleep(300);
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        controller.pause().stop().destroy();
        Thread.sleep(300);

        int before = reads.get();
        Thread.sleep(300);
        assertEquals("the microphone is still read", before, reads.get());
    }

    /** A recording's row in the history shows its delete mark; a tap on it, confirmed, takes the recording off the server's list. */
    @Test
    public void aRecordingIsDeletedFromItsRowInTheHistory() throws Exception {
        initNetwork();
        UserHandler users = server.handler("User");
        Map<String, Object> voice = new LinkedHashMap<>();
        voice.put("id", 1);
        voice.put("fileUrl", "http://127.0.0.1/voice.aac");
        voice.put("fileDuration", 3);
        voice.put("state", 10);
        voice.put("createTime", System.currentTimeMillis());
        voice.put("selected", 0);
        users.voices.add(voice);

        VoiceCardListActivity history = Robolectric.buildActivity(VoiceCardListActivity.class).setup().visible().get();
        RecyclerView list = history.findViewById(R.id.rv_voice_list);
        await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return list.getAdapter().getItemCount() == 1;
        });
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View delete = list.getChildAt(0).findViewById(R.id.iv_delete_item_voice_list);
        assertTrue(delete.isShown() && delete.getWidth() > 0 && delete.getHeight() > 0);
        delete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        await(users.voices::isEmpty);
    }

    /** A row bound again to a recording with no file plays nothing, not the recording that the row showed before. */
    @Test
    public void aRowReboundToARecordingWithoutAFileDoesNotPlayTheOldOne() throws Exception {
        initNetwork();
        UserHandler users = server.handler("User");
        users.voices.clear();
        String url = "http://127.0.0.1/voice.aac";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        for (int id = 2; id > 0; id--) {
            Map<String, Object> voice = new LinkedHashMap<>();
            voice.put("id", id);
            voice.put("fileUrl", id == 1 ? url : null);
            voice.put("fileDuration", 3);
            voice.put("state", 10);
            voice.put("createTime", System.currentTimeMillis());
            voice.put("selected", 0);
            users.voices.add(voice);
        }

        VoiceCardListActivity history = Robolectric.buildActivity(VoiceCardListActivity.class).setup().visible().get();
        RecyclerView list = history.findViewById(R.id.rv_voice_list);
        await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return list.getAdapter().getItemCount() == 2;
        });
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 1);
        list.getAdapter().bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.vpv_item_voice_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer player = AudioPlayer.getInstance().getPlayer();
        AudioPlayer.getInstance().stop();
        users.voices.clear();
        assertTrue(player == null || !DataSource.toDataSource(url).equals(shadowOf(player).getDataSource()));
    }

    /** A preview card handed a new take while the old one still plays shows the new take's length; the old countdown no longer runs it down. */
    @Test
    public void aCardGivenANewTakeWhileTheOldPlaysKeepsTheNewLength() throws Exception {
        initNetwork();
        File take = File.createTempFile("take", ".aac");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Uri.fromFile(take).toString()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        VoiceCardActivity page = Robolectric.buildActivity(VoiceCardActivity.class).setup().visible().get();
        AudioCardView card = page.findViewById(R.id.apv_voice_card);
        card.setLocalPath(take.getAbsolutePath(), 3);
        card.play();
        shadowOf(Looper.getMainLooper()).idle();
        card.setLocalPath(take.getAbsolutePath() + ".next", 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        TextView length = card.findViewById(R.id.postAudioDuration);
        assertEquals("10S", length.getText().toString());
        AudioPlayer.getInstance().stop();
    }

    /** A microphone that counts its reads, each taking 20 ms. */
    private static AtomicInteger countingMicrophone() {
        AtomicInteger reads = new AtomicInteger();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offset, int size, boolean isBlocking) {
                reads.incrementAndGet();
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        return reads;
    }
}
