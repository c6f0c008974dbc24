/*
 * Resolves data binding lookups for this module. collectDependencies hands back four other
 * mappers, and the layout, tag and BR-id queries are answered from the static tables at the bottom
 * of the class. Both getDataBinder overloads only check that a view carries a tag when its layout
 * is registered with a positive tag id, and then return null.
 */
package com.cynevel.android.business;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    // region   "methods"

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 4 matches the four mappers added below, and callers receive them in this order.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new cn.talvafen.android.lib.common.DataBinderMapperImpl());
        result.add(new cn.talvafen.lib.basic.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id without an entry, so only id 0 yields a name,
        // "_all".
        String tmpBrId = BrIdNames.idToName.get(localId);
        return tmpBrId;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a layout absent from viewTagIds, so the tag check below
        // runs only for layouts registered with a positive value.
        int tempTagId = viewTagIds.get(layoutId);
        if (tempTagId > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }


    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0 before the map is consulted.
        if(tag == null){
            return 0;
        }
        Integer tmpId = LayoutIdMap.nameToLayoutId.get(tag);
        // The null check avoids unboxing a null Integer, so an unknown tag maps to 0, the same as
        // a null tag.
        return tmpId == null ? 0 : tmpId;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returning here keeps views[0] below from failing on a null or empty array.
        if(views == null || views.length == 0){
            return null;
        }
        int tempTagId = viewTagIds.get(layoutId);
        // Only the first view's tag is checked.
        if (tempTagId > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    // endregion   "methods"


    // region   "others"
    public static final SparseIntArray viewTagIds = new SparseIntArray(0);
    /**
     * Nothing in this class fills this map, so unless it is filled from outside, getLayoutId
     * answers 0 for every tag.
     */
    public static class LayoutIdMap{
        public static final HashMap<String,Integer> nameToLayoutId = new HashMap<>(0);
    }

    public static class BrIdNames {
        public static final SparseArray<String> idToName = new SparseArray<>(1);

        static {
            // The only BR id given a name, and the one convertBrIdToString can return.
            idToName.put(0, "_all");
        }
    }
    // endregion   "others"
}
