/*
 * Abstract no-op base for ZegoRoomManagerLiveStatusCallback in which all five methods are empty,
 * so a subclass overrides only the per-user live events it needs. Because it is abstract, it must
 * be subclassed even when nothing is overridden, for example with an anonymous class.
 */
package app.media.zego.callback;

import com.zego.chatroom.manager.entity.ResultCode;
import com.zego.chatroom.manager.entity.ZegoUser;
import com.zego.chatroom.manager.room.ZegoRoomManagerLiveStatusCallback;
import com.zego.chatroom.manager.room.ZegoUserLiveQuality;

public abstract class RoomLiveStatusCallbackAdapter implements ZegoRoomManagerLiveStatusCallback{
    @Override
    public void onUserGetFirstFrame(ZegoUser user) {
        //to override
    }

    @Override
    public void onLiveQualityUpdate(ZegoUser user, ZegoUserLiveQuality quality) {
        //to override
    }

    @Override
    public void onGetSoundLevel(ZegoUser user, float soundLevel) {
        //to override
    }

    @Override
    public void onExtraInfoUpdate(ZegoUser user, String extraInfo) {
        //to override
    }

    @Override
    public void onLiveStatusChange(ZegoUser user, int liveStatus, ResultCode errorCode) {
        //to override
    }
}
