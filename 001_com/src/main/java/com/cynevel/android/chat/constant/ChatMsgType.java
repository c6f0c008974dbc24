/*
 * Integer chat message type codes declared as interface constants.
 */
package com.cynevel.android.chat.constant;

public interface ChatMsgType {
    int textCardType = 38;
    int giftType = 100;
    int inviteType = 101;
    int acceptType = 102;
    int endType = 103;
}
