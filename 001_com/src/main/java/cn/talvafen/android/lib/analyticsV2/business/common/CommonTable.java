/*
 * Room entity for the upload table; it adds no fields to BaseTable, only the table name and
 * constructors.
 */
package cn.talvafen.android.lib.analyticsV2.business.common;

import androidx.room.Entity;

import cn.talvafen.android.lib.analyticsV2.business.base.BaseTable;

import org.json.JSONObject;

@Entity(tableName = "soul_analytics_upload_v2_common")
public class CommonTable extends BaseTable {

    public CommonTable() {
    }

    public CommonTable(String type, JSONObject json) {
        super(type, json);
    }
}
