/*
 * Builds IM chat messages of many kinds for one peer and hands them to the IMClient chat manager.
 * Instance methods use the fragment, peerId and user given to the constructor; most of them end in
 * the private sendMessage, which checks text, sends, plays the send sound and refreshes the list.
 * Video and audio are first added to the conversation as local messages, then uploaded, and sent
 * only once the upload callback gives back a file URL. The static helpers send command or control
 * messages straight to a user id without touching any screen. Text goes through a chain of
 * sensitive-word checks that can send it, store it locally as failed, or ask the user to confirm
 * first.
 */
package app.chat.conversation;

import android.net.Uri;
import android.text.TextUtils;

import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.AudioMsg;
import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.imlib.msg.chat.DiceFingerMsg;
import cn.talvafen.imlib.msg.chat.ExpressionMsg;
import cn.talvafen.imlib.msg.chat.ExtChatMsg;
import cn.talvafen.imlib.msg.chat.JsonMsg;
import cn.talvafen.imlib.msg.chat.RePostMsg;
import cn.talvafen.imlib.msg.chat.ShareTagMsg;
import cn.talvafen.imlib.msg.chat.StringMsg;
import cn.talvafen.imlib.msg.chat.TextMsg;
import cn.talvafen.imlib.msg.chat.TopChatMsg;
import cn.talvafen.imlib.msg.chat.UserCardMsg;
import cn.talvafen.imlib.msg.chat.VideoMsg;
import cn.talvafen.imlib.msg.transcmd.TransCmdMsg;
import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.basic.utils.FileUtil;

import com.cynevel.android.chat.IMediaKeyBoard;
import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.ChatItemRoomInfo;
import com.cynevel.android.chat.bean.ChatItemWebInfo;
import com.cynevel.android.chat.bean.HotEmotion;
import com.cynevel.android.chat.bean.IMUser;
import com.cynevel.android.chat.helper.ChatMessageHelper;
import com.cynevel.android.chat.helper.bubble.BubbleHelper;
import com.cynevel.android.middleware.bean.ChatShareInfo;
import com.cynevel.android.middleware.bean.MediaType;
import com.cynevel.android.middleware.bean.UploadToken;
import com.cynevel.android.middleware.demand.chat.emoji.SoulEmojiHelper;
import com.cynevel.android.middleware.demand.chat.sensitive.ISensitiveFilter;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.upload.UploadHelper;
import com.cynevel.android.middleware.utils.DialogUtils;

import app.camera.dictionary.MediaPaths;
import app.im.IMClient;
import app.util.ResourceUtils;
import app.util.ScreenUtils;
import app.net.util.ToastUtils;
import app.util.event.EventBusUtils;
import app.rx.consumer.RxUtils;
import app.media.storage.MediaFiles;
import app.media.storage.StorageDirs;

import app.log.Logger;
import app.chat.model.ChatSessionInfo;
import chat.conversation.ConversationFragment;
import chat.conversation.ChatMessageFragment;
import app.square.post.view.SensitiveChecker;
import app.square.post.view.VideoUtils;
import app.chat.item.ChatTarget;
import app.common.SoundEffectPlayer;

import java.io.File;

import static im.util.JsonUtils.objectToJson;

public class ChatSender {

	/**
	 * The constructor casts its ConversationFragment argument to this type, so passing any other
	 * subtype throws ClassCastException.
	 */
	public final ChatMessageFragment presenter;
	public final String peerId;
	public final IMUser user;

	public ChatSender(ConversationFragment presenter, String userId, IMUser user) {
		this.presenter = (ChatMessageFragment) presenter;
		this.peerId= userId;
		this.user = user;
	}

