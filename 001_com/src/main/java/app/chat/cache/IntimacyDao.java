/*
 * Stores one UserIntimacy per user in the intimacy_card table as Gson JSON. The key is a user id
 * supplied by the caller, not one taken from the object. Each method opens and closes the database
 * through DatabaseManager.
 */
package app.chat.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cynevel.android.entity.user.UserIntimacy;

import app.database.DatabaseManager;

import com.google.gson.Gson;
import app.log.Logger;

public class IntimacyDao {
    public static final String tableName = "intimacy_card";

    public static final String intimacyColumn = "intimacy";

    /**
     * 插入单个UserIntimacy的记录
     *
     * @param userIntimacy 插入的单个UserIntimacy信息
     * @return 返回插入该UserIntimacy成功后，在数据库中的ID
     */
    public static long insertOrReplaceIntimacy(UserIntimacy userIntimacy, String userId) {
        Logger.debug("insertOrReplace() called with: intimacy = [" + userIntimacy + "]");
        // A null userIntimacy returns -1 before the database is opened. If _id is unique, a second
        // write for the same userId replaces the first.
        if (userIntimacy == null) {
            return -1;
        }
        DatabaseManager databaseManager = DatabaseManager.getInstance();
        SQLiteDatabase db = databaseManager.open();
        ContentValues values = new ContentValues(1);
        values.put("_id", userId);
        String json = new Gson().toJson(userIntimacy);
        values.put(intimacyColumn, json);
        long rowId =
                db.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);

        databaseManager.close();
        return rowId;
    }

    public static UserIntimacy queryIntimacy(String userId) {
        DatabaseManager databaseManager = DatabaseManager.getInstance();
        SQLiteDatabase db = databaseManager.open();
        Cursor cursor = null;
        try {
            cursor = db.query(tableName, null, "_id=?", new String[]{String.valueOf(userId)}, null
                    , null, null);
        } catch (Exception e) {
            // A failing query is caught here. The database is closed and null is returned, so
            // callers see the same null as for a missing row.
            e.printStackTrace();
            databaseManager.close();
            return null;
        }
        UserIntimacy back = null;
        // Only the first row for userId is parsed.
        if (cursor.moveToNext()) {
            int index = cursor.getColumnIndex(intimacyColumn);
            String json = cursor.getString(index);
            back = new Gson().fromJson(json, UserIntimacy.class);
        }
        cursor.close();
        databaseManager.close();
        return back;
    }


}
