/*
 * Model for the main screen that starts refreshes without returning results. It fetches the
 * notification receive level and stores it as three on/off switches. It asks DataCenter to refetch
 * the user profile, and asks the chat service, when one is present, to request the conversation
 * list.
 */
package app.main;

import cn.talvafen.lib.basic.mvp.IModel;

import app.avatar.DataCenter;
import app.common.NotifySettings;
import app.main.api.MainApiLoader;
import app.service.chat.ChatServiceProvider;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

public class MainModel implements IModel {

    private void saveReceiveSettings() {
        MainApiLoader.CatalogRequests.loadNotificationPermission(new SimpleHttpCallback<Integer>() {
            @Override
            public void onNext(Integer level) {
                if (level != null) {
                    // level is 1-based and marks one of the three modes 0, leaving the others at
                    // 1. For example, level 2 gives {1, 0, 1}, so CHAT_ONLY is stored as 0. A
                    // level outside 1..3 throws ArrayIndexOutOfBoundsException.
                    int[] status = {1, 1, 1};
                    status[level - 1] = 0;
                    NotifySettings.setNotifyOpen("ALL_RECEIVE", status[0]);
                    NotifySettings.setNotifyOpen("CHAT_ONLY", status[1]);
                    NotifySettings.setNotifyOpen("BELL_AND_CHAT", status[2]);
                }
            }
        });
    }

    public void refreshReceiveSettings() {
        // 拉取通知开关设置
        saveReceiveSettings();

        // 拉取用户信息
        DataCenter.fetchUserInfo();
    }

    /**
     * 获取聊天会话列表
     */
    public void requestConversations() {
        if (ChatServiceProvider.getChatService() != null) {
            ChatServiceProvider.getChatService().requestConversationList();
        }
    }

}
