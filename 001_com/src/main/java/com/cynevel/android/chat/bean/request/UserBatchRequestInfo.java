/*
 * Request body wrapping target user ids; IMUserProvider sends it to fetch user details.
 */
package com.cynevel.android.chat.bean.request;

import java.util.List;

public class UserBatchRequestInfo {

    public List<String> targetUserIdList;

    public UserBatchRequestInfo(List<String> targetUserIdListModel) {
        targetUserIdList = targetUserIdListModel;
    }
}
