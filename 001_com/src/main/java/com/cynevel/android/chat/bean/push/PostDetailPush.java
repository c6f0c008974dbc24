/*
 * Serializable push payload naming a post and its author.
 */
package com.cynevel.android.chat.bean.push;

import java.io.Serializable;

/**
 * desc   : 推送的动态
 */
public class PostDetailPush implements Serializable {
	public String authorId;
	public long postId;
}
