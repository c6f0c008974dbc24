/*
 * Buttons of the unfollow confirmation dialog: cancel only dismisses the host's loading indicator.
 * sure sends the follow change with the user's current state; its callback stores the returned
 * state, posts a UserHolder that the host's handleEvent uses to update or remove the row, and
 * shows the message when errorCode is not zero.
 */
package app.chat.follow;

import com.cynevel.android.entity.user.User;
import com.cynevel.android.middleware.api.net.FollowUserNet;
import com.cynevel.android.middleware.utils.DialogUtils;

import app.model.event.UserHolder;
import app.util.event.EventBusUtils;

public class UnfollowConfirmListener implements DialogUtils.OnBtnClick {

    private final FollowListFragment host;
    private final User               user;

    public UnfollowConfirmListener(FollowListFragment host, User user) {
        this.host = host;
        this.user = user;
    }

    @Override
    public void cancel() {
        host.dismissLoading();
    }

    @Override
    public void sure() {
        FollowUserNet.changeFollow(this.user.followed, this.user.userId,
                (res, errorCode, message) -> {
                    host.dismissLoading();
                    user.followed = res;
                    EventBusUtils.post(new UserHolder(user));
                    if (errorCode != 0) {
                        host.showOtherError(message);
                    }
                });
    }
}
