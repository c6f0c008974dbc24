/*
 * Runs one real-time call session. init starts the engine through RtcManager, registers a listener
 * that forwards engine events to the current IChatCall, joins the channel as broadcaster and sets
 * publish and subscribe options. setCaptureVideo hooks the recorder's render loop so each drawn
 * texture is pushed to the engine as an external video frame; it also relays face and fps events.
 * init must run before setCaptureVideo because it stores the recorder. unInit releases the texture
 * helper created lazily on the render thread.
 */
package com.cynevel.slmediasdkandroid.chat;

import android.content.Context;
import android.opengl.EGLContext;
import android.opengl.Matrix;
import android.view.TextureView;

import com.cynevel.slmediasdkandroid.R;
import com.cynevel.slmediasdkandroid.SLMediaConstants;
import com.cynevel.slmediasdkandroid.interfaces.ISLMediaRecorder;

import app.engine.RtcEventListener;
import app.engine.RtcManager;

import io.agora.base.TextureBufferHelper;
import io.agora.base.VideoFrame;
import io.agora.base.internal.video.EglBase14;
import io.agora.base.internal.video.RendererCommon;
import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.video.VideoCanvas;

import app.render.listener.RendererStatusAdapter;

public class AgoraChat {

    /**
     * Remote video is bound to this view each time a user joins; ChatFuncImpl returns it to the
     * caller.
     */
    public TextureView agoraTextureView;
    public Context context;
    /**
     * Set after the first successful hook so the render callback is registered only once.
     */
    public boolean captureVideoed;
    /**
     * Created on the first drawn frame, using that frame's EGL context; released in unInit.
     */
    public TextureBufferHelper textureBufferHelper;
    public ISLMediaRecorder recorder;
    public IChatCall iChatCall;
    /**
     * This is a shared static identity matrix, reset by every constructor. It is passed as the
     * transform of each pushed frame, so textures are sent untransformed.
     */
    public static final float[] matrix = new float[16];

    /**
     * Session-level connection states given to IChatCall; engine state codes are mapped onto these
     * two values.
     */
    public static final int CONNECTION_STATE_RECONNECTING = 0;
    public static final int CONNECTION_STATE_CONNECTED = 1;

    public void setIChatCall(IChatCall iChatCall) {
        this.iChatCall = iChatCall;
    }

    /**
     * 通话相关监听
     */
    public interface IChatCall {

        void onUserJoined(int uid, int elapsed);

        void onUserOffline(int uid, int elapsed);

        void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

        void onNetworkQuality(int uid, int txQuality, int rxQuality);

        /**
         * 1-已连接 0-重连中
         */
        void onConnectionStateChanged(int state);

        void onDetectFace(int rst);

        void onFaceRect(int left, int top, int right, int bottom);

        void onFaceSmile(int smile);

        void onFpsChange(double fps, double avfps);

        /**
         * 远端音频数据质量
         */
        void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats remoteAudioStats);

        /**
         * 网络质量
         */
        void onLastMileQuality(int quality);

        void onNetWorkTerrible(int quality);

        void onNetWorkBad(int quality);

