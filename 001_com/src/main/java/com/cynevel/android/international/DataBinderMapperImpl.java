/*
 * Resolves no bound layouts itself and serves as the mapper that lists every other module's
 * mapper. Its layoutCodes and tag table are empty, so getDataBinder returns null and getLayoutId
 * returns 0 for every input. collectDependencies returns nineteen mappers, including the h5 and
 * login ones in this document, and the binding framework consults them for layouts and variables
 * this mapper cannot resolve. It still names variable ids 0 to 6, so convertBrIdToString answers
 * for those.
 */
package com.cynevel.android.international;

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
   * Empty, so get returns 0 for every layout id and neither getDataBinder overload reaches its tag
   * check.
   */
  public static final SparseIntArray layoutCodes = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A result of 0 means the layout is unknown here, which is why the check is greater than 0.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Guards against a null or empty array before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown or unlisted tag yields 0, and with an empty table that covers every tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns the name for ids 0 to 6 and null for anything else; for example 4 gives "num" and 7
    // gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 19 matches the nineteen mappers added below, each a fresh instance on every
    // call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(19);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.cynevel.android.renroro.DataBinderMapperImpl());
    result.add(new cn.talvafen.android.ad.DataBinderMapperImpl());
    result.add(new cn.talvafen.android.expression.DataBinderMapperImpl());
    result.add(new cn.talvafen.android.lib.common.DataBinderMapperImpl());
    result.add(new cn.talvafen.lib.basic.DataBinderMapperImpl());
    result.add(new cn.talvafen.lib.sensetime.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.cynevel.android.business.DataBinderMapperImpl());
    result.add(new com.cynevel.android.chat.DataBinderMapperImpl());
    result.add(new com.cynevel.android.detail.DataBinderMapperImpl());
    result.add(new com.cynevel.android.h5.DataBinderMapperImpl());
    result.add(new com.cynevel.android.login.DataBinderMapperImpl());
    result.add(new com.cynevel.android.main.DataBinderMapperImpl());
    result.add(new com.cynevel.android.planet.DataBinderMapperImpl());
    result.add(new com.cynevel.android.publish.DataBinderMapperImpl());
    result.add(new com.cynevel.android.share.DataBinderMapperImpl());
    result.add(new com.cynevel.android.square.DataBinderMapperImpl());
    result.add(new com.cynevel.android.user.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Ids run densely from 0 to 6 in the same order as the names sorted alphabetically, with
      // "_all" at 0.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "doneEnable");
      sKeys.put(3, "info");
      sKeys.put(4, "num");
      sKeys.put(5, "tagName");
      sKeys.put(6, "vm");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Left empty, so getLayoutId finds no tag here.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
