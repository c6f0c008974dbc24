/*
 * Creates the app's local SQLite schema: a user table, IM user, group and group-user tables, an
 * intimacy card table, and three search history tables, with each text-keyed table stamped by a ts
 * column. Row-count triggers keep four of these tables bounded by deleting their oldest rows by
 * ts. getInstance lazily builds one shared helper on the application context. On a version change,
 * onUpgrade reruns the same create-if-not-exists statements, so existing tables and triggers stay
 * as they are and only missing ones are added.
 */
package app.database;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.talvafen.lib.basic.app.MartianApp;

import app.log.Logger;

public class AppDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this makes existing installs run onUpgrade, which only adds missing objects; a
     * changed column definition in a table that already exists is not applied.
     */
    public static final int DATABASE_VERSION = 11;
    /**
     * Primary key of every table here; it is INTEGER in user and text in all the others.
     */
    public static final String COLUMN_ID = "_id";
    public static final String DATABASE_NAME = "soul_app.db";
    /**
     * Filled by SQLite with CURRENT_TIMESTAMP on insert, and used by the count triggers to decide
     * which rows are oldest.
     */
    public static final String COLUMN_TS = "ts";

    // 搜索记录个数触发器
    public static final String TRIGGER_SEARCH_POST = "count_limit_search_post";
    /**
     * onCreate attaches this name to the post search table, and TRIGGER_SEARCH_POST to the people
     * search table.
     */
    public static final String TRIGGER_SEARCH_PEOPLE = "count_limit_search_people";
    // im用户个数触发器
    public static final String TRIGGER_IM_USER = "count_limit_im_user";
    /**
     * The im_user trigger prunes back to this many newest rows.
     */
    public static final int IM_USER_LIMIT = 200;
    //亲密度卡牌个数触发器
    public static final String TRIGGER_INTIMACY_CARD = "count_limit_intimacy_card";
    public static final int INTIMACY_CARD_LIMIT = 100;

    // 亲密度卡牌表
    public static final String TABLE_INTIMACY_CARD = "intimacy_card";
    /**
     * Used as a column name inside intimacy_card, not as a table name.
     */
    public static final String TABLE_INTIMACY = "intimacy";

    // user表
    public static final String TABLE_USER = "user";
    /**
     * Same value as TABLE_USER; onCreate builds the user table from this constant.
     */
    public final static String TABLE_USER_INFO = "user";

    public static final String TABLE_IM_USER = "im_user";
    /**
     * Column name shared by the user and im_user tables.
     */
    public static final String COLUMN_USER = "user";

    //im group表
    public static final String TABLE_IM_GROUP = "im_group";
    public static final String COLUMN_GROUP_JSON = "group_json";


    //im group user表
    public static final String TABLE_IM_GROUP_USER = "im_group_user";
    public static final String COLUMN_GROUP_USER = "group_user";
    public static final String COLUMN_GROUP_ID = "group_id";


    // 搜索记录表个数
    public static final int SEARCH_RECORD_LIMIT = 10;
    //搜索帖子
    public static final String TABLE_SEARCH_RECORD_POST = "search_record_post";
    //搜索私密标签
    public static final String TABLE_SEARCH_RECORD_PRIVACY_TAG = "search_record_privacy_tag";
    //搜索人作为表名
    public static final String TABLE_SEARCH_RECORD_PEOPLE = "search_record_people";

    public static AppDatabaseHelper instance;

    /**
     * Creates the helper on the first call with MartianApp's context, the fixed name and
     * DATABASE_VERSION; later calls return the same object.
     */
    public static AppDatabaseHelper getInstance() {
        if (instance == null) {
            instance = new AppDatabaseHelper(MartianApp.getInstance(), DATABASE_NAME, null, DATABASE_VERSION);
        }
        return instance;
    }


    /**
     * Passes straight to SQLiteOpenHelper; getInstance uses the four-argument form below.
     */
    public AppDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    public AppDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Delegates to onCreate, whose statements all use IF NOT EXISTS, so running it on a populated
     * database leaves existing rows in place.
     */
    private void recreate(SQLiteDatabase db) {
        this.onCreate(db);
    }

    /**
     * Runs when the database file is first created and again from onUpgrade; because every
     * statement is IF NOT EXISTS, reruns do not fail on objects that already exist.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger.e("onCreate() called with: db = [" + db + "], avatarName = [" + DATABASE_NAME + "], version = [" + DATABASE_VERSION + "]");

        // user
        db.execSQL("create table if not exists " + TABLE_USER_INFO + "(" + COLUMN_ID + " INTEGER primary key not null, " + COLUMN_USER + " text" + ")");


        //imuser
        db.execSQL("create table if not exists " + TABLE_IM_USER + "(" + COLUMN_ID + " text primary key not null, " + COLUMN_USER + " text, " + COLUMN_TS + " TIMESTAMP DEFAULT CURRENT_TIMESTAMP" + ")");
        // The next statement repeats this one; IF NOT EXISTS turns the second into a no-op.
        db.execSQL("create table if not exists " + TABLE_IM_GROUP + "(" + COLUMN_ID + " text primary key not null, " + COLUMN_GROUP_JSON + " text, " + COLUMN_TS + " TIMESTAMP DEFAULT CURRENT_TIMESTAMP" + ")");
        // im group
        db.execSQL("create table if not exists " + TABLE_IM_GROUP + "(" + COLUMN_ID + " text primary key not null, " + COLUMN_GROUP_JSON + " text, " + COLUMN_TS + " TIMESTAMP DEFAULT CURRENT_TIMESTAMP" + ")");
        // im group user
        db.execSQL("create table if not exists " + TABLE_IM_GROUP_USER + "(" + COLUMN_ID + " text primary key not null, " + COLUMN_GROUP_USER + " text, " + COLUMN_GROUP_ID + " text, " + COLUMN_TS + " TIMESTAMP DEFAULT CURRENT_TIMESTAMP" + ")");

        // im用户表触发器
        db.execSQL("CREATE TRIGGER IF NOT EXISTS " + TRIGGER_IM_USER + " INSERT ON " + TABLE_IM_USER + " WHEN (select count(*) from " + TABLE_IM_USER + ")>" + IM_USER_LIMIT + " BEGIN " +
                "    DELETE FROM " + TABLE_IM_USER + " where " + COLUMN_ID + " NOT IN (SELECT " + COLUMN_ID + " from " + TABLE_IM_USER + " ORDER BY " + COLUMN_TS + " DESC LIMIT " + IM_USER_LIMIT + "); END");


        // intimacy
        db.execSQL("create table if not exists " + TABLE_INTIMACY_CARD + "(" + COLUMN_ID + " text primary key not null, " + TABLE_INTIMACY + " text, " + COLUMN_TS + " TIMESTAMP DEFAULT CURRENT_TIMESTAMP" + ")");

        // Each count trigger follows one pattern. With no BEFORE or AFTER given, SQLite fires it
        // before the new row is stored, and only when the table already holds more than the limit;
        // it then deletes every row outside the newest limit by ts. For intimacy_card with limit
        // 100, an insert into 101 rows prunes them to the newest 100, and the new row brings the
        // table back to 101. CURRENT_TIMESTAMP has one-second resolution, so rows stamped in the
        // same second have no fixed order among them.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS " + TRIGGER_INTIMACY_CARD + " INSERT ON " + TABLE_INTIMACY_CARD + " WHEN (select count(*) from " + TABLE_INTIMACY_CARD + ")>" + INTIMACY_CARD_LIMIT + " BEGIN " +
                "    DELETE FROM " + TABLE_INTIMACY_CARD + " where " + COLUMN_ID + " NOT IN (SELECT " + COLUMN_ID + " from " + TABLE_INTIMACY_CARD + " ORDER BY " + COLUMN_TS + " DESC LIMIT " + INTIMACY_CARD_LIMIT + "); END");


        // 搜索人表
        db.execSQL("create table if not exists " + TABLE_SEARCH_RECORD_PEOPLE + "(" + COLUMN_ID + " text primary key not null, " + COLUMN_TS + " TIMESTAMP DEFAULT CURRENT_TIMESTAMP" + ")");
        // 搜索人表触发器
        db.execSQL("CREATE TRIGGER IF NOT EXISTS " + TRIGGER_SEARCH_POST + " INSERT ON " + TABLE_SEARCH_RECORD_PEOPLE + " WHEN (select count(*) from " + TABLE_SEARCH_RECORD_PEOPLE + ")>" + SEARCH_RECORD_LIMIT + " BEGIN " +
                "    DELETE FROM " + TABLE_SEARCH_RECORD_PEOPLE + " where " + COLUMN_ID + " NOT IN (SELECT " + COLUMN_ID + " from " + TABLE_SEARCH_RECORD_PEOPLE + " ORDER BY " + COLUMN_TS + " DESC LIMIT " + SEARCH_RECORD_LIMIT + "); END");


        // 搜索帖子表
        db.execSQL("create table if not exists " + TABLE_SEARCH_RECORD_POST + "(" + COLUMN_ID + " text primary key not null, " + COLUMN_TS + " TIMESTAMP DEFAULT CURRENT_TIMESTAMP" + ")");
        // 搜索私密标签表
        db.execSQL("create table if not exists " + TABLE_SEARCH_RECORD_PRIVACY_TAG + "(" + COLUMN_ID + " text primary key not null, " + COLUMN_TS + " TIMESTAMP DEFAULT CURRENT_TIMESTAMP" + ")");
        // 搜索帖子表触发器
        db.execSQL("CREATE TRIGGER IF NOT EXISTS " + TRIGGER_SEARCH_PEOPLE + " INSERT ON " + TABLE_SEARCH_RECORD_POST + " WHEN (select count(*) from " + TABLE_SEARCH_RECORD_POST + ")>" + SEARCH_RECORD_LIMIT + " BEGIN " +
                "    DELETE FROM " + TABLE_SEARCH_RECORD_POST + " where " + COLUMN_ID + " NOT IN (SELECT " + COLUMN_ID + " from " + TABLE_SEARCH_RECORD_POST + " ORDER BY " + COLUMN_TS + " DESC LIMIT " + SEARCH_RECORD_LIMIT + "); END");
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    /**
     * Uses oldVersion and newVersion only for logging, then reruns onCreate; no table is dropped
     * or altered, so data survives a version bump.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.e("onUpgrade() called with: db = [" + db + "], oldVersion = [" + oldVersion + "], newVersion = [" + newVersion + "]");
        recreate(db);
    }
}
