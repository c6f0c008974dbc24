/*
 * Base record for the upload queue, holding a Room primary key, the JSON payload as text, and the
 * type that report checks against its whitelist.
 */
package cn.talvafen.android.lib.analyticsV2.business.base;

import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import org.json.JSONObject;

public class BaseTable {

    @PrimaryKey(autoGenerate = true)
    public long id;

    public String data;

    public String type;

    /**
     * Not stored by Room, so rows read back from the database have this as null.
     */
    @Ignore
    public JSONObject jsonData;

    public BaseTable() {
    }

    public BaseTable(String type, JSONObject json) {
        this.type = type;
        this.jsonData = json;
        this.data = json.toString();
    }
}
