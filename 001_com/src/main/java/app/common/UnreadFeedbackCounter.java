package app.common;

import com.cynevel.android.middleware.bean.FeedbackInfo;
import com.cynevel.component.componentlib.service.chat.ChatService;

import java.util.Map;

import app.service.chat.ChatServiceProvider;
import app.util.JsonUtils;
import app.util.PreferenceUtils;

/** Counts the customer-service replies saved after the user last opened the customer service page. */
public class UnreadFeedbackCounter {

    public static int countUnreadFeedback() {
        ChatService service = ChatServiceProvider.getChatService();
        Map<String, ?> messages = service == null ? null : service.getFeedbackMessages();
        if (messages == null) return 0;
        long lastRead = PreferenceUtils.getLongByKey("sp_last_read_feedback_message_time");
        int count = 0;
        for (Object json : messages.values()) {
            FeedbackInfo info = json instanceof String ? JsonUtils.fromJson((String) json, FeedbackInfo.class) : null;
            if (info != null && info.getTime() > lastRead) count++;
        }
        return count;
    }
}