	/**
	 * Only type 1 messages, whose content is a TextMsg, are checked: null content returns
	 * silently, and text that is empty after trimming shows the empty warning and returns without
	 * sending. Every other type is sent as is, and the helper notification, send sound,
	 * updateGrade(0) and list refresh then follow in that order.
	 */
	private void sendMessage(ImMessage msg) {

		if(msg.getChatMessage().getMsgType() == 1){
			TextMsg content = (TextMsg)msg.getChatMessage().getMsgContent();
			if(content == null){
				return;
			}
			if (TextUtils.isEmpty(content.text.trim())) {
				presenter.showEmptyForbidden();
				return;
			}
		}

		IMClient.getInstance().getChatManager().sendMessage(msg);
		ChatMessageHelper.onMessageSent(msg);
		SoundEffectPlayer.getInstance().playSendSound();
		presenter.chatHelper.updateGrade(0);
		presenter.refreshAndScroll();
	}

	/**
	 * Stores the message in the local conversation only, with status 3 and isAck 1, and never
	 * passes it to the chat manager; the send sound still plays, so the user gets the same
	 * feedback as for a real send.
	 */
	private void saveFailedMessage(ImMessage msg) {
		if (msg == null) {
			return;
		}
		msg.setMsgStatus(3);
		msg.setIsAck(1);
		presenter.getConversation().addMessage(msg);
		SoundEffectPlayer.getInstance().playSendSound();
		presenter.refreshListAndScroll();
	}

	/**
	 * Builds a received-direction text message from userId and returns it without sending. Its
	 * fixed msgId means every call produces the same id.
	 */
	public static ImMessage createRecommendTip(String userId){
		ChatMessage recommendMsg = ChatMessage.create(userId);
		recommendMsg.setMsgType(1);
		TextMsg textMsg = new TextMsg(ResourceUtils.getString(R.string.chat_can_you_renmember_me));
		recommendMsg.setMsgContent(textMsg);
		ImMessage recommendTip = ImMessage.createChatReceiveMsg(recommendMsg, userId);
		recommendTip.setMsgId("RECOMMEND_CHAT_USER_TIP");
		recommendTip.setIsAck(1);
		return recommendTip;
	}

	/**
	 * Sent with status 4 through send(msg, false) rather than sendMessage, so no screen is
	 * refreshed and no sound is played.
	 */
	public static void sendPublicIdentity(String userId){
		ChatMessage chatMessage = ChatMessage.create(userId);
		chatMessage.setMsgType(1);
		TextMsg textMsg = new TextMsg(ResourceUtils.getString(R.string.chat_public_identity));
		chatMessage.setMsgContent(textMsg);
		ImMessage publicIdMsg = ImMessage.createChatSendMsg(chatMessage, userId);
		publicIdMsg.setMsgStatus(4);
		IMClient.getInstance().getChatManager().send(publicIdMsg, false);
	}

	/**
	 * This and the other command helpers below wrap a TransCmdMsg and use sendDirect, so nothing
	 * is added to the conversation list and no sound plays.
	 */
	public static void sendAddTimeCmd(String userId) {
		TransCmdMsg cmd = new TransCmdMsg("ONLINE_CALL_ADD_TIME");
		ImMessage msgCmd = ImMessage.createSendTransCmd(cmd, userId);
		IMClient.getInstance().getChatManager().sendDirect(msgCmd);
	}

	public static void sendVoiceExpression(String userId, String expression) {
		Logger.e("send voice match expression = " + userId);
		TransCmdMsg cmd = new TransCmdMsg("ONLINE_CALL_EXPRESSION");
		cmd.putParam("name", expression);
		cmd.putParam("type", 0);
		ImMessage msgCmd = ImMessage.createSendTransCmd(cmd, userId);
		IMClient.getInstance().getChatManager().sendDirect(msgCmd);
	}

	public static void sendExpressionCmd(String userId, int expressionType, int position) {
		Logger.e("send voice match expression = " + userId);
		TransCmdMsg cmd = new TransCmdMsg("ONLINE_CALL_EXPRESSION");
		cmd.putParam("type", expressionType);
		cmd.putParam("ext", position);
		ImMessage msgCmd = ImMessage.createSendTransCmd(cmd, userId);
		IMClient.getInstance().getChatManager().sendDirect(msgCmd);
	}

