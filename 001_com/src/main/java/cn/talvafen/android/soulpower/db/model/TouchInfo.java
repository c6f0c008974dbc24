/*
 * One stored touch of a user: its kind (touchType) and the sampled touch values, one column each, as
 * TouchInfoDb_Impl creates the touch_info table.
 */
package cn.talvafen.android.soulpower.db.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "touch_info")
public class TouchInfo {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String userId;
    public int touchType;
    public String tm;
    public long tl;
    public String ta;
    public long st;
    public long tt;
    public float vtx;
    public float vty;
    public float wtx;
    public float wty;
    public float ts;
    public int fl;
    public int tty;
    public int di;
}
