/*
 * Source names for post-related events. Most are upper case, but SOURCE_PUBLISH and SOURCE_SEARCH
 * are lower case, so comparisons must keep the exact case.
 */
package com.cynevel.android.middleware.constant;

/**
 * 来源常量
 */
public class PostEventUtils {
    public @interface Source {
        String SOURCE_PUSH = "PUSH";
        String SOURCE_TAG_SQUARE = "TAG_SQUARE";
        String SOURCE_USER_HOME = "USER_HOME";
        String SOURCE_CHAT = "CHAT";//从聊天页过来
        String SOURCE_H5 = "H5";
        String SOURCE_PUBLISH = "publish";
        String SOURCE_SEARCH = "search";
    }
}
