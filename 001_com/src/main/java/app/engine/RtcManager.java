package app.engine;

import android.content.Context;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.RtcEngine;

/**
 * The one RTC engine of the app: init starts a WorkerThread that owns the engine, and the calls
 * below go to it. getEventManager() is where listeners for the engine's events are added.
 */
public class RtcManager {
  private static final RtcManager INSTANCE = new RtcManager();

  private WorkerThread worker;
  private boolean engineCreated;

  public static RtcManager getInstance() {
    return INSTANCE;
  }

  /**
   * Starts the worker once and waits until its engine exists; a second call keeps the first worker.
   */
  public synchronized void init(Context context, int uid, String appId) {
    if (worker == null) {
      worker = new WorkerThread(context, uid, appId);
      worker.start();
      worker.waitUntilReady();
    }
  }

  public boolean isReady() {
    return worker != null && worker.ready && engineCreated;
  }

  public void setEngineCreated(boolean created) {
    engineCreated = created;
  }

  public EngineEventHandler getEventManager() {
    return worker == null ? null : worker.getEventHandler();
  }

  public RtcEngine getRtcEngine() {
    return worker == null ? null : worker.getEngine();
  }

  public void joinChannel(String channel, String token, String channelProfile) {
    if (worker != null) {
      worker.joinChannel(channel, token, channelProfile, worker.getChannelInfo().uid);
    }
  }

  /**
   * Leaving destroys the engine (WorkerThread.leaveChannel); the worker stays for the next call.
   */
  public void leaveChannel() {
    if (worker != null) {
      worker.leaveChannel(worker.getChannelInfo().channelName);
      engineCreated = false;
    }
  }

  public ChannelMediaOptions getChannelOptions() {
    return worker == null ? new ChannelMediaOptions() : worker.getMediaOptions();
  }

  public void setChannelOptions(ChannelMediaOptions options) {
    RtcEngine engine = getRtcEngine();
    if (engine != null) {
      engine.updateChannelMediaOptions(options);
    }
  }

  /**
   * Replaces the listeners of the call with the given one; null leaves none.
   */
  public void setVideoListener(RtcEventListener listener) {
    EngineEventHandler events = getEventManager();
    if (events != null) {
      events.listeners.clear();
      events.addListener(listener);
    }
  }

  public void setVoiceChanger(int voiceChanger) {
    RtcEngine engine = getRtcEngine();
    if (engine != null) {
      engine.setLocalVoiceChanger(voiceChanger);
    }
  }
}
