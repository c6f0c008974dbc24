package com.zego.chatroom.manager.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zego.chatroom.manager.entity.ResultCode;
import com.zego.chatroom.manager.entity.ZegoUser;
import com.zego.zegoliveroom.ZegoLiveRoom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class ZegoRoomManagerTest {

    @Test
    public void joiningAsksForATokenThenLogsInWithIt() {
        ZegoLiveRoom liveRoom = new ZegoLiveRoom();
        assertTrue(liveRoom.initSDK(1L, new byte[]{1}, null));
        ZegoUser me = new ZegoUser();
        me.userID = "u1";
        me.userName = "me";
        ZegoRoomManager manager = ZegoRoomManager.managerWithLiveRoom(liveRoom, me);
        List<String> seen = new ArrayList<>();
        manager.addManagerCallback(new ZegoRoomManagerCallback() {
            @Override
            public void onLoginEventOccur(int event, int roomType, ResultCode result) {
                seen.add("event " + event);
            }

            @Override
            public void onLiveUserJoin(ZegoUser zegoUser) {
            }

            @Override
            public void onLiveUserLeave(ZegoUser zegoUser) {
            }

            @Override
            public void onAutoReconnectStop(int reason, ResultCode result) {
            }

            @Override
            public void onRecvCustomCommand(ZegoUser zegoUser, String customCommand) {
            }

            @Override
            public void onRequestLoginToken() {
                seen.add("token asked");
                manager.setLoginToken("token");
            }
        });
        ResultCode[] login = new ResultCode[1];

        manager.joinRoom(new ZegoRoomInfo("r1", "room", me), resultCode -> login[0] = resultCode);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(seen.contains("token asked"));
        assertEquals(0, login[0].getCode());
        assertTrue(manager.isLogin());
        assertEquals("r1", manager.getRoomInfo().mRoomID);
    }
}
