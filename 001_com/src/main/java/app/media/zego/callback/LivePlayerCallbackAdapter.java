/*
 * Empty implementation of IZegoLivePlayerCallback2 in which every method ignores its arguments, so
 * a subclass overrides only the play state, quality, first-frame, remote camera or mic, and
 * join-live events it needs. The class is not abstract, so an instance can also be passed as-is to
 * ignore every event.
 */
package app.media.zego.callback;

import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback2;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;

public class LivePlayerCallbackAdapter implements IZegoLivePlayerCallback2{

    @Override
    public void onPlayStateUpdate(int stateCode, String streamId) {

    }

    @Override
    public void onPlayQualityUpdate(String streamId, ZegoPlayStreamQuality quality) {

    }

    @Override
    public void onRecvRemoteAudioFirstFrame(String streamId) {

    }

    @Override
    public void onRecvRemoteVideoFirstFrame(String streamId) {

    }

    @Override
    public void onRenderRemoteVideoFirstFrame(String streamId) {

    }

    @Override
    public void onVideoSizeChangedTo(String streamId, int width, int height) {

    }

    @Override
    public void onRemoteCameraStatusUpdate(String streamID, int status, int reason) {

    }

    @Override
    public void onRemoteMicStatusUpdate(String streamID, int status, int reason) {

    }

    /**
     * Decoder errors are swallowed here unless a subclass overrides this method.
     */
    @Override
    public void onVideoDecoderError(int err, int subCode, String roomID) {

    }

    @Override
    public void onInviteJoinLiveRequest(int seq, String fromUserId, String fromUserName, String roomId) {

    }

    @Override
    public void onRecvEndJoinLiveCommand(String fromUserId, String fromUserName, String roomId) {

    }
}
