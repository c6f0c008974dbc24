/*
 * Abstract no-op base for ZegoRoomManagerCallback that covers login events, token requests, users
 * joining and leaving, custom commands and stopped reconnects. A subclass overrides only the ones
 * it handles.
 */
package app.media.zego.callback;

import com.zego.chatroom.manager.entity.ResultCode;
import com.zego.chatroom.manager.entity.ZegoUser;
import com.zego.chatroom.manager.room.ZegoRoomManagerCallback;

public abstract class RoomManagerCallbackAdapter implements ZegoRoomManagerCallback{

    @Override
    public void onLoginEventOccur(int resultCode, int eventId, ResultCode extraData) {
        //to override
    }

    /**
     * Without an override, a token request arriving here gets no response from this class.
     */
    @Override
    public void onRequestLoginToken() {
        //to override
    }

    @Override
    public void onLiveUserJoin(ZegoUser user) {
        //to override
    }

    @Override
    public void onRecvCustomCommand(ZegoUser user, String customCommand) {
        //to override
    }

    @Override
    public void onLiveUserLeave(ZegoUser user) {
        //to override
    }

    @Override
    public void onAutoReconnectStop(int errorCode, ResultCode extraData) {
        //to override
    }
}