	public static void sendPublicInvite(String userId){
		TransCmdMsg cmd = new TransCmdMsg("ONLINE_CALL_INVITE_PUBLIC");
		ImMessage msgCmd = ImMessage.createSendTransCmd(cmd, userId);
		IMClient.getInstance().getChatManager().sendDirect(msgCmd);
	}

	public static void sendMakeLove(String userId){
		TransCmdMsg cmd = new TransCmdMsg("MakeLove");
		ImMessage msgCmd = ImMessage.createSendTransCmd(cmd, userId);
		IMClient.getInstance().getChatManager().sendDirect(msgCmd);
	}

	/**
	 * The ExtChatMsg has empty content and carries only the status, as message type 29.
	 */
	public static void sendExtChat(String userId, int status){
		ExtChatMsg chatMsg = new ExtChatMsg("", status);
		ChatMessage message = ChatMessage.create(userId);
		message.setMsgType(29);
		message.setMsgContent(chatMsg);
		ImMessage msg = ImMessage.createChatSendMsg(message, userId);
		IMClient.getInstance().getChatManager().send(msg, false);
	}

	/**
	 * Only two category codes are known. For example, 800 maps to gift_wreath and 920 to
	 * gift_beckoning, while any other value, such as 0, logs an error and sends nothing.
	 */
	public static void sendGiftJson(String userId, String giftId, int firstCategory) {
		String category = "";
		switch (firstCategory) {
			case 800:
				category = "gift_wreath";
				break;
			case 920:
				category = "gift_beckoning";
				break;
		}
		if (TextUtils.isEmpty(category)) {
			Logger.e("MessageSender: error firstCategory --- " + firstCategory);
			return;
		}

		JsonMsg msg = new JsonMsg(category, giftId);
		ChatMessage message = ChatMessage.create(userId);
		message.setMsgType(35);
		message.setNotice(ResourceUtils.getString(R.string.chat_json_message_version_notice));
		message.setMsgContent(msg);
		ImMessage imMessage = ImMessage.createChatSendMsg(message, userId);
		IMClient.getInstance().getChatManager().sendMessage(imMessage);
		ChatMessageHelper.onMessageSent(imMessage);
		// Posts an empty ChatSessionInfo on the event bus after sending, since this static path
		// has no fragment to refresh.
		EventBusUtils.post(new ChatSessionInfo());
	}

	/**
	 * The invite carries empty strings for both JsonMsg fields and goes out through sendDirect, so
	 * nothing is added locally.
	 */
	public static void sendInviteFollow(String userId){
		JsonMsg msg = new JsonMsg("invite_follow", "", "");
		ChatMessage message = ChatMessage.create(userId);
		message.setMsgType(35);
		message.setNotice(ResourceUtils.getString(R.string.chat_json_message_version_notice));
		message.setMsgContent(msg);
		ImMessage imMessage = ImMessage.createChatSendMsg(message, userId);
		IMClient.getInstance().getChatManager().sendDirect(imMessage);
	}

	/**
	 * The link card is serialized to JSON under the operation_link_share key as a type 35 message,
	 * with a version notice set on the message.
	 */
	public void sendWebLinkShare(ChatItemWebInfo webInfo) {
		JsonMsg msg = new JsonMsg("operation_link_share", objectToJson(webInfo));
		ChatMessage message = ChatMessage.create(peerId);
		message.setMsgType(35);
		message.setNotice(ResourceUtils.getString(R.string.chat_json_message_version_notice));
		message.setMsgContent(msg);
		sendMessage(ImMessage.createChatSendMsg(message, peerId));
	}

	public void sendPostShare(Post post) {
		StringMsg msg = new StringMsg(objectToJson(post));
		ChatMessage message = ChatMessage.create(peerId);
		message.setMsgContent(msg);
		message.setMsgType(32);
		sendMessage(ImMessage.createChatSendMsg(message, peerId));
	}

