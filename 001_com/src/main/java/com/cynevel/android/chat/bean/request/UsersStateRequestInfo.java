/*
 * Request body holding a list of target user ids, stored as passed without copying.
 */
package com.cynevel.android.chat.bean.request;

import java.util.List;

public class UsersStateRequestInfo {

    public List<String> targetUserIdListModel;

    public UsersStateRequestInfo(List<String> targetUserIdListModel) {
        this.targetUserIdListModel = targetUserIdListModel;
    }
}
