/*
 * Data binding mapper that binds no layouts itself: layoutTags and layoutIds are empty, so
 * getDataBinder always returns null and getLayoutId returns 0. The real bindings come from the
 * four mappers returned by collectDependencies, which the data binding framework also consults.
 * brIds maps only id 0, to "_all".
 */
package com.cynevel.android.detail;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DataBinder
 */

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Empty, so get returns the SparseIntArray default of 0 for every id and the tag checks below
     * never throw.
     */
    public static final SparseIntArray layoutTags = new SparseIntArray(0);
    public DataBinderMapperImpl() {
    }
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 4 matches the four dependency mappers added next.
        ArrayList<DataBinderMapper> result = new ArrayList<>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new cn.talvafen.android.lib.common.DataBinderMapperImpl());
        result.add(new cn.talvafen.lib.basic.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        return result;
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutTags.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Null for every layout id: this mapper provides no binding of its own.
        return null;
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null without reading layoutTags or any view tag.
        if (views != null && views.length != 0) {
            int localizedLayoutId = layoutTags.get(layoutId);
            if (localizedLayoutId > 0) {
                Object tag = views[0].getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }
            return null;
        } else {
            return null;
        }
    }
    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the same value an unknown tag gets from the empty layoutIds map.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = DataBinderMapperImpl.LayoutIdHolder.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal.intValue();
    }
    @Override
    public String convertBrIdToString(int id) {
        // SparseArray.get returns null for any id other than 0.
        return BrIdHolder.brIds.get(id);
    }
    public static class LayoutIdHolder {
        public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }
    public static class BrIdHolder {
        public static final SparseArray<String> brIds = new SparseArray<>(1);

        static {
            brIds.put(0, "_all");
        }
    }
}
