/*
 * Data-binding mapper for this module that resolves no bindings of its own. Both lookup tables
 * start empty, so getLayoutId yields 0 for every tag and both getDataBinder overloads only run a
 * tag check and then return null. Actual bindings come from the mappers listed in
 * collectDependencies, which the framework receives alongside this one. BR ids resolve only id 0,
 * mapped to "_all".
 */
package com.cynevel.android.chat;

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
    /**
     * Filled nowhere in this file, so get() returns 0 for every id and the "view must have a tag"
     * check in getDataBinder does not fire while the table stays empty.
     */
    public static final SparseIntArray LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> list = new ArrayList<>(5);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new cn.talvafen.android.ad.DataBinderMapperImpl());
        list.add(new cn.talvafen.android.lib.common.DataBinderMapperImpl());
        list.add(new cn.talvafen.lib.basic.DataBinderMapperImpl());
        list.add(new com.chad.library.DataBinderMapperImpl());
        return list;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return BrLookup.sKeys.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (LAYOUT_ID_LOOKUP.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Null from the map (unknown tag, and the map starts empty) becomes 0 here, rather than
        // being unboxed, which would throw.
        Integer layoutId = LayoutIdLookup.sKeys.get(tag);
        return layoutId != null ? layoutId : 0;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only views[0] is checked; a null or empty array skips the check and returns null.
        if (views != null && views.length != 0 && LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    public static class LayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<>(0);
    }

    public static class BrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<>(1);
        static {
            sKeys.put(0, "_all");
        }
    }
}
