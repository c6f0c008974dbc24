/*
 * Room access to stored touch records; reads and counts always filter by user id and touch type.
 * put replaces rows whose primary key already exists, and remove deletes rows by primary key.
 */
package cn.talvafen.android.soulpower.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import cn.talvafen.android.soulpower.db.model.TouchInfo;

import java.util.List;

@Dao
public interface TouchInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void put(List<TouchInfo> touchInfos);

    @Query("select * from touch_info where userId = :userId and touchType = :touchType")
    List<TouchInfo> getAll(String userId, int touchType);

    @Delete
    void remove(List<TouchInfo> touchInfos);

    @Query("select count(*) from touch_info where userId = :userId and touchType = :touchType")
    long getCount(String userId, int touchType);
}
