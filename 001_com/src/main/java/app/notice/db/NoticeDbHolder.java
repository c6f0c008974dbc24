/*
 * Keeps one process-wide holder that lazily opens the notice Room database. The file is named
 * after the signed-in user id, or a shared default name when nobody is signed in. Once built, the
 * same database serves every caller until releaseDatabase closes it. The two migrations let Room
 * bring older files forward by adding columns.
 */
package app.notice.db;

import android.text.TextUtils;

import androidx.sqlite.db.SupportSQLiteDatabase;

import cn.talvafen.lib.basic.app.MartianApp;

import com.cynevel.android.main.notice.NoticeDataBase;

import androidx.room.migration.Migration;
import androidx.room.Room;

import app.avatar.DataCenter;

public class NoticeDbHolder {
    public static volatile NoticeDbHolder instance;
    public NoticeDataBase database;

    public static synchronized NoticeDbHolder getInstance() {
        if (instance == null) {
            instance = new NoticeDbHolder();
        }
        return instance;
    }

    /**
     * Closing and dropping the reference makes the next getDatabase() open the file for whoever is
     * signed in at that time.
     */
    public void releaseDatabase() {
        if (database != null) {
            database.close();
        }
        database = null;
    }

    /**
     * The name is read only when the database is first built, so a later sign-in or sign-out has
     * no effect until releaseDatabase runs.
     */
    public synchronized NoticeDataBase getDatabase() {
        if (database == null) {
            //按当前用户id建库，未登录时使用默认库
            String dbName = TextUtils.isEmpty(DataCenter.getUserId()) ? "notice_default_db" : DataCenter.getUserId();
            database = Room.databaseBuilder(
                    MartianApp.getInstance(),
                    NoticeDataBase.class,
                    dbName)
                    .addMigrations(migration3To4, migration4To5)
                    .build();
        }
        return database;
    }

    /**
     * The migration fields are set during construction, before any getDatabase call can read them.
     * Old rows get receiverId 0 from the DEFAULT, while desUserId and postContent start as NULL.
     */
    public final Migration migration3To4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE notice ADD COLUMN desUserId TEXT");
            database.execSQL("ALTER TABLE notice ADD COLUMN postContent TEXT");
            database.execSQL("ALTER TABLE notice ADD COLUMN receiverId INTEGER DEFAULT 0");
        }
    };

    public final Migration migration4To5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE notice ADD COLUMN followed INTEGER");
        }
    };
}
