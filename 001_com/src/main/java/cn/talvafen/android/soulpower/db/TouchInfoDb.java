/*
 * Room database with only the touch_info table at schema version 2; the DAO comes from
 * getTouchInfoDao.
 */
package cn.talvafen.android.soulpower.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import cn.talvafen.android.soulpower.db.model.TouchInfo;

@Database(entities = {
        TouchInfo.class
}, version = 2, exportSchema = false)
public abstract class TouchInfoDb extends RoomDatabase {
    public abstract TouchInfoDao getTouchInfoDao();
}
