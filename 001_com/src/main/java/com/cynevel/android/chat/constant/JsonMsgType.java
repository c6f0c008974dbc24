/*
 * String type keys for JSON-form chat messages, declared as implicitly static final interface
 * constants.
 */
package com.cynevel.android.chat.constant;

public interface JsonMsgType {
    String giftWreath = "gift_wreath";
    String giftBeckoning = "gift_beckoning";
    String inviteFollow = "invite_follow";
    String piaInviteAccept = "pia_invite_accept";
    String piaEnd = "pia_end";
    String operationLinkShare = "operation_link_share";
    String renroRoInviteShare = "virtual_party_invite_share";
}
