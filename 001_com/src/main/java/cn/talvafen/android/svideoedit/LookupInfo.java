/*
 * Holds the lookup-table bitmap for LookupFilter, set directly or decoded from a file; a file that
 * fails to decode leaves mBitmap null.
 */
package cn.talvafen.android.svideoedit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class LookupInfo {
    public Bitmap mBitmap;

    public LookupInfo() {
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setBitmap(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
    }

    public void setBitmap(String filename) {
        this.mBitmap = BitmapFactory.decodeFile(filename);
    }
}
