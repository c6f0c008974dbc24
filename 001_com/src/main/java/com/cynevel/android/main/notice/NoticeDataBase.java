/*
 * Room database at schema version 4 that holds the notice and noticelike tables, uses
 * NoticeJsonUtils as type converters and exports no schema. It exposes NoticeDao and
 * NoticeLikeDao.
 */
package com.cynevel.android.main.notice;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.cynevel.android.main.bean.Notice;
import com.cynevel.android.main.bean.NoticeLike;

import app.notice.db.NoticeDao;
import app.notice.db.NoticeLikeDao;
import app.notice.db.NoticeJsonUtils;

@Database(entities = {Notice.class, NoticeLike.class}, exportSchema = false, version = 4)
@TypeConverters(NoticeJsonUtils.class)
public abstract class NoticeDataBase extends RoomDatabase {
    public abstract NoticeDao getNoticeDao();

    public abstract NoticeLikeDao getNoticeLikeDao();
}
