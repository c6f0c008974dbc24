/*
 * Stand-in for the voice-room SDK helper's callback for a sent custom command.
 */
package com.zego.chatroom.manager.room;

import com.zego.chatroom.manager.entity.ResultCode;

public interface ZegoSendCustomCmdCallback {
    void onSendCustomCmd(ResultCode resultCode);
}
