/*
 * Data binding mapper for this module that binds no layouts itself. It lists the library mappers
 * to consult, rejects an untagged view for a layout that requires a tag, and otherwise answers
 * lookups with null or 0 from its empty tables.
 */
package com.cynevel.android.publish;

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

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four dependency mappers added below, so a new library mapper
    // belongs in this list.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.talvafen.android.lib.common.DataBinderMapperImpl());
    result.add(new cn.talvafen.lib.basic.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an absent key, and this table starts empty, so for any
    // layoutId the tag check is skipped and null is returned.
    int tagKey = tagRequiredIds.get(layoutId);
    if(tagKey > 0) {
      Object tagValue = view.getTag();
      if(tagValue == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int tagKey = tagRequiredIds.get(layoutId);
    if(tagKey > 0) {
      Object tagValue = views[0].getTag();
      if(tagValue == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    // An unknown tag also maps to 0, since the layout table starts empty.
    final Integer tmpVal = LayoutIds.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Only id 0 has a name, and any other id gives null.
    String code = BrIdNames.brNames.get(id);
    return code;
  }

  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  public static class BrIdNames {

    public static final SparseArray<String> brNames = new SparseArray<String>(1);
    static {
      brNames.put(0, "_all");
    }
  }

  public static class LayoutIds {

    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
