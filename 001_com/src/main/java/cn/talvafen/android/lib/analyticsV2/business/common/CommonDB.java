/*
 * Room database at schema version 4 holding the single upload table, with CommonDao serving as the
 * IDao that CommonStrategy uses.
 */
package cn.talvafen.android.lib.analyticsV2.business.common;

import androidx.room.Dao;
import androidx.room.Database;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RoomDatabase;

import cn.talvafen.android.lib.analyticsV2.business.base.IDao;

import java.util.List;

@Database(entities = {CommonTable.class}, version = 4, exportSchema = false)
public abstract class CommonDB extends RoomDatabase {
    public abstract CommonDao dao();

    @Dao
    public interface CommonDao extends IDao<CommonTable> {
        /**
         * REPLACE lets a row whose id already exists overwrite it, while a row with id 0 gets a
         * new id.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insert(CommonTable table);

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void inserts(CommonTable... tables);

        @Delete
        void delete(CommonTable... table);

        @Override
        @Query("SELECT count (*) FROM soul_analytics_upload_v2_common")
        long count();

        @Override
        @Query("SELECT * FROM soul_analytics_upload_v2_common ORDER BY id LIMIT :size")
        List<CommonTable> load(int size);

        @Override
        @Query("SELECT * FROM soul_analytics_upload_v2_common")
        List<CommonTable> loadAll();
    }
}
