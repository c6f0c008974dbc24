/*
 * Contract for consumers of decoded command-message batches, taking a list, a single message, or a
 * list flagged offline.
 */
package cn.talvafen.imlib.handler;

import com.cynevel.im.protos.CommandMessage;

import java.util.List;

public interface MessageHandler {
    /**
     * 处理请求结果
     */
    void handleMessages(List<CommandMessage> messages);

    void handleMessage(CommandMessage message);

    void handleMessages(List<CommandMessage> messages, boolean isOffline);
}
