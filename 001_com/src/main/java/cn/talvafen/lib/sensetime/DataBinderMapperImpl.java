/*
 * Data-binding mapper for the sensetime module that holds no layouts itself: its layout table is
 * private and empty, so both getDataBinder variants always return null, and getLayoutId returns 0
 * while its public map stays empty. Binding for other layouts comes from the four mappers listed
 * in collectDependencies, which the data-binding runtime consults alongside this one.
 */
package cn.talvafen.lib.sensetime;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Private and never filled, so SparseIntArray.get returns 0 for any id and the tag check below
     * never throws.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);


    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
                                         int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
                                         int layoutId) {
        // Null or empty arrays return early, before view[0] is read.
        if(view == null || view.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Returns "_all" for id 0 and null for every other id.
        String tmpVal = InnerBrLookup.sKeys.get(id);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A fresh list on each call, sized for exactly these four mappers and returned in
        // insertion order.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new cn.talvafen.android.lib.common.DataBinderMapperImpl());
        result.add(new cn.talvafen.lib.basic.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        return result;
    }

    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(1);

        /**
         * The private constructor leaves the nested lookup usable only through its static table.
         */
        private InnerBrLookup() {}

        static {
            sKeys.put(0, "_all");
        }
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

        private InnerLayoutIdLookup() {}

    }
}
