/*
 * Turns each batch of pass-through commands into receive ImMessages and, if any were made, posts
 * one task to the main thread that hands the whole list to every registered MsgListener.
 */
package app.im.handler;

import cn.talvafen.imlib.listener.MsgListener;
import cn.talvafen.imlib.msg.ImMessage;

import com.cynevel.im.protos.CommandMessage;

import app.im.IMClient;

import im.util.ImConstants;
import im.util.SafeRunnable;
import im.util.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 透传命令消息
 */
public class TransCmdHandler extends BaseMessageHandler {

	@Override
	public void handleMessages(List<CommandMessage> commandMessages) {
		List<ImMessage> imMessages = new ArrayList<>();
		for (CommandMessage commandMessage : commandMessages) {
			ImConstants.logMessage("收到消息 TRANS_CMD");
			imMessages.add(ImMessage.createReceiveTransCmd(commandMessage));
		}
		// An empty batch posts nothing to the main thread.
		if (!imMessages.isEmpty()) {
			dispatchToListeners(imMessages);
		}
	}

	private void dispatchToListeners(final List<ImMessage> messages){
		// The listener list is read when the task runs on the main thread, not when it is posted.
		ThreadUtils.runOnMainThread(new SafeRunnable(new Runnable() {
			@Override
			public void run() {
				for (final MsgListener msgListener : IMClient.getInstance().getMsgListeners()){
					msgListener.onCmdMsgReceive(messages);
				}
			}
		}));
	}

}
