/*
 * Read-only view shared by InviteGameMessage and its Builder, so code can read inviter, invitee
 * and the extMap entries from either one without knowing which it holds.
 */
package com.cynevel.game.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.Map;

public interface InviteGameMessageOrBuilder extends MessageOrBuilder {

    int getExtMapCount();

    boolean containsExtMap(final String key);

    @Deprecated
    Map<String, String> getExtMap();

    Map<String, String> getExtMapMap();

    String getExtMapOrDefault(String key, String defaultValue);

    String getExtMapOrThrow(String key);

    String getInviter();

    ByteString getInviterBytes();

    String getInvitee();

    ByteString getInviteeBytes();

}
