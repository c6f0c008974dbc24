package cn.cynevel.android.renroro.video.manager;

import java.util.ArrayList;
import java.util.List;

import app.party.room.RenroRoExtKt;
import cn.cynevel.android.renroro.bean.VideoPlayState;
import cn.cynevel.android.renroro.bean.YoutubeVideoInfo;
import cn.cynevel.android.renroro.party.helper.RenroRoHelper;
import cn.cynevel.android.renroro.video.IVideoPullProcess;
import cn.cynevel.android.renroro.video.VideoExtKt;
import cn.cynevel.android.renroro.video.widget.controller.RoomYoutubeController;
import cn.talvafen.lib.basic.mvp.MartianActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * The video room's shared state (found through the helper, VideoExt.getVideoPlayManager): the room's play
 * list (video ids, the latest first), the video now played with its state and second, the player's volume
 * (position, 0-100) and the process that drives the player (pullProcess).
 */
public class VideoManager {
    private final YoutubeVideoInfo videoInfo = YoutubeVideoInfo.Companion.createUnStarted();
    private final List<String> videoIds = new ArrayList<>();
    private IVideoPullProcess pullProcess;
    private int position = 100;

    public YoutubeVideoInfo getVideoInfo() {
        return videoInfo;
    }

    /** The video now played, or null when none is. */
    public YoutubeVideoInfo currentVideoInfo() {
        String videoId = videoInfo.getVideoId();
        return videoId == null || videoId.isEmpty() ? null : videoInfo;
    }

    /**
     * Makes the room's player once (VideoBlock, when the video scene starts): its view is kept in the
     * helper (getMiddleYoutubeView), its controls are added when it is ready, and it plays through a
     * VideoPullManager.
     */
    public void initPlayer() {
        MartianActivity activity = RenroRoHelper.INSTANCE.getActivity();
        if (pullProcess != null || activity == null) {
            return;
        }
        YouTubePlayerView playerView = new YouTubePlayerView(activity);
        RenroRoExtKt.put(RenroRoHelper.INSTANCE, playerView);
        playerView.getYouTubePlayerWhenReady(player -> player.addListener(new RoomYoutubeController(playerView, player, false)));
        pullProcess = new VideoPullManager(playerView);
    }

    /** Takes the player out of the scene that is left, so that the scene entered can hold it. */
    public void onBeforeSceneChange(boolean isTurnOn) {
        YouTubePlayerView playerView = VideoExtKt.getMiddleYoutubeView(RenroRoHelper.INSTANCE);
        if (playerView != null) {
            VideoExtKt.detachPlayer(playerView);
        }
    }

    public IVideoPullProcess getPullProcess() {
        return pullProcess;
    }

    public void setPullProcess(IVideoPullProcess pullProcess) {
        this.pullProcess = pullProcess;
    }

    public int getPosition() {
        return position;
    }

    public void updateVolume(int volume) {
        position = volume;
    }

    /** Puts the video at the head of the room's play list (once) and makes it the video played. */
    public synchronized void play(String videoId) {
        if (videoId == null || videoId.isEmpty()) {
            return;
        }
        videoIds.remove(videoId);
        videoIds.add(0, videoId);
        videoInfo.setVideoId(videoId);
        videoInfo.setPlaySeconds(0);
    }

    public synchronized void removeVideo(String videoId) {
        videoIds.remove(videoId);
    }

    /** The play list's ids in pages of size, in the list's order. */
    public synchronized List<List<String>> chunkVideoIds(int size) {
        List<List<String>> chunks = new ArrayList<>();
        for (int i = 0; i < videoIds.size(); i += size) {
            chunks.add(new ArrayList<>(videoIds.subList(i, Math.min(videoIds.size(), i + size))));
        }
        return chunks;
    }

    public void syncPlaySeconds(int seconds) {
        videoInfo.setPlaySeconds(seconds);
    }

    /** The state of the video played; a report about another video is dropped. */
    public void updatePlayState(String videoId, VideoPlayState state) {
        if (videoId != null && videoId.equals(videoInfo.getVideoId())) {
            videoInfo.setState(state);
        }
    }

    public void onVideoEnded(String videoId) {
        updatePlayState(videoId, VideoPlayState.UNSTARTED);
    }

    /** No video is played any more; the player stays on. */
    public void reset() {
        videoInfo.toVideoUnStart();
    }
}
