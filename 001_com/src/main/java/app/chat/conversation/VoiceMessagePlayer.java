/*
 * Plays voice messages from the chat list, one shared instance at a time. attach stores a weak
 * reference to the adapter and builds a queue of audio messages starting at the tapped position,
 * then plays the first. playMessage picks a local recording or a cached download, downloading up
 * to two times if needed, and playLocalFile starts AudioPlayer. When a clip completes,
 * PlayerHandler receives a message and advances the queue, so playback continues through the
 * handler. currentMsgId is the shared marker for what is playing: stop, pause and resume all read
 * or change it, and the adapter is refreshed after each change.
 */
package app.chat.conversation;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import cn.talvafen.android.lib.common.utils.IAudioPlayListener;
import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.AudioMsg;
import cn.talvafen.lib.basic.app.MartianApp;

import com.cynevel.android.chat.listener.BubbleVoiceListener;
import com.cynevel.android.chat.util.DownloadUtils;

import app.camera.message.CameraAction;
import app.camera.message.CameraMessage;
import cn.talvafen.android.lib.common.utils.AudioPlayer;
import app.camera.dictionary.MediaPaths;
import com.cynevel.android.middleware.utils.download.DownloadCallback;
import app.im.IMClient;
import app.util.WeakHandler;
import app.util.event.EventBusUtils;
import app.rx.consumer.RxUtils;
import app.media.storage.MediaFiles;
import app.common.NotifySettings;

import app.chat.adapter.ChatAdapter;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 语音消息播放器
 * 管理聊天中音频消息的播放、暂停、恢复和连续播放队列
 */
public class VoiceMessagePlayer {

    /**
     * The holder class defers creating the instance until getInstance is first called.
     */
    public static class SingletonHolder {
        public static VoiceMessagePlayer instance = new VoiceMessagePlayer();
    }

    public static VoiceMessagePlayer getInstance() {
        return SingletonHolder.instance;
    }

    public VoiceMessagePlayer() {
        // The handler is assigned inside a RxUtils.emitTrue callback rather than directly in the
        // constructor.
        RxUtils.emitTrue(input -> handler = new PlayerHandler((VoiceMessagePlayer) this));
    }

    /**
     * A weak reference, so the player does not keep the adapter alive; most uses check get() for
     * null.
     */
    public WeakReference<ChatAdapter> viewRef;
    public List<ImMessage> playQueue = new ArrayList<>();
    /**
     * Position in playQueue; 0 is the tapped message, and playNextInQueue increments it before
     * reading.
     */
    public int queueIndex = 0;
    /**
     * Empty or null when nothing is playing; stopPlayback does nothing in that state.
     */
    public String currentMsgId;
    public String pausedMsgId; // 暂停时记录的消息id
    public ImMessage currentMessage;
    public BubbleVoiceListener listener;
    public PlayerHandler handler;
    /**
     * Counts download attempts for the current missing file, and is reset to 0 after a successful
     * find or after giving up.
     */
    public int downloadRetries = 0;

    /**
     * A URL containing "/" keeps only its last segment, so "a/b/abc" maps to "abc.wav" in the
     * external files directory; any other value becomes the video directory plus "/abc.wav".
     */
    private String getAudioFilePath(String action) {
        if (action.contains("/")) {
            String fileName = action.substring(action.lastIndexOf("/") + 1);
            return MediaFiles.getFileInExternalDir(MartianApp.getInstance(), null, fileName + ".wav").getAbsolutePath();
        } else {
            return MediaPaths.getVideoDir() + "/" + action + ".wav";
        }
    }

    private void buildPlayQueue(int index) {
        playQueue.clear();
        queueIndex = 0;
        if (viewRef == null) {
            stopPlayback();
        }

        // A start index past the end of the list leaves the queue empty.
        if (index > viewRef.get().getDataList().size() - 1) {
            return;
        }
        for (int i = index; i < viewRef.get().getDataList().size(); i++) {
            Object obj = viewRef.get().getDataList().get(i);
            if (obj instanceof ImMessage) {
                ImMessage msg = (ImMessage) obj;
                if (msg.getMsgStatus() == 2) {
                    // Queues status-2 audio messages that are unacked, plus the tapped one even if
                    // acked; from index 3, an acked audio at 3 is included, but an acked one at 5
                    // is skipped.
                    if (msg.getChatMessage().getMsgType() == 5 && (msg.getIsAck() == 0 || i == index)) {
                        playQueue.add(msg);
                    }
                }
            }
        }
    }

    private void playNextInQueue() {
        queueIndex++;
        // 如果播放完毕,就直接退出，不在往下走
        if (playQueue.size() <= queueIndex) {
            queueIndex = 0;
            stopPlayback();
            return;
        }
        ImMessage playMsg = playQueue.get(queueIndex);
        playMessage(playMsg);
    }

