/*
 * Abstract BaseAdapter base that adds a required onRangeChanged(offset, count) hook; by default it
 * reports no header and createItemView returns null, leaving subclasses to override these.
 */
package app.publish.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class ItemViewAdapter extends BaseAdapter {

    public abstract void onRangeChanged(int offset,int count);

    public boolean isHeaderEnabled(){
        return false;
    }

    public View createItemView(int viewType,View convertView, ViewGroup parent){
        return null;
    }
}
