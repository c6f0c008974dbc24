/*
 * Java front end for a native media player library: one process-wide instance, with a single
 * shared worker thread that runs control commands one by one in call order. Each command method
 * queues its native call on that executor and returns at once, while getters, `setOuterRender` and
 * `setAudioEnergy` call native code straight on the caller's thread. The `event` object is handed
 * to native setup and to each `OuterRenderCallback`, and each of its callbacks forwards to the
 * player's own listener or to the global one. SDK lifetime is counted by the ids in `initHashMap`:
 * native setup runs when the first id registers, and native cleanup runs when the last one is
 * removed.
 */
package com.cynevel.slmediasdkandroid.effectPlayer.player;

import android.content.Context;
import android.view.Surface;

import com.cynevel.slmediasdkandroid.effectPlayer.openGL.EglBase;
import com.cynevel.slmediasdkandroid.effectPlayer.utils.OuterRenderCallback;
import com.cynevel.slmediasdkandroid.effectPlayer.videoRender.RendererCommon;

import app.media.egl.EglBaseFactory;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class SLEffectPlayer {

    public static SLEffectPlayer instance;
    static {
        // Runs once when the class initializes, so the native methods below can bind before any of
        // them is called.
        System.loadLibrary("medialive");
    }

    /**
     * One EGL base shared by all instances; `resetRenderView` hands its context to each render
     * view.
     */
    public final static EglBase eglBase = EglBaseFactory.createDefaultEglBase();

    /**
     * Single worker thread, so queued commands for all players run one at a time in the order they
     * were submitted.
     */
    public final static ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();


    /**
     * Key 65535, used both for the global listener in `listenerMap` and for the SDK-wide
     * registration made by the no-id `SetupPlayerSdk` and `CleanupSDK`.
     */
    public final int defaultListenerID = 0xFFFF;

    public final PlayerEvent event = new PlayerEvent();

    /**
     * A plain HashMap, so every read and write locks on the map itself; `listenerFor` and the
     * setters do this.
     */
    public final HashMap<Integer, EffectPlayerEventListener> listenerMap = new HashMap<>();

    /**
     * Only the keys matter (each value is an empty string): a key is a registered id, and an empty
     * map means the native SDK is not set up.
     */
    public final ConcurrentHashMap<Integer,String> initHashMap = new ConcurrentHashMap<>();

    /**
     * For each id, the cleanup sequence number current at its latest setup. Queued cleanups with a
     * number not above it are skipped. Guarded by this.
     */
    private final HashMap<Integer, Long> setupSeq = new HashMap<>();

    /** Number given to the latest cleanup call. Guarded by this. */
    private long cleanupSeq;

    public interface AudioEvent{
        /**
         *
         * @param playerID  播放的标记
         * @param audioFrame 音频数据
         * @param sizeInBytes 音频数据长度
         * @param PTS 音频时间戳
         */
        void onAudioFrame(int playerID,ByteBuffer audioFrame,int sizeInBytes,long PTS);
    }

    /**
     * Each callback looks up the listener with `listenerFor` and forwards the same arguments; if
     * neither a player listener nor a global one is set, the event is dropped. The private
     * constructor means only the outer `event` field creates one.
     */
    public class PlayerEvent implements Event {

        private PlayerEvent() {}

        @Override
        public void onCompleted(int playerID) {
            String str = "playerID:" + playerID + "@@@@ onCompleted @@@@";

            EffectPlayerEventListener listener = listenerFor(playerID);
            if(null != listener){
                listener.onCompleted(playerID);
            }

        }

        @Override
        public void onPrepared(int playerID) {

            String str = "playerID:" + playerID + "@@@@ prepared @@@@";


            EffectPlayerEventListener listener = listenerFor(playerID);
            if(null != listener){
                listener.onPrepared(playerID);
            }
        }

        @Override
        public void onError(int playerID, int errorCode,String errorStr) {
            String str = "playerID:" + playerID + "@@@@ onError @@@@";
            // The stop is only queued, so the listener below is told of the error before the
            // native stop has run.
            SLEffectPlayer.this.stop(playerID);
            EffectPlayerEventListener listener = listenerFor(playerID);
            if(null != listener){
                listener.onError(playerID,errorCode,errorStr);
            }
        }

        @Override
        public void onFirstVideoOrAudio(int playerID,int videoOraudio) {
            String str = "playerID:" + playerID + "@@@@ onFirstVideoOrAudio @@@@";

            EffectPlayerEventListener listener = listenerFor(playerID);
            if(null != listener){
                listener.onFirstVideoOrAudio(playerID,videoOraudio);
            }
        }

        @Override
        public void onInterupted(int playerID,int reason) {
            String str = "playerID:" + playerID + "@@@@ onInterupted @@@@";
            EffectPlayerEventListener listener = listenerFor(playerID);
            if(null != listener){
                listener.onInterupted(playerID,reason);
            }
        }

        @Override
        public void onStopped(int playerID) {
            String str = "playerID:" + playerID + "@@@@ onStopped @@@@";
            EffectPlayerEventListener listener = listenerFor(playerID);
            if(null != listener){
                listener.onStopped(playerID);
            }
        }

        @Override
        public void onVideoSizeChange(int playerID,int width, int height) {
            String str = "playerID:" + playerID + "@@@@ onVideoSizeChange @@@@";

            EffectPlayerEventListener listener = listenerFor(playerID);
            if(null != listener){
                listener.onVideoSizeChange(playerID,width,height);
            }
        }

        @Override
        public void onBufferStart(int playerID) {
            String str = "playerID:" + playerID + "@@@@ onBufferStart @@@@";
            EffectPlayerEventListener listener = listenerFor(playerID);
            if(null != listener){
                listener.onBufferStart(playerID);
            }
        }

        @Override
        public void onBufferEnd(int playerID,int reason) {
            String str = "playerID:" + playerID + "@@@@ onBufferEnd @@@@";
            EffectPlayerEventListener listener = listenerFor(playerID);
            if(null != listener){
                listener.onBufferEnd(playerID,reason);
            }
        }

        @Override
        public void onSeekCompleted(int playerID) {
            String str = "playerID:" + playerID + "@@@@ SeekCompleted @@@@";
            EffectPlayerEventListener listener = listenerFor(playerID);
            if(null != listener){
                listener.onSeekCompleted(playerID);
            }
        }
    }

    /**
     * The player's own listener, else the global one, else null. Read under the map's monitor.
     */
    private EffectPlayerEventListener listenerFor(int playerID) {
        synchronized (listenerMap) {
            EffectPlayerEventListener listener = listenerMap.get(playerID);
            return listener != null ? listener : listenerMap.get(defaultListenerID);
        }
    }

    /**
     * Pre-increment, so the first cleanup gets 1; a setup records the current value, which is the
     * number of the latest cleanup called before it.
     */
    private synchronized long nextCleanupSeq() {
        return ++cleanupSeq;
    }

    /**
     * Locks on the class, so two threads racing on the first call still get the same instance.
     */
    public static synchronized SLEffectPlayer getInstance(){
        if(instance == null){
            instance = new SLEffectPlayer();
        }
        return instance;
    }


    public void SetupPlayerSdk(Context context,String deviceId) {
       setupPlayerSdkInternal(defaultListenerID,context,deviceId);
    }

    public void CleanupSDK() {
        CleanupSDKInternal(defaultListenerID);
    }


    /**
     * The int returned by `nativePrepare` is dropped; the caller gets nothing back from this call.
     */
    public void prepare(int playerId, String url, Surface videoView, PlayerOptions rawOptions){
        if(executor == null){
            return;
        }
        executor.execute(
                () -> {
                    nativePrepare(playerId, url,videoView,rawOptions);
                }
        );
    }

    public void PrepareAndPlay(int playerId, String url, Surface videoView, PlayerOptions rawOptions){
        if(executor == null){
            return  ;
        }
        executor.execute(
                () -> {
                    nativePrepareAndPlay(playerId, url,videoView,rawOptions);
                }
        );
    }

    public void resume(int playerID){

        if(executor == null){
            return ;
        }
        executor.execute(
                () -> {
                    nativeResume(playerID);
                }
        );
    }

    public void play(int playerID){

        if(executor == null){
            return ;
        }
        executor.execute(
                () -> {
                    nativePlay(playerID);
                }
        );
    }
    public void  pause(int playerID){

        if(executor == null){
            return ;
        }
        executor.execute(
                () -> {
                    nativePause(playerID);
                }
        );
    }

    public void release(int playerID){

        if(executor == null){
            return ;
        }
        executor.execute(
                () -> {
                    nativeRelease(playerID);
                }
        );
    }

    public void stop(int playerID){
        if(executor == null){
            return ;
        }
        executor.execute(
                () -> {
                    nativeStop(playerID);
                }
        );
    }


    /**
     * Runs on the caller's thread, not the executor, so it can read state from before an earlier
     * queued seek or play has run.
     */
    public int  getCurrentPosition(int playerID){
        return  nativeGetCurrentPosition(playerID);
    }


    public int  getDuration(int playerID){
        return nativeGetDuration(playerID);
    }

    public void setPlaySpeed(int playerID,float speed){

        if(executor == null){
            return ;
        }
        executor.execute(
                () -> {
                    nativeSetPlaySpeed(playerID,speed);
                }
        );
    }

    public float getPlaySpeed(int playerID){
        return nativeGetPlaySpeed(playerID);
    }

    public int distributePlayer(){
        return nativeDistribute();
    }

    public void renderCurPic(int playerID){
        if(executor == null){
            return ;
        }
        executor.execute(
                () -> nativeRenderCurPic(playerID)
        );
    }

    /**
     * Takes whole seconds, while `seekToEx` takes milliseconds.
     */
    public void seekTo(int playerID, int nSecond){

        if(executor == null){
            return ;
        }
        executor.execute(
                () -> nativeSeekTo(playerID,nSecond)
        );
    }

    /**
     *
     * @param playerID
     * @param nMSecond 拖动时间值
     */
    public void seekToEx(int playerID, long nMSecond){

        if(executor == null){
            return ;
        }
        executor.execute(
                () -> nativeSeekToEx(playerID,nMSecond,true)
        );
    }

    /**
     *
     * @param playerID  播放器标记
     * @param isExact  是否精准拖动
     * @param nMSecond  拖动时间
     */
    public void seekToEx(int playerID, long nMSecond,boolean isExact){

        if(executor == null){
            return ;
        }
        executor.execute(
                () -> nativeSeekToEx(playerID,nMSecond,isExact)
        );
    }


    /**
     * 使用open-gles绘制，需配置SLGLSurfaceView控件
     * @param playerID  待设置的playerID
     * @param ourRender 使用外界render标记
     * @param width 输出的宽
     * @param view  接收输出画面的GLSURFACEView
     */
    public void setOuterRender(int playerID, boolean ourRender, int width, SLGLSurfaceView... view){

        // Only the first view is used, and an empty argument list does nothing; `ourRender` is not
        // read. The native call runs at once, not on the executor.
        if (view.length < 1) {
            return;
        }
        nativeSetOuterRender(playerID, new OuterRenderCallback(width, view[0], event));
    }

    public void setAudioEnergy(int playerID,float energy){
        // Called straight, not queued, so it can run before earlier queued commands for the same
        // player.
        nativeSetAudioEnergy(playerID,energy);
    }

    public void muteAudio(int playerID,boolean mute){

        if(executor == null){
            return ;
        }
        executor.execute(
                () -> {
                    nativeMute(playerID,mute);
                }
        );
    }


    public PlayerState.SLEffectPlayerState getStatus(int playerID){
       // Native codes 0 through 6 map to states in order; any other code, for example 7 or -1,
       // falls through to Close.
       int status = nativeGetStatus(playerID);
        switch (status){
            case 0 :
                return PlayerState.SLEffectPlayerState.SLEffectPlayerStateClose;
            case 1:
                return PlayerState.SLEffectPlayerState.SLEffectPlayerStateInited;
            case 2:
                return PlayerState.SLEffectPlayerState.SLEffectPlayerStateOpenning;
            case 3:
                return PlayerState.SLEffectPlayerState.SLEffectPlayerStatePlaying;
            case 4:
                return PlayerState.SLEffectPlayerState.SLEffectPlayerStatePause;
            case 5:
                return PlayerState.SLEffectPlayerState.SLEffectPlayerStateBuffering;
            case 6:
                return PlayerState.SLEffectPlayerState.SLEffectPlayerStatePrepare;
        }
        return PlayerState.SLEffectPlayerState.SLEffectPlayerStateClose;
    }

    /**
     * 绘制图层
     *
     */
    public void resetRenderView(int playerId, int scaleType, EffectPlayerView videoRenderView) {
        // A null view or a negative id makes this a no-op.
        if ((null == videoRenderView) || (playerId < 0)) {
            return;
        }

        // `scaleType` only goes to `init`; the next line then always sets aspect-fit scaling.
        videoRenderView.init(scaleType, eglBase.getEglBaseContext(), null);
        videoRenderView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);

        videoRenderView.setEnableHardwareScaler(false /* enabled */);
    }



    public void setPlayerListener(int playerID,EffectPlayerEventListener listener){
        synchronized (listenerMap) {
            // Replaces any earlier listener for this id. Storing null makes `listenerFor` fall
            // back to the global listener, since `get` then returns null.
            listenerMap.put(playerID,listener);
        }
    }

    public void SetupPlayerSdk(int playerID,Context context,String deviceId) {
        setupPlayerSdkInternal(playerID,context,deviceId);
    }

    /**
     * Holds the same lock as the queued cleanup task, so a registration cannot interleave with a
     * cleanup's check and removal.
     */
    private synchronized void setupPlayerSdkInternal(int playerID,Context context,String deviceId) {
        if (initHashMap.isEmpty()) {
            nativeSetupPlayerSdk(context, deviceId, event);
        }

        initHashMap.put(playerID, "");
        // Example: cleanup for id 3 is called and gets number 5, then setup for id 3 runs and
        // stores 5. When the queued cleanup runs, it sees 5 >= 5 and is skipped. A setup made
        // before that cleanup call would have stored 4, and the cleanup would go ahead.
        setupSeq.put(playerID, cleanupSeq);
    }

    public void CleanupSDK(int playerID) {
        CleanupSDKInternal(playerID);
    }

    private void CleanupSDKInternal(int playerID) {
        if (executor == null) {
            return;
        }
        // The number is taken on the caller's thread, so it follows call order, not the later time
        // at which the task runs.
        final long seq = nextCleanupSeq();
        executor.execute(() -> {
            synchronized (SLEffectPlayer.this) {
                // Skipped when a setup for this id was made after this call.
                Long setupAt = setupSeq.get(playerID);
                if (setupAt != null && setupAt >= seq) {
                    return;
                }
                // An id that is not registered is ignored, so a repeated cleanup does nothing.
                // Native cleanup runs only when the last id leaves, and that also clears every
                // listener, the global one included.
                if (initHashMap.remove(playerID) != null) {
                    if (initHashMap.isEmpty()) {
                        nativeCleanupSDK();
                        synchronized (listenerMap) {
                            listenerMap.clear();
                        }
                    }
                }
            }
        });
    }


    public void setPlayerListener(EffectPlayerEventListener listener){
        synchronized (listenerMap) {
            listenerMap.put(defaultListenerID,listener);
        }
    }

    // 本地-->java的函数
    private native int  nativeSetupPlayerSdk(Context appContext, String deviceId, PlayerEvent playerCallback);
    private native void nativeCleanupSDK();
    private native int nativePrepare(int playerId, String url,Surface videoView, PlayerOptions rawOptions);
    private native int nativePrepareAndPlay(int playerId, String url,Surface videoView,PlayerOptions rawOptions);
    private native void nativePlay(int playerId);
    private native void nativePause(int playerId);
    private native int nativeGetCurrentPosition(int playerId);
    private native int nativeGetDuration(int playerId);
    private native void nativeRenderCurPic(int playerId);
    private native void nativeResume(int playerId);
    private native void nativeSeekTo(int playerId, int nSecond);
    private native void nativeSeekToEx(int playerId, long nMSecond, boolean m_isSeekExactFrame);
    private native void nativeStop(int playerId);
    private native void nativeRelease(int playerId);
    private native int nativeGetStatus(int playerId);
    private native void nativeSetPlaySpeed(int playerId, float speed);
    private native float nativeGetPlaySpeed(int playerId);
    private native int  nativeDistribute();
    private native void nativeSetOuterRender(int playerId,OuterRenderCallback outerRenderCallback);
    private native void nativeSetAudioEnergy(int playerId,float energy);
    private native void nativeMute(int playerId,boolean mute);

}