    private void playLocalFile(String localUrl) {
        boolean started = false;
        try {
            File file = new File(localUrl);
            // A missing file returns quietly without advancing the queue.
            if (!file.exists()) {
                return;
            }
            // Set before playback starts, so the refresh below can highlight the playing item.
            currentMsgId = currentMessage.getMsgId();
            AudioPlayer.getInstance().play(
                    MartianApp.getInstance(), Uri.fromFile(new File(localUrl)),
                    NotifySettings.getNotifyFlag("SPEAKER") == 0, new IAudioPlayListener() {
                        @Override
                        public void onStart(MediaPlayer mp) {
                            CameraAction.sendActionTwo();
                        }

                        @Override
                        public void onStop(MediaPlayer mp) {
                            currentMsgId = "";
                            if (viewRef != null && viewRef.get() != null) {
                                viewRef.get().refresh();
                            }
                            CameraAction.sendActionFour();
                            if (listener != null) {
                                listener.onPlayComplete();
                            }
                        }

                        @Override
                        public void onComplete(MediaPlayer mp) {
                            // Completion goes through the handler, whose onFirstMessage stops and
                            // advances the queue.
                            handler.sendFirst();
                            CameraAction.sendActionFour();
                            if (listener != null) {
                                listener.onPlayComplete();
                            }

                        }
                    });
            started = true;
            if (viewRef != null && viewRef.get() != null) {
                viewRef.get().refresh();
            }
            // A read notice is sent only for a received (status 2), unacked message, using the
            // conversation keyed by its sender.
            if (currentMessage.getMsgStatus() == 2 && currentMessage.getIsAck() == 0) {
                IMClient.getInstance().getChatManager().getConversation(currentMessage.getFrom()).sendReadNotify(currentMessage);
            }
        } catch (Exception e) {
            // If play threw before starting, the id is cleared and the queue skips to the next
            // message.
            if (!started) {
                currentMsgId = "";
                playNextInQueue();
            }
        }
    }

    private void playMessage(ImMessage message) {
        CameraAction.sendActionTwo();
        // Tapping the message that is already playing, while a player exists, stops it instead of
        // restarting it.
        if (currentMessage != null && currentMessage.getMsgId().equals(message.getMsgId()) && AudioPlayer.getInstance().getPlayer() != null) {
            //如果当前有在播放，那就停止
            stopPlayback();
            return;
        }
        currentMessage = message;
        AudioMsg audioMsg = (AudioMsg) message.getChatMessage().getMsgContent();
        if (audioMsg == null) {
            return;
        }
        // Any status other than 2 plays the message's own localUrl instead of a downloaded copy.
        if (message.getMsgStatus() != 2) {
            playLocalFile(audioMsg.localUrl);
            return;
        }
        File file = new File(getAudioFilePath(audioMsg.url));
        if (!file.exists()) {
            //试一下重试 2次的操作
            if (downloadRetries < 2) {
                downloadRetries++;
                DownloadUtils.downloadFile(
                        audioMsg.url, getAudioFilePath(audioMsg.url),
                        new DownloadCallback() {
                            @Override
                            public void onProgress(long bytesRead, long totalBytes, float progress, float speed) {

                            }

                            @Override
                            public void onComplete() {
                                currentMessage = null;
                                playMessage(message);
                            }
                        });

            } else {
                // After two failed downloads the counter resets and the queue moves on to the next
                // message.
                downloadRetries = 0;
                playNextInQueue();
            }
            return;
        }
        downloadRetries = 0;
        playLocalFile(getAudioFilePath(audioMsg.url));
    }

    /**
     * startMessage should be the item at startIndex, because the queue is built from that index
     * while playback starts with startMessage.
     */
    public void attach(ImMessage startMessage, int startIndex, ChatAdapter chatAdapter, BubbleVoiceListener listener) {
        viewRef = new WeakReference<>(chatAdapter);
        this.listener = listener;
        RxUtils.emitTrueDefault(s -> {
            buildPlayQueue(startIndex);
            RxUtils.emitTrue(t -> playMessage(startMessage));
        });
    }

    /**
     * Clearing currentMsgId first makes repeated calls return at the check above; the AudioPlayer
     * stop is wrapped in try, and a CameraMessage with code 207 is posted.
     */
    public void stopPlayback() {
        if (TextUtils.isEmpty(currentMsgId)) {
            return;
        }
        currentMsgId = "";
        try {
            AudioPlayer.getInstance().stop();
            if (viewRef != null && viewRef.get() != null) {
                viewRef.get().refresh();
            }
            EventBusUtils.post(new CameraMessage(207));
        } catch (Exception e) {

        }
    }

    public void pausePlayback() {
        // The playing id moves to pausedMsgId, so resumePlayback can restore it.
        pausedMsgId = currentMsgId;
        currentMsgId = "";
        try {
            AudioPlayer.getInstance().pause();
            if (viewRef != null) {
                viewRef.get().refresh();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 恢复播放操作
     *
     * @return 如果有暂停的消息则返回 true, 否则返回 false
     */
    public boolean resumePlayback() {
        if (TextUtils.isEmpty(pausedMsgId)) {
            return false;
        }
        // Restores the paused id and clears pausedMsgId, so a second resume returns false.
        currentMsgId = pausedMsgId;
        pausedMsgId = "";
        try {
            AudioPlayer.getInstance().resume();
            if (viewRef != null) {
                viewRef.get().refresh();
            }
        } catch (Exception e) {

        }
        return true;
    }

    // 监听播放结束自动播放下一个消息
    public static class PlayerHandler extends WeakHandler<VoiceMessagePlayer> {

        public PlayerHandler(VoiceMessagePlayer player) {
            super(player);
        }

        @Override
        public void onFirstMessage(VoiceMessagePlayer owner, Message msg) {
            super.onFirstMessage(owner, msg);
            // Stopping first clears currentMsgId and the player before the next queued message
            // starts.
            owner.stopPlayback();
            owner.playNextInQueue();
        }


    }

}
