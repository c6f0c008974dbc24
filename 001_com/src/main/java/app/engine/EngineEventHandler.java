package app.engine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.agora.rtc2.IRtcEngineEventHandler;

/**
 * Hands the engine's events on to every RtcEventListener added here (RtcManager.getEventManager()).
 * Network quality 1-2 counts as good, 3-4 as bad and 5-6 as terrible.
 */
public class EngineEventHandler {
  public final List<RtcEventListener> listeners = new CopyOnWriteArrayList<>();

  public void addListener(RtcEventListener listener) {
    if (listener != null && !listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public void removeListener(RtcEventListener listener) {
    listeners.remove(listener);
  }

  public final IRtcEngineEventHandler rtcEventHandler = new IRtcEngineEventHandler() {
    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
      for (RtcEventListener l : listeners) l.onJoinChannelSuccess(channel, uid, elapsed);
    }

    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
      for (RtcEventListener l : listeners) l.onRejoinChannelSuccess(channel, uid, elapsed);
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
      for (RtcEventListener l : listeners) l.onUserJoined(uid, elapsed);
    }

    @Override
    public void onUserOffline(int uid, int reason) {
      for (RtcEventListener l : listeners) l.onUserOffline(uid, reason);
    }

    @Override
    public void onLeaveChannel(RtcStats stats) {
      for (RtcEventListener l : listeners) l.onLeaveChannel(stats);
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
      int quality = Math.max(txQuality, rxQuality);
      for (RtcEventListener l : listeners) {
        l.onNetworkQuality(uid, txQuality, rxQuality);
        if (quality >= 5) {
          l.onNetWorkTerrible(uid);
        } else if (quality >= 3) {
          l.onNetWorkBad(uid);
        } else if (quality >= 1) {
          l.onNetWorkGood(uid);
        }
      }
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
      for (RtcEventListener l : listeners) l.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
    }

    @Override
    public void onRemoteAudioStats(RemoteAudioStats stats) {
      for (RtcEventListener l : listeners) l.onRemoteAudioStats(stats);
    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
      for (RtcEventListener l : listeners) l.onRemoteVideoStateChanged(uid, state, reason, elapsed);
    }

    @Override
    public void onConnectionLost() {
      for (RtcEventListener l : listeners) l.onConnectionLost();
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
      for (RtcEventListener l : listeners) l.onConnectionStateChanged(state);
    }

    @Override
    public void onAudioRouteChanged(int routing) {
      for (RtcEventListener l : listeners) l.onAudioRouteChanged(routing);
    }

    @Override
    public void onAudioMixingFinished() {
      for (RtcEventListener l : listeners) l.onMusicPlayEnd();
    }

    @Override
    public void onAudioEffectFinished(int soundId) {
      for (RtcEventListener l : listeners) l.onEffectPlayFinished();
    }

    @Override
    public void onAudioMixingStateChanged(int state, int errorCode) {
      for (RtcEventListener l : listeners) l.onAudioMixingStateChanged(state, errorCode);
    }

    @Override
    public void onAudioQuality(int uid, int quality, short delay, short lost) {
      for (RtcEventListener l : listeners) l.onAudioQuality(uid, quality, delay, lost);
    }

    @Override
    public void onTokenPrivilegeWillExpire(String token) {
      for (RtcEventListener l : listeners) l.onTokenPrivilegeWillExpire(token);
    }

    @Override
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
      for (RtcEventListener l : listeners) l.onAudioVolumeIndication(speakers, totalVolume);
    }

    @Override
    public void onLastmileQuality(int quality) {
      for (RtcEventListener l : listeners) l.onLastMileQuality(quality);
    }
  };
}