        void onRemoteAudioBad();
    }

    public AgoraChat(Context context) {
        agoraTextureView = RtcEngine.CreateTextureView(context);
        this.context = context;
        // Resets the shared matrix to identity before any frame uses it.
        Matrix.setIdentityM(matrix, 0);
    }

    /**
     * hasVideo controls both publishing the custom video track and auto-subscribing to remote
     * video, and whether capture is hooked at the end.
     */
    public void init(ISLMediaRecorder recorder, int uid, String channel, boolean hasVideo) {
        this.recorder = recorder;

        // The app id is read from a string resource and the uid comes from the caller.
        RtcManager.getInstance().init(context, uid, context.getString(R.string.agora_app_id));
        // iChatCall is read when each event arrives, not captured here. A callback set after init,
        // as ChatFuncImpl does, therefore still works, but any event that fires before it is set
        // is dropped.
        RtcManager.getInstance().getEventManager().addListener(new RtcEventListener() {
            @Override
            public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            }


            @Override
            public void onUserOffline(int uid, int elapsed) {
                if (iChatCall != null) {
                    iChatCall.onUserOffline(uid, elapsed);
                }

            }

            @Override
            public void onTokenPrivilegeWillExpire(String token) {
            }

            @Override
            public void onUserJoined(int uid, int elapsed) {
                if (iChatCall != null) {
                    iChatCall.onUserJoined(uid, elapsed);
                }
                // Runs on the view's thread, and the engine is fetched again there because it may
                // have been released by the time the post runs.
                agoraTextureView.post(() -> {
                    RtcEngine rtcEngine = RtcManager.getInstance().getRtcEngine();
                    if (rtcEngine == null) {
                        return;
                    }
                    // The same view is bound for every uid that joins, in hidden (fill and crop)
                    // render mode.
                    rtcEngine.setupRemoteVideo(new VideoCanvas(agoraTextureView, Constants.RENDER_MODE_HIDDEN, uid));
                });
            }

            @Override
            public void onConnectionStateChanged(int state) {
                super.onConnectionStateChanged(state);
                if (iChatCall != null) {
                    // Only the connected and reconnecting states are forwarded; any other state is
                    // ignored.
                    switch (state) {
                        case Constants.CONNECTION_STATE_CONNECTED:
                            iChatCall.onConnectionStateChanged(CONNECTION_STATE_CONNECTED);
                            break;
                        case Constants.CONNECTION_STATE_RECONNECTING:
                            iChatCall.onConnectionStateChanged(CONNECTION_STATE_RECONNECTING);
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
                String result = "远端视频解码首帧完成" + uid;
                if (iChatCall != null) {
                    iChatCall.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
                }
            }

            @Override
            public void onNetWorkTerrible(int quality) {
                super.onNetWorkTerrible(quality);
                if (iChatCall != null) {
                    iChatCall.onNetWorkTerrible(quality);
                }
            }

            @Override
            public void onNetWorkBad(int quality) {
                super.onNetWorkBad(quality);

                if (iChatCall != null) {
                    iChatCall.onNetWorkBad(quality);
                }
            }

            @Override
            public void onNetworkQuality(int quality, int txQuality, int rxQuality) {
                super.onNetworkQuality(quality, txQuality, rxQuality);

                if (iChatCall != null) {
                    iChatCall.onNetworkQuality(quality, txQuality, rxQuality);
                }
            }

            @Override
            public void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats remoteAudioStats) {
                super.onRemoteAudioStats(remoteAudioStats);

                if (iChatCall != null) {
                    iChatCall.onRemoteAudioStats(remoteAudioStats);
                }
            }

            @Override
            public void onLastMileQuality(int quality) {
                super.onLastMileQuality(quality);

                if (iChatCall != null) {
                    iChatCall.onLastMileQuality(quality);
                }
            }

            @Override
            public void onRemoteAudioBad() {
                super.onRemoteAudioBad();
                if (iChatCall != null) {
                    iChatCall.onRemoteAudioBad();
                }
            }

        });
        // Video is enabled and the role set before joining; the channel options are then adjusted
        // after the join call.
        RtcEngine rtcEngine = RtcManager.getInstance().getRtcEngine();
        rtcEngine.enableVideo();
        rtcEngine.setClientRole(io.agora.rtc2.Constants.CLIENT_ROLE_BROADCASTER);
        RtcManager.getInstance().joinChannel(channel, null, "TYPE_COMMUNICATION");
        ChannelMediaOptions channelMediaOptions = RtcManager.getInstance().getChannelOptions();
        if (hasVideo) {
            channelMediaOptions.publishCustomVideoTrack = true;
            channelMediaOptions.autoSubscribeVideo = true;
        } else {
            channelMediaOptions.publishCustomVideoTrack = false;
            channelMediaOptions.autoSubscribeVideo = false;
        }
        RtcManager.getInstance().setChannelOptions(channelMediaOptions);

        if (hasVideo) {
            setCaptureVideo();
        }
    }

    public void setCaptureVideo() {
        if (captureVideoed) {
            return;
        }

        recorder.captureVideoFrame(
                new RendererStatusAdapter() {
                    @Override
                    public int onDrawFrame(EGLContext eglContext,
                                           int texture,
                                           int width,
                                           int height,
                                           int frameIndex) {

                        // Frames drawn before the engine is ready are dropped, and 0 is returned
                        // in every path.
                        if (!RtcManager.getInstance().isReady()) {
                            return 0;
                        }
                        // Created on the render thread, so the helper shares the EGL context the
                        // texture belongs to.
                        if (textureBufferHelper == null) {
                            textureBufferHelper = TextureBufferHelper.create(
                                    "STProcess",
                                    new EglBase14.Context(eglContext)
                            );
                        }
                        // The wrap runs through the helper's invoke, and the texture is described
                        // as RGB with the identity transform.
                        VideoFrame.Buffer buffer = textureBufferHelper.invoke(
                                () -> textureBufferHelper.wrapTextureBuffer(
                                        width,
                                        height,
                                        VideoFrame.TextureBuffer.Type.RGB,
                                        texture,
                                        RendererCommon.convertMatrixToAndroidGraphicsMatrix(matrix))
                        );
                        // Rotation 0 and a System.nanoTime timestamp taken at push time.
                        VideoFrame videoFrame = new VideoFrame(buffer, 0, System.nanoTime());
                        RtcManager.getInstance().getRtcEngine().pushExternalVideoFrame(videoFrame);
                        return 0;
                    }


                    @Override
                    public void onFpsChange(double fps, double avfps) {

                        if (iChatCall == null) {
                            return;
                        }
                        iChatCall.onFpsChange(fps, avfps);
                    }

                    @Override
                    public void onDetectFace(int rst) {
                        super.onDetectFace(rst);
                        if (iChatCall == null) {
                            return;
                        }
                        iChatCall.onDetectFace(rst);
                    }

                    /**
                     * 人脸检测 - 检测结果
                     */
                    @Override
                    public void onFaceRect(int left, int top, int right, int bottom) {
                        super.onFaceRect(left, top, right, bottom);
                        if (iChatCall == null) {
                            return;
                        }
                        iChatCall.onFaceRect(left, top, right, bottom);
                    }

                    @Override
                    public void onFaceSmile(int smile) {
                        super.onFaceSmile(smile);
                        if (iChatCall == null) {
                            return;
                        }
                        iChatCall.onFaceSmile(smile);

                    }
                }
        );
        // Streaming opens and CALL mode is set only after the render hook is registered.
        recorder.openStream(true);
        recorder.setFuncMode(SLMediaConstants.FuncMode.CALL);
        // Set last, so the guard only blocks repeats once the hook, stream and mode are all in
        // place.
        captureVideoed = true;
    }

    /**
     * If no frame was ever drawn the helper is still null; the exception that follows is caught
     * and printed. captureVideoed is left unchanged.
     */
    public void unInit() {
        try {
            textureBufferHelper.dispose();
            textureBufferHelper = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
