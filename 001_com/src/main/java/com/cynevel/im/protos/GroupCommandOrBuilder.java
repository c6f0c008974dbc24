/*
 * Read access to a group command, implemented alike by the message and its builder. It exposes
 * scalar fields, group and user ids, an offline push choice, two string maps and a repeated list
 * of target user ids. String fields come in pairs: one getter returns text and the other returns
 * the raw ByteString.
 */
package com.cynevel.im.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;
import java.util.Map;

public interface GroupCommandOrBuilder extends MessageOrBuilder {
    int getType();

    long getTimestamp();

    String getText();

    ByteString getTextBytes();

    int getDataMapCount();

    boolean containsDataMap(String key);
    /**
     * Use {@link #getDataMapMap()} instead.
     */
    @Deprecated
    Map<String, String> getDataMap();

    Map<String, String> getDataMapMap();

    String getDataMapOrDefault(
            String key,
            String defaultValue);

    String getDataMapOrThrow(
            String key);

    String getGroupId();

    ByteString getGroupIdBytes();

    String getUserId();

    ByteString getUserIdBytes();

    int getOfflinePushValue();

    GroupCommand.OfflinePush getOfflinePush();

    boolean getSavedb();

    int getUserInfoMapCount();

    boolean containsUserInfoMap(String key);
    /**
     * Use {@link #getUserInfoMapMap()} instead.
     */
    @Deprecated
    Map<String, String> getUserInfoMap();

    Map<String, String> getUserInfoMapMap();

    String getUserInfoMapOrDefault(
            String key,
            String defaultValue);

    String getUserInfoMapOrThrow(
            String key);

    /**
     * Target user ids in order. getToUids(index) and getToUidsBytes(index) each read one entry of
     * this list.
     */
    List<String>
    getToUidsList();

    int getToUidsCount();

    String getToUids(int index);

    ByteString
    getToUidsBytes(int index);
}
