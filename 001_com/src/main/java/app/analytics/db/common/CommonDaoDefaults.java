/*
 * Static helpers that accept the general BaseTable type, cast it down to CommonTable, and pass
 * each call on to the given CommonDB.CommonDao, so callers holding base-typed rows can insert or
 * delete them.
 */
package app.analytics.db.common;

import cn.talvafen.android.lib.analyticsV2.business.base.BaseTable;
import cn.talvafen.android.lib.analyticsV2.business.common.CommonDB;
import cn.talvafen.android.lib.analyticsV2.business.common.CommonTable;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

public final class CommonDaoDefaults {
		@Insert(onConflict = OnConflictStrategy.REPLACE)
		public static void inserts(CommonDB.CommonDao dao, BaseTable[] parts){
				// The array object itself must be a CommonTable[] at runtime; a BaseTable[] whose
				// elements are all CommonTable still throws ClassCastException here.
				dao.inserts((CommonTable[]) parts);
				
		}
		@Delete
		public static void delete(CommonDB.CommonDao dao, BaseTable[] parts){
				dao.delete((CommonTable[]) parts);
				
		}
		@Insert(onConflict = OnConflictStrategy.REPLACE)
		public static void insert(CommonDB.CommonDao dao, BaseTable parts){
				dao.insert((CommonTable) parts);
				
		}
}
