/*
 * Runs the RTC engine on its own looper thread. run() prepares a looper, creates the handler and
 * the engine, then sets ready and loops. joinChannel, leaveChannel and quit check the calling
 * thread: from any other thread they pack their arguments into a message, and WorkerHandler
 * replays the same call on the worker thread. Callers should start the thread and wait on
 * waitUntilReady first, because handler stays null until run() creates it.
 */
package app.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.RtcEngine;

public class WorkerThread extends Thread {
  public static final String THREAD_NAME = "WorkerThread";

  /**
   * Message codes that WorkerHandler.handleMessage switches on to route queued join, leave and
   * quit requests.
   */
  public static final int JOIN_MSG = 8208;
  public static final int LEAVE_MSG = 8209;
  public static final int QUIT_MSG = 4112;
  public Context context;
  public RtcEngine engine;
  public ChannelInfo channelInfo;
  public ChannelMediaOptions mediaOptions;
  public EngineEventHandler eventHandler;
  public WorkerHandler handler;
  /**
   * Set by run() once the looper, the handler and the engine exist; waitUntilReady polls it.
   */
  public volatile boolean ready;
  /**
   * If this is set before run() starts, run() skips looper setup entirely.
   */
  public volatile boolean quitRequested;

  public final void quit() {
    this.quitRequested = true;
    // From another thread the quit is queued, so the looper is stopped on its own thread;
    // handleMessage then calls quit() again on the worker, which takes the else branch.
    if (Thread.currentThread() != this) {
      handler.sendEmptyMessage(QUIT_MSG);
    } else {
      this.ready = false;
      Looper.myLooper().quit();
      handler.release();
    }
  }

  public WorkerThread(Context context, int uid, String appId) {
    this.eventHandler = new EngineEventHandler();
    this.mediaOptions = new ChannelMediaOptions();
    this.context = context;
    this.channelInfo = new ChannelInfo();
    this.channelInfo.uid = uid;
    this.channelInfo.appId = appId;
  }

  /**
   * Creates the engine once, and later calls do nothing while engine is non-null. leaveChannel
   * nulls engine, so the next join creates it again.
   */
  private void initEngine() {
    if (engine == null) {
      String appID = getChannelInfo().appId;
      if (TextUtils.isEmpty(appID)) {
        throw new RuntimeException("NEED TO use your App ID, get your own ID at https://dashboard.agora.io/");
      }
      try {
        engine = RtcEngine.create(context.getApplicationContext(), appID, eventHandler.rtcEventHandler);
      } catch (Exception e) {
        e.getMessage();
        throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
      }

      RtcManager.getInstance().setEngineCreated(true);
      engine.setExternalVideoSource(true, true, false);
      engine.setChannelProfile(1);
    }
  }

  public EngineEventHandler getEventHandler() {
    return this.eventHandler;
  }

  public final ChannelInfo getChannelInfo() {
    return this.channelInfo;
  }

  public ChannelMediaOptions getMediaOptions() {
    return this.mediaOptions;
  }

  public RtcEngine getEngine() {
    return engine;
  }

  public final int joinChannel(String channel, String accessToken, String channelProfile, int optionalUid) {
    // Off the worker thread this returns 0 at once, and the real join result is not passed back to
    // the caller.
    if (Thread.currentThread() != this) {
      String logMessage = "joinChannel() - getWorker thread asynchronously " + channel + " " + optionalUid;
      Message envelop = new Message();
      envelop.what = JOIN_MSG;
      envelop.obj = new String[]{channel, accessToken,channelProfile};
      envelop.arg1 = optionalUid;
      handler.sendMessage(envelop);
      return 0;
    } else {
      initEngine();
      // 1: 主播, 2: 观众
      if("TYPE_COMMUNICATION".equals(channelProfile)) {
        this.mediaOptions.clientRoleType = Constants.CLIENT_ROLE_BROADCASTER;
      }else {
        this.mediaOptions.clientRoleType = Constants.CLIENT_ROLE_AUDIENCE;
      }
      // 设置为默认通话音设备
      engine.setDefaultAudioRoutetoSpeakerphone(false);
      mediaOptions.autoSubscribeVideo = true;
      mediaOptions.autoSubscribeAudio = true;
      mediaOptions.publishScreenTrack = false;
      mediaOptions.publishCameraTrack = false;
      mediaOptions.publishAudioTrack = true;
      mediaOptions.enableAudioRecordingOrPlayout = true;
      int joinResult = engine.joinChannel(accessToken, channel, optionalUid, mediaOptions);
      // The channel name is stored even when joinResult reports a failure.
      this.channelInfo.channelName = channel;
      String logMessage = "joinChannel " + channel + " " + optionalUid;
      return joinResult;
    }
  }


  public final void leaveChannel(String channel) {
    if (Thread.currentThread() != this) {
      String logMessage = "leaveChannel() - getWorker thread asynchronously " + channel;
      Message envelop = new Message();
      envelop.what = LEAVE_MSG;
      envelop.obj = channel;
      handler.sendMessage(envelop);
    } else {
      // Leaving also destroys the engine, and the null check stops a repeated leave from calling
      // an engine that is already gone.
      if (engine != null) {
        engine.leaveChannel();
        RtcEngine.destroy();
        engine = null;
      }
      int status = this.channelInfo.status;
      this.channelInfo.clearChannelName();
      String logMessage = "leaveChannel " + channel + " " + status;
    }
  }

  public final void waitUntilReady() {
    // Polls in 20 ms steps; an interrupt is swallowed and polling continues.
    while(!this.ready) {
      try {
        Thread.sleep(20L);
      } catch (InterruptedException e) {
      }

      String logMessage = "wait for " + WorkerThread.class.getSimpleName();
    }

  }

  @Override
  public void run() {
    if (!quitRequested) {
      Looper.prepare();
      handler = new WorkerHandler(this);
      // ready is set only after initEngine returns, so a throw here leaves ready false.
      initEngine();
      ready = true;
      Looper.loop();
    }
  }

  public static final class WorkerHandler extends Handler {
    public WorkerThread worker;

    public WorkerHandler(WorkerThread worker) {
      this.worker = worker;
    }

    /**
     * Clearing worker makes handleMessage drop any messages still queued after quit.
     */
    public void release() {
      worker = null;
    }

    @Override
    public void handleMessage(Message msg) {
      if (this.worker == null) {
        String logMessage = "handler is already released! " + msg.what;
      } else {
        // There is no default case, so any other message code is ignored.
        switch(msg.what) {
          case QUIT_MSG:
            worker.quit();
            break;
          case JOIN_MSG:
            // Order is channel, token, profile, as packed in joinChannel. The uid travels in
            // arg1.
            String[] info = (String[])msg.obj;
            worker.joinChannel(info[0], info[1],info[2], msg.arg1);
            break;
          case LEAVE_MSG:
            worker.leaveChannel((String)msg.obj);
        }

      }
    }
  }
}
