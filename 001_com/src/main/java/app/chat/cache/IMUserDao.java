/*
 * Caches IMUser objects in the SQLite table im_user, one row per user. The whole object is stored
 * as Gson JSON in the user column, with userId as _id. Every method opens the database through the
 * DatabaseManager singleton and closes it before returning, so each call stands alone. Reads
 * rebuild each object from its stored JSON.
 */
package app.chat.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cynevel.android.chat.bean.IMUser;

import app.database.DatabaseManager;

import com.google.gson.Gson;
import app.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class IMUserDao {

    public static final String tableName = "im_user";
    public static final String userColumn = "user";

    /**
     * Returns -1 for a null user without touching the database. Otherwise it returns the row ID
     * from insertWithOnConflict, which is also -1 on error.
     */
    public static long insertOrReplaceUser(IMUser user) {
        Logger.e("insertOrReplaceUser() called with: user = [" + user + "]");
        if (user == null) {
            return -1;
        }
        DatabaseManager manager = DatabaseManager.getInstance();
        SQLiteDatabase database = manager.open();
        ContentValues value = new ContentValues(1);
        value.put("_id", user.userId);
        String userJson = new Gson().toJson(user);
        Logger.e("userJson = " + userJson);
        value.put(userColumn, userJson);
        // CONFLICT_REPLACE removes a row that would break a uniqueness constraint and then inserts
        // the new one. If _id is unique, saving the same userId twice leaves one row holding the
        // latest JSON.
        long rowId = database.insertWithOnConflict(tableName, null, value, SQLiteDatabase.CONFLICT_REPLACE);
        manager.close();
        return rowId;
    }

    public static void insertOrReplaceUsers(List<IMUser> list) {
        if (list == null) {
            return;
        }
        DatabaseManager manager = DatabaseManager.getInstance();
        SQLiteDatabase database = manager.open();
        // All inserts share one transaction, so a batch of many users costs one commit instead of
        // one per row. An empty list commits an empty transaction.
        database.beginTransaction();
        for (IMUser user : list) {
            ContentValues value = new ContentValues(1);
            value.put("_id", user.userId);
            String userJson = new Gson().toJson(user);
            value.put(userColumn, userJson);
            database.insertWithOnConflict(tableName, null, value,
                    SQLiteDatabase.CONFLICT_REPLACE);
        }
        // setTransactionSuccessful must come before endTransaction; without it, endTransaction
        // rolls every insert back.
        database.setTransactionSuccessful();
        database.endTransaction();
        manager.close();
    }

    public static IMUser queryUserById(String imId) {
        DatabaseManager manager = DatabaseManager.getInstance();
        SQLiteDatabase database = manager.open();
        // String.valueOf turns a null imId into the text "null", so a null id queries for that
        // literal instead of failing.
        Cursor cursor =
                database.query(tableName, null, "_id=?", new String[]{String.valueOf(imId)},
                        null, null, null);
        IMUser user = null;
        // Only the first matching row is read. With no match, user stays null and null is
        // returned.
        if (cursor.moveToNext()) {
            int index = cursor.getColumnIndex(userColumn);
            String userJson = cursor.getString(index);
            user = new Gson().fromJson(userJson, IMUser.class);
        }
        cursor.close();
        manager.close();
        return user;
    }

    public static List<IMUser> queryAllUsers() {
        DatabaseManager manager = DatabaseManager.getInstance();
        SQLiteDatabase database = manager.open();
        Cursor cursor =
                database.query(tableName, null, null, null,
                        null, null, null);
        List<IMUser> list = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            int index = cursor.getColumnIndex(userColumn);
            String userJson = cursor.getString(index);
            IMUser user = new Gson().fromJson(userJson, IMUser.class);
            Logger.e("queryUser() called with: user = [" + user + "]");
            list.add(user);
        }
        cursor.close();
        manager.close();
        return list;
    }
}
