/*
 * Maps layout resource ids and view tags to binding classes for three layouts, and leaves all
 * other layouts to the mappers returned by collectDependencies. getDataBinder turns a resource id
 * into a local constant through LAYOUT_IDS. It then checks that the root view's tag names the same
 * layout before it builds the binding. getLayoutId goes the other way, from tag string to resource
 * id, and convertBrIdToString turns binding variable ids into their names.
 */
package com.cynevel.android.planet;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynevel.android.planet.databinding.ItemPagerCardMeasureBindingImpl;
import com.cynevel.android.planet.databinding.PlanetFragmentResultMeasureBindingImpl;
import com.cynevel.android.planet.databinding.PlanetFragmentVpMeasureBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, and 0
     * must mean the layout is not one of these three.
     */
    public static final int LAYOUT_ITEMPAGERCARDMEASURE = 1;
    public static final int LAYOUT_PLANETFRAGMENTRESULTMEASURE = 2;
    public static final int LAYOUT_PLANETFRAGMENTVPMEASURE = 3;
    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(3);
    static {
        LAYOUT_IDS.put(R.layout.item_pager_card_measure, 1);
        LAYOUT_IDS.put(R.layout.planet_fragment_result_measure, 2);
        LAYOUT_IDS.put(R.layout.planet_fragment_vp_measure, 3);
    }
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // These are the other mappers that can be asked about layouts this class returns null for.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new cn.talvafen.android.lib.common.DataBinderMapperImpl());
        result.add(new cn.talvafen.lib.basic.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        return result;
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View view, int layoutId) {
        // An id from another module maps to 0, skips the switch and returns null, so the lookup
        // can move on to the dependency mappers.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ITEMPAGERCARDMEASURE: {
                    // The tag must match exactly; a known layout with any other tag throws instead
                    // of returning null.
                    if ("layout/item_pager_card_measure_0".equals(tag)) {
                        return new ItemPagerCardMeasureBindingImpl(mBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_pager_card_measure is invalid. Received: " + tag);
                }
                case  LAYOUT_PLANETFRAGMENTRESULTMEASURE: {
                    if ("layout/planet_fragment_result_measure_0".equals(tag)) {
                        return new PlanetFragmentResultMeasureBindingImpl(mBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for planet_fragment_result_measure is invalid. Received: " + tag);
                }
                case  LAYOUT_PLANETFRAGMENTVPMEASURE: {
                    if ("layout/planet_fragment_vp_measure_0".equals(tag)) {
                        return new PlanetFragmentVpMeasureBindingImpl(mBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for planet_fragment_vp_measure is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View[] views, int layoutId) {
        // None of the three layouts is handled from a view array, so this returns null even for a
        // known id, though it still throws when that id's first view has no tag.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 stands for an unknown tag, matching the missing-key value used in LAYOUT_IDS.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for any id not in InnerBrLookup, which knows only 0, 1 and 2.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }


    public static class InnerBrLookup {
        /**
         * Index 0 holds "_all" and 1 and 2 hold the binding variable names, sized 3 to fit them
         * exactly.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(3);
        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "info");
            sKeys.put(2, "vm");
        }
    }


    public static class InnerLayoutIdLookup {
        /**
         * Keys are the exact tag strings that getDataBinder checks, so the two lookups agree for
         * all three layouts.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);
        static {
            sKeys.put("layout/item_pager_card_measure_0", R.layout.item_pager_card_measure);
            sKeys.put("layout/planet_fragment_result_measure_0", R.layout.planet_fragment_result_measure);
            sKeys.put("layout/planet_fragment_vp_measure_0", R.layout.planet_fragment_vp_measure);
        }
    }
}
