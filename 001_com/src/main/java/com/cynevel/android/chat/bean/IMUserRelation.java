/*
 * Annotation type holding the four int codes for follow and friend relations between users.
 */
package com.cynevel.android.chat.bean;

public @interface IMUserRelation {

    //单向关注
    int RELATION_TYPE_0 = 0;
    //单向好友
    int RELATION_TYPE_1 = 1;
    //双向好友
    int RELATION_TYPE_2 = 2;
    //互相关注
    int RELATION_TYPE_3 = 3;

}
