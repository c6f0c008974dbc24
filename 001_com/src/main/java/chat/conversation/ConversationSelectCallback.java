package chat.conversation;

import com.cynevel.android.chat.ui.SelectConversationActivity;
import com.cynevel.android.middleware.utils.DialogUtils;

/**
 * The share confirm dialog of SelectConversationActivity: sure opens the chat picked at the position.
 */
public class ConversationSelectCallback implements DialogUtils.OnBtnClick {
    public final SelectConversationActivity activity;
    public final int position;

    public ConversationSelectCallback(SelectConversationActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void sure() {
        SelectConversationActivity.selectConversation(activity, position);
    }

    @Override
    public void cancel() {

    }
}
