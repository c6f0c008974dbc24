/*
 * Confirm handler for the share dialog in FollowListFragment: sure opens a conversation with the
 * chosen user, passing the host's shareInfo, and then calls onBackPressed on the host activity if
 * it is still attached.
 */
package app.chat.follow;

import com.cynevel.android.chat.ui.ConversationActivity;
import com.cynevel.android.entity.user.User;
import com.cynevel.android.middleware.utils.DialogUtils;

public class ShareConfirmListener extends DialogUtils.NoOpBtnClick {

    private final FollowListFragment host;
    private final User               user;

    public ShareConfirmListener(FollowListFragment host, User user) {
        this.host = host;
        this.user = user;
    }

    @Override
    public void sure() {
        ConversationActivity.startChatWithShare(host.getActivity(), this.user.userId, host.shareInfo,
                -1);
        if (host.getActivity() != null) {
            host.getActivity().onBackPressed();
        }
    }
}
