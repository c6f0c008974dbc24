/*
 * Static helpers that store, list and delete recent search keywords in SQLite, one table per
 * search kind. Every call takes the shared DatabaseManager, opens the database, runs a single
 * statement and closes it before returning. The keyword itself is the _id column, and lists come
 * back sorted by the ts column in descending order.
 */
package i.x.a.p.l.search;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.log.Logger;

import app.database.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

public class SearchRecordDao {
    public static final String PRIVACY_TAG_TABLE = "search_record_privacy_tag";
    public static final String POST_TABLE = "search_record_post";
    public static final String PEOPLE_TABLE = "search_record_people";


    /**
     * The insert uses CONFLICT_REPLACE, so saving a keyword that already exists replaces its row
     * instead of failing; only _id is written here. Returns the new row id, or -1 on error.
     */
    public static long insertPrivacyTag(String keyword) {
        Logger.log("insertOrReplace() called with: keyword = [" + keyword + "]");
        DatabaseManager dbManager = DatabaseManager.getInstance();
        SQLiteDatabase database = dbManager.open();
        ContentValues values = new ContentValues(1);
        values.put("_id", keyword);
        long value = database.insertWithOnConflict(PRIVACY_TAG_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        dbManager.close();
        return value;
    }


    public static List<String> queryPrivacyTagKeywords() {
        DatabaseManager dbManager = DatabaseManager.getInstance();
        SQLiteDatabase database = dbManager.open();
        Cursor cursor = database.query(PRIVACY_TAG_TABLE, null, null, null, null, null, "ts DESC");
        // The list is sized to the row count, and each row adds its _id in ts-descending order; an
        // empty table gives an empty list.
        List<String> records = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            records.add(cursor.getString(cursor.getColumnIndex("_id")));
        }
        cursor.close();
        dbManager.close();
        Logger.log("queryPrivacyTagKeywords() called returned: " + records);
        return records;
    }


    public static int deletePrivacyTag(String keyword) {
        DatabaseManager dbManager = DatabaseManager.getInstance();
        SQLiteDatabase database = dbManager.open();
        // The keyword is bound as a parameter, and the returned count is 0 when no row matched.
        int rowNum = database.delete(PRIVACY_TAG_TABLE, "_id=?", new String[]{keyword});
        Logger.log("deletePost() called with: record = [" + keyword + "]" + " returned: " + rowNum);
        dbManager.close();
        return rowNum;
    }


    public static long insertPost(String keyword) {
        Logger.log("insertOrReplace() called with: keyword = [" + keyword + "]");
        DatabaseManager dbManager = DatabaseManager.getInstance();
        SQLiteDatabase database = dbManager.open();
        ContentValues values = new ContentValues(1);
        values.put("_id", keyword);
        // Same replace-on-conflict insert as insertPrivacyTag, against the post table.
        long value = database.insertWithOnConflict(POST_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        dbManager.close();
        return value;
    }


    public static List<String> queryPostKeywords() {
        DatabaseManager dbManager = DatabaseManager.getInstance();
        SQLiteDatabase database = dbManager.open();
        Cursor cursor = database.query(POST_TABLE, null, null, null, null, null, "ts DESC");
        // Same read as queryPrivacyTagKeywords, against the post table; SearchRecordAdapter shows
        // only the first three entries.
        List<String> records = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            records.add(cursor.getString(cursor.getColumnIndex("_id")));
        }
        cursor.close();
        dbManager.close();
        Logger.log("queryPostKeywords() called returned: " + records);
        return records;
    }


    public static int deletePost(String keyword) {
        DatabaseManager dbManager = DatabaseManager.getInstance();
        SQLiteDatabase database = dbManager.open();
        // Deletes only exact matches of the keyword in the post table.
        int rowNum = database.delete(POST_TABLE, "_id=?", new String[]{keyword});
        Logger.log("deletePost() called with: record = [" + keyword + "]" + " returned: " + rowNum);
        dbManager.close();
        return rowNum;
    }
}
