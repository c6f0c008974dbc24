/*
 * Serializable holder of three interaction counters (likes, comments and collections). Each is an
 * int that defaults to zero when absent.
 */
package com.cynevel.android.main.bean;

import java.io.Serializable;

public class InteractCatelog implements Serializable{



    /**
     * postLikeCount : 0
     * postCommentCount : 0
     * postCollectCount : 0
     */

    public int postLikeCount;//圈内点赞数
    public int postCommentCount;//圈内评论数
    public int postCollectCount;//圈内收藏数

}
