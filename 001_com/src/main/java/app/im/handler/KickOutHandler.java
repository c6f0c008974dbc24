/*
 * Handles a push command: type value 1 logs and disconnects the shared connection, and any other
 * type value is ignored.
 */
package app.im.handler;

import app.im.net.ConnectionManager;
import im.util.ImConstants;
import com.cynevel.im.protos.CommandMessage;

/**
 * 踢出登录
 */
public class KickOutHandler extends BaseMessageHandler {

    @Override
    public void handleMessage(CommandMessage cmdMsg) {
        if (cmdMsg.getPshCommand().getTypeValue() == 1) {
            ImConstants.logMessage("收到消息 PSH, 被踢出登录");
            // kickOut
            ConnectionManager.getInstance().disconnect();
        }
    }
}