	/**
	 * Routes on shareType: 0 sends a repost card, 1 a user card, 3 a tag, 4 a web link, 5 a room
	 * invite and 2 local media; any other value sends nothing.
	 */
	public void sendShareInfo(ChatShareInfo shareInfo) {
		switch (shareInfo.shareType) {
			case 0:
				ChatMessage message = ChatMessage.create(peerId);
				message.setMsgType(6);
				RePostMsg rePostMsg = new RePostMsg();
				// Strips the officialTag open and close markers from the text; null or empty
				// content becomes an empty string.
				rePostMsg.content = !TextUtils.isEmpty(shareInfo.content) ? shareInfo.content.replaceAll("<officialTag>", "").replaceAll("</officialTag>", "") : "";
				rePostMsg.userSignature = shareInfo.userSignature;
				rePostMsg.userAvatarColor = shareInfo.userAvatarColor;
				rePostMsg.userAvatarName = shareInfo.userAvatarName;
				if (shareInfo.type != null) {
					rePostMsg.type = shareInfo.type.name();
				}
				rePostMsg.url = shareInfo.url;
				rePostMsg.postId = shareInfo.postId;
				rePostMsg.officialTag = shareInfo.officialTag;
				message.setMsgContent(rePostMsg);
				sendMessage(ImMessage.createChatSendMsg(message, peerId));
				break;
			case 1:
				ChatMessage message1 = ChatMessage.create(peerId);
				message1.setMsgType(10);
				UserCardMsg userCardMsg = new UserCardMsg();
				userCardMsg.postCount = shareInfo.postCount;
				userCardMsg.useDayNum = shareInfo.userDayTime;
				userCardMsg.userAvatarColor = shareInfo.userAvatarColor;
				userCardMsg.userAvatarName = shareInfo.userAvatarName;
				userCardMsg.userId = shareInfo.userId;
				userCardMsg.userSignature = shareInfo.userSignature;
				message1.setMsgContent(userCardMsg);
				sendMessage(ImMessage.createChatSendMsg(message1, peerId));
				break;
			// Cases 5 and 4 convert the share info into a room or web item and reuse the dedicated
			// senders, which both end in sendMessage.
			case 5:
				this.sendRoomInvite(ChatItemRoomInfo.create(shareInfo));
				break;
			case 4:
				this.sendWebLinkShare(new ChatItemWebInfo(shareInfo.title, shareInfo.desc, shareInfo.thumbUrl, shareInfo.linkUrl));
				break;
			case 3:
				ChatMessage tagMsg = ChatMessage.create(peerId);
				tagMsg.setMsgType(31);
				tagMsg.setMsgContent(new ShareTagMsg(shareInfo.tagId, shareInfo.tagName));
				sendMessage(ImMessage.createChatSendMsg(tagMsg, peerId));
				break;
			// Only MediaType.IMAGE takes the image path, with url treated as a local file path;
			// every other type, including null, goes to sendVideo as a new message.
			case 2:
				if (shareInfo.type == MediaType.IMAGE) {
					sendUri(Uri.fromFile(new File(shareInfo.url)), shareInfo.isFlash, false, false);
				} else {
					sendVideo(shareInfo.url, shareInfo.isFlash, false, null);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 发送消息的实现逻辑
	 *
	 * @param inputContent 发送内容
	 * @param keyboard 键盘控制
	 */
	public void sendTextMessage(String inputContent, IMediaKeyBoard keyboard, boolean isBreakIce) {
		// Checks run in a fixed order after the basic guards: followRelation 3 sends at once and
		// skips every sensitive check, then blocked text, text that needs confirmation, and marked
		// text are handled in turn.
		if (TextUtils.isEmpty(inputContent) || TextUtils.isEmpty(peerId)) {
			return;
		}
		// Counts Java chars, so a 2001-char string shows a toast and returns, and the input box
		// keeps the text.
		if(inputContent.length() > 2000){
			ToastUtils.showText(ResourceUtils.getString(R.string.chat_square_inform_remind));
			return;
		}
		ChatMessage chatMessage = ChatMessage.create(peerId);
		chatMessage.setMsgType(1);
		chatMessage.setMsgContent(new TextMsg(inputContent));
		//绑定气泡
		if(!SoulEmojiHelper.isEmojiOnly(inputContent)){
			BubbleHelper.putMessageBubbleUrl(chatMessage);
		}
		//设置破冰信息
		if (isBreakIce) {
			chatMessage.putTransExt("isBreakIce", "1");
		}
		// The isDefraud flag is set only when the whole input string itself appears among the
		// words the filter finds in it.
		if (SensitiveChecker.getFilter().getWords(inputContent).contains(inputContent)) {
			chatMessage.putTransExt("isDefraud", "1");
		}
		final ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, peerId);
		// The message is built before this branch so that every path below works on the same
		// ImMessage.
		if (user.followRelation == 3) {
			if(keyboard != null) {
				keyboard.clearInputContent();
			}
			sendMessage(imMessage);
			return;
		}
		// Blocked text is cleared from the input and stored locally as failed, so the peer never
		// receives it.
		if (SensitiveChecker.isBlocked(inputContent)) {
			if(keyboard != null) {
				keyboard.clearInputContent();
			}
			saveFailedMessage(imMessage);
			return;
		}
		// When confirmation is needed, a user whose complaintSensitive flag is set gets the failed
		// local copy, while other users see a dialog; both cases return here, so the marked check
		// below is never reached.
		if (SensitiveChecker.needsConfirm(inputContent)) {
			if (user.complaintSensitive) {
				if(keyboard != null) {
					keyboard.clearInputContent();
				}
				saveFailedMessage(imMessage);
			} else {
				DialogUtils.showConfirmDialog(presenter.getActivity(),
						ResourceUtils.getString(R.string.chat_send_msg_warn1),
						new DialogUtils.OnBtnClick() {
							@Override
							public void sure() {
								if(keyboard != null) {
									keyboard.clearInputContent(); //清除输入框
								}
								((TextMsg)imMessage.getChatMessage().getMsgContent()).type =  2;
								sendMessage(imMessage);
							}

							// Cancelling leaves the input text in place and sends nothing.
							@Override
							public void cancel() {

							}
						});
			}
			return;
		}
		// Marked text is still sent, with its TextMsg type set to 1 before sending.
		if (SensitiveChecker.isMarked(inputContent)) {
			((TextMsg)imMessage.getChatMessage().getMsgContent()).type = 1;
		}

		if(keyboard != null) {
			keyboard.clearInputContent();
		}
		sendMessage(imMessage);
	}

	/**
	 * A null message means a new send: a video message is built from the first two values returned
	 * by getVideoSize and added to the conversation at once. A non-null message is a resend and
	 * gets status 1 instead.
	 */
	public void sendVideo(String path, boolean isFlash, boolean isFront, ImMessage message) {
		if (message == null) {
			ChatMessage msg = ChatMessage.create(peerId);
			int[] videoSize = VideoUtils.getVideoSize(path);
			msg.setMsgContent(new VideoMsg("",path, videoSize[0], videoSize[1]));
			msg.setMsgType(4);
			msg.setSnapChat(isFlash ? 1 : 0);
			message = ImMessage.createChatSendMsg(msg, peerId);
			presenter.getConversation().addMessage(message);
		} else {
			message.setMsgStatus(1);
		}
		presenter.refreshListAndScroll();
		MediaPaths.getMediaFilePath(FileUtil.getFileName(path));
		// When the path resolves to a content Uri, the video is first copied to a timestamp-named
		// file in the external directory, and that copy is what gets uploaded.
		Uri videoUri = StorageDirs.findVideoUri(MartianApp.getInstance(), path);
		if (videoUri != null) {
			File outputFile = MediaFiles.getFileInExternalDir(MartianApp.getInstance(), null, MediaPaths.timestampName(MediaFiles.getFileExtension(path)));
			// The variable message is reassigned above, so the lambda needs this final copy to
			// capture it.
			ImMessage msg = message;
			RxUtils.emitTrueDefault(e -> {
				// If the copy fails, no upload starts and the message stays in whatever state it
				// had.
				if (MediaFiles.copyUriToFile(MartianApp.getInstance(), videoUri, outputFile)) {
					uploadVideoAndSend(outputFile.getAbsolutePath(), msg);
				}
			});
		} else {
			uploadVideoAndSend(path, message);
		}

	}

	/**
	 * Follows the same new-or-resend pattern as sendVideo, but also attaches the bubble URL to new
	 * messages and uploads the original path directly.
	 */
	public void sendAudio(String docFile, String path, int duration, ImMessage message) {

		if (message == null) {
			ChatMessage msg = ChatMessage.create(peerId);
			msg.setMsgContent(new AudioMsg("",path, duration, docFile));
			msg.setMsgType(5);
			BubbleHelper.putMessageBubbleUrl(msg);
			message = ImMessage.createChatSendMsg(msg, peerId);
			presenter.getConversation().addMessage(message);
		} else {
			message.setMsgStatus(1);
		}
		presenter.refreshListAndScroll();
		// The variable message is reassigned above, so the anonymous callback needs this final
		// copy.
		ImMessage status = message;
		UploadHelper.uploadFilePath(path, path, 3, 1, new UploadHelper.TokenCallback() {
			@Override
			public void onCallback(boolean success, UploadToken token) {
				if (!success) {
					ToastUtils.showToast(R.string.common_upload_fail);
					// On failure the message stays in the conversation with status 5, so the list
					// shows the failed state.
					status.setMsgStatus(5);
					presenter.getConversation().updateMessage(status);
					presenter.refreshListAndScroll();
				} else {
					AudioMsg msg = (AudioMsg)status.getChatMessage().getMsgContent();
					// A null AudioMsg content ends the callback silently, leaving the message in
					// its current status.
					if(msg == null){
						return;
					}
					msg.url = token.fileUrl;
					sendMessage(status);
				}
			}
		});
	}

	public void sendRoomInvite(ChatItemRoomInfo roomItem) {
		JsonMsg msg = new JsonMsg("virtual_party_invite_share", objectToJson(roomItem));
		ChatMessage message = ChatMessage.create(peerId);
		message.setMsgType(35);
		message.setNotice(ResourceUtils.getString(R.string.chat_json_message_version_notice));
		message.setMsgContent(msg);
		sendMessage(ImMessage.createChatSendMsg(message, peerId));
	}

	/**
	 * 上传视频
	 */
	public void uploadVideoAndSend(String docFile, ImMessage status){
		// Upload type 2 is passed here, where sendAudio passes 3. The failure and success handling
		// match sendAudio: status 5 on failure, otherwise the returned URL is set on the VideoMsg
		// and the message is sent.
		UploadHelper.uploadFilePath(docFile, docFile, 2, 1, (success, token) -> {
			if (!success) {
				ToastUtils.showToast(R.string.common_upload_fail);
				status.setMsgStatus(5);
				presenter.getConversation().updateMessage(status);
				presenter.refreshListAndScroll();
			} else {
				VideoMsg msg = (VideoMsg)status.getChatMessage().getMsgContent();
				if(msg == null){
					return;
				}
				msg.url = token.fileUrl;
				sendMessage(status);
			}
		});
	}

	/**
	 * Sends a message with only a type and no content through send(msg, false), so nothing is
	 * checked, refreshed or played.
	 */
	public void sendMsgOfType(int type) {
		ChatMessage message = ChatMessage.create(peerId);
		message.setMsgType(type);
		ImMessage msg = ImMessage.createChatSendMsg(message, peerId);
		IMClient.getInstance().getChatManager().send(msg, false);
	}

	public void sendExpression(int emotion, int emotionSource, String content, int locationS) {
		ChatMessage message = ChatMessage.create(peerId);
		message.setMsgType(8);
		message.setMsgContent(new ExpressionMsg(content, emotionSource, locationS));
		sendMessage(ImMessage.createChatSendMsg(message, peerId));
	}

	public void sendDiceFinger(int resultFingerDice) {
		ChatMessage message = ChatMessage.create(peerId);
		message.setMsgType(13);
		message.setMsgContent(new DiceFingerMsg(resultFingerDice));
		sendMessage(ImMessage.createChatSendMsg(message, peerId));
	}

	public void sendFingerDice(int resultFingerDice) {
		ChatMessage message = ChatMessage.create(peerId);
		message.setMsgType(12);
		message.setMsgContent(new DiceFingerMsg(resultFingerDice));
		sendMessage(ImMessage.createChatSendMsg(message, peerId));
	}

	/**
	 * The content string is passed to createChatSendMsg separately from the TopChatMsg, and the
	 * message goes through sendDirect with no local refresh.
	 */
	public void sendTopChat(int mark, String content) {
		ChatMessage message = ChatMessage.create(peerId);
		message.setMsgType(26);
		TopChatMsg topHatMsg = new TopChatMsg();
		topHatMsg.mark = mark;
		message.setMsgContent(topHatMsg);
		final ImMessage imMessage = ImMessage.createChatSendMsg(message, peerId, content);
		IMClient.getInstance().getChatManager().sendDirect(imMessage);
	}

	public void sendImageUri(Uri uri, boolean isFlash){
		sendUri(uri,false,false,isFlash);
	}

	/**
	 * 上传图片
	 *
	 * @param uri    图片uri
	 */
	public void sendUri(Uri uri, boolean isMosaics, boolean isFlash, boolean isReSend) {
		sendUriWithMessage(uri, isMosaics, isFlash, isReSend, null);
	}

	/**
	 * Each call builds a fresh ImageSender for the current presenter and peer, passing the
	 * existing message for a resend or null from sendUri.
	 */
	public void sendUriWithMessage(Uri uri, boolean isMosaics, boolean isFlash, boolean isReSend,ImMessage imageMessage) {
		ImageSender sender = new ImageSender(presenter, peerId);
		sender.send(uri, isMosaics, imageMessage,isReSend);
	}

	/**
	 * 发送文件路径
	 *
	 * @param path 非uri包装的文件绝对路径
	 */
	public void sendFilePath(String path, boolean isMosaics, boolean isFlash, boolean isReSend) {
		// Falls back to a plain file Uri when StorageDirs cannot resolve the path.
		Uri uri = StorageDirs.resolveUri(path, MartianApp.getInstance());
		if (uri == null) {
			File file = new File(path);
			uri = Uri.fromFile(file);
		}
		sendUri(uri, isMosaics, isFlash, isReSend);
	}

	/**
	 * Uses its peerId parameter rather than the field and sends a fixed 68dp square image
	 * directly, so it skips the type check and ChatMessageHelper.onMessageSent in sendMessage.
	 */
	public void sendHotEmotion(HotEmotion rule, String peerId) {
		ExpressionMsg expressionMsg = new ExpressionMsg();
		expressionMsg.imageUrl = rule.url;
		expressionMsg.imageH = (int) ScreenUtils.dpToPx(68f);
		expressionMsg.imageW = (int) ScreenUtils.dpToPx(68f);
		ChatMessage message = ChatMessage.create(peerId);
		message.setMsgType(8);
		message.setMsgContent(expressionMsg);
		ImMessage chatMessage = ImMessage.createChatSendMsg(message, peerId);
		IMClient.getInstance().getChatManager().sendMessage(chatMessage);
		SoundEffectPlayer.getInstance().playSendSound();
		presenter.chatHelper.updateGrade(0);
		presenter.refreshAndScroll();
	}

	/**
	 * Sent as a type 29 ExtChatMsg with status 1 through sendDirect, so nothing is shown locally.
	 */
	public void sendAgreeStatus(String status){
		if(TextUtils.isEmpty(status) || TextUtils.isEmpty(peerId)){
			return;
		}
		ChatMessage message = ChatMessage.create(peerId);
		message.setMsgType(29);
		// The first ChatTarget value is 1 when status does not contain the text 同意, and 0 when it
		// does.
		boolean isAgree = !status.contains("同意");
		String content = objectToJson(new ChatTarget(isAgree ? 1 : 0, status));
		message.setMsgContent(new ExtChatMsg(content, 1));
		IMClient.getInstance().getChatManager().sendDirect(ImMessage.createChatSendMsg(message,peerId));
	}
}
