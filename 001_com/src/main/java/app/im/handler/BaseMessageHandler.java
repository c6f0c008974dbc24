/*
 * Empty implementations of all three MessageHandler callbacks; subclasses override only what they
 * use, and any callback not overridden does nothing.
 */
package app.im.handler;

import cn.talvafen.imlib.handler.MessageHandler;

import com.cynevel.im.protos.CommandMessage;

import java.util.List;

/**
 * 默认空实现, 子类按需重写
 */
public class BaseMessageHandler implements MessageHandler {

    @Override
    public void handleMessage(CommandMessage cmdMsg) {

    }

    @Override
    public void handleMessages(List<CommandMessage> cmdMsgs) {

    }

    @Override
    public void handleMessages(List<CommandMessage> cmdMsgs, boolean isFromSync) {

    }
}
