/*
 * Concrete strategy backed by CommonDB. It reads a size from DiskUtils once when constructed and
 * turns storage off when that size is under 10 MB. Otherwise it opens the Room database when first
 * needed and lets BaseStrategy close it after each successful upload.
 */
package cn.talvafen.android.lib.analyticsV2.business.common;

import android.content.Context;

import androidx.room.Room;

import cn.talvafen.android.lib.analyticsV2.business.base.BaseStrategy;
import cn.talvafen.android.lib.analyticsV2.business.base.IDao;
import cn.talvafen.android.lib.analyticsV2.net.api.IApi;

import app.crypto.analytics.data.util.DiskUtils;

public class CommonStrategy extends BaseStrategy<CommonTable> {

    public CommonDB database;
    public long size;

    public CommonStrategy(Context context, IApi API) {
        super(context, API);
        // Read only here, so a later change is not seen by dao().
        size = DiskUtils.getSize(context);
    }

    private void createDao() {
        if (database != null) {
            try {
                // Any previous instance is closed first, and exceptions from closing it are
                // ignored.
                closeDb();
            } catch (Exception ignored) {
            }
        }
        database = Room
                .databaseBuilder(context, CommonDB.class, "soul_analytics_upload_v2_common")
                .fallbackToDestructiveMigration()
                .build();
    }

    @Override
    public void closeDb() {
        if (null == database) return;
        if (database.isOpen()) {
            database.close();
            database = null;
        }
    }

    @Override
    public IDao<CommonTable> dao() {
        // Below 10 MB no database is used and records are uploaded directly
        if (size < 10 * 1024 * 1024) {
            return null;
        }
        if (database == null) createDao();
        return database.dao();
    }

    @Override
    public CommonTable[] createTArray() {
        // A zero-length array serves as the type argument for toArray in BaseStrategy.
        return new CommonTable[0];
    }
}
