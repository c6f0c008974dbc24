/*
 * Read view of the repeated PicMessage entries, shared by the built message and its Builder so
 * callers can read either the same way.
 */
package com.cynevel.im.protos;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PicMessagesOrBuilder extends MessageOrBuilder {
    PicMessage getPicMessages(int i);

    int getPicMessagesCount();

    List<PicMessage> getPicMessagesList();

    PicMessageOrBuilder getPicMessagesOrBuilder(int i);

    List<? extends PicMessageOrBuilder> getPicMessagesOrBuilderList();
}
