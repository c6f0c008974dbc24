/*
 * Implements IChatFunc by combining one SLMediaRecorder, a preview view and an AgoraChat created
 * per enterChat. Entering starts the preview when publishing and builds and initialises the chat.
 * Exiting leaves the channel and tears down the preview, the texture helper and the recorder, in
 * that order. The video and audio toggles change the shared RtcManager channel options on the
 * view's thread. enableVideo needs agoraChat, so enterChat must come first.
 */
package com.cynevel.slmediasdkandroid.chat;

import android.content.Context;
import android.view.TextureView;

import com.cynevel.slmediasdkandroid.SLMediaRecorder;
import com.cynevel.slmediasdkandroid.ui.SLMediaVideoView;

import app.engine.RtcManager;

import app.log.Logger;

import io.agora.rtc2.ChannelMediaOptions;

public class ChatFuncImpl implements IChatFunc {
    public Context context;
    public SLMediaRecorder recorder;

    public SLMediaVideoView view;

    public AgoraChat agoraChat;

    public ChatFuncImpl(Context context, SLMediaRecorder recorder, SLMediaVideoView view) {
        this.context = context;
        this.recorder = recorder;
        this.view = view;
    }


    /**
     * Returns null without a recorder. Otherwise it returns the remote-video view of a fresh
     * AgoraChat whose callback is attached after init.
     */
    @Override
    public TextureView enterChat(
            SLMediaVideoView view,
            int id,
            String roomName,
            AgoraChat.IChatCall chatCall,
            boolean publish) {
        if (recorder == null) {
            return null;
        }
        // 开启预览
        if (publish) {
            recorder.startCameraPreview(view);
        }

        this.view = view;
        agoraChat = new AgoraChat(context);
        agoraChat.init(recorder, id, roomName, publish);
        agoraChat.setIChatCall(chatCall);
        return agoraChat.agoraTextureView;
    }

    @Override
    public void exitChat() {
        // The channel is left even when there is no recorder; recorder teardown is skipped in that
        // case.
        RtcManager.getInstance().setVideoListener(null);
        RtcManager.getInstance().leaveChannel();
        if (recorder == null) {
            return;
        }
        recorder.stopCameraPreview(true);
        recorder.setRecordListener(null);
        if (agoraChat != null) {
            agoraChat.unInit();
        }

        // Destroy runs last, after preview, listener and texture helper are released; the callback
        // only logs.
        recorder.destroy(() -> {
            Logger.log("destroy success~");
        });
    }

    @Override
    public void enableVideo() {
        if (view == null || recorder == null) {
            return;
        }
        // The option change is posted, while the preview and capture hook below run at once.
        // setCaptureVideo returns early if capture is already hooked.
        view.post(() -> {
            if (RtcManager.getInstance().getRtcEngine() == null) {
                return;
            }
            ChannelMediaOptions channelMediaOptions = RtcManager.getInstance().getChannelOptions();
            channelMediaOptions.publishCustomVideoTrack = true;
            channelMediaOptions.autoSubscribeVideo = true;
            RtcManager.getInstance().setChannelOptions(channelMediaOptions);
        });
        recorder.startCameraPreview(view);
        agoraChat.setCaptureVideo();
    }

    @Override
    public void disableVideo() {
        if (view == null || recorder == null) {
            return;
        }
        // Only the preview stops; the render hook registered by setCaptureVideo stays in place.
        view.post(() -> {
            if (RtcManager.getInstance().getRtcEngine() == null) {
                return;
            }
            ChannelMediaOptions channelMediaOptions = RtcManager.getInstance().getChannelOptions();
            channelMediaOptions.publishCustomVideoTrack = false;
            channelMediaOptions.autoSubscribeVideo = false;
            RtcManager.getInstance().setChannelOptions(channelMediaOptions);

        });
        recorder.stopCameraPreview(true);
    }

    @Override
    public void changeVoice(int voiceChanger) {
        // The value is passed straight to RtcManager without checks.
        RtcManager.getInstance().setVoiceChanger(voiceChanger);
    }

    @Override
    public void enableLocalAudio(boolean enabled) {
        if (view == null || recorder == null) {
            return;
        }
        // Both the published audio track option and the engine's local audio are set to the same
        // flag.
        view.post(() -> {
            if (RtcManager.getInstance().getRtcEngine() == null) {
                return;
            }
            ChannelMediaOptions channelMediaOptions = RtcManager.getInstance().getChannelOptions();
            channelMediaOptions.publishAudioTrack = enabled;
            RtcManager.getInstance().setChannelOptions(channelMediaOptions);
            RtcManager.getInstance().getRtcEngine().enableLocalAudio(enabled);
        });
    }
}
