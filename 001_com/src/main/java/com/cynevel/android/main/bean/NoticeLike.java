/*
 * Room row for the noticelike table, keyed by id. It holds a Notice together with a creation time
 * and a post id.
 */
package com.cynevel.android.main.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "noticelike")
public class NoticeLike implements Serializable {
    @PrimaryKey
    public long id;
    public Notice notice;
    public long createTime;
    public long postId;
}
