/*
 * Data-binding mapper for a module that binds no layouts of its own. viewTagIds and LayoutIds get
 * no entries here, so getDataBinder always returns null and getLayoutId always returns 0. The
 * module's real role is to list, through collectDependencies, the four library mappers that the
 * binding runtime also consults. BrIdNames names only id 0.
 */
package com.cynevel.android.share;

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
   * Maps a layout id to a local index. SparseIntArray.get returns 0 for a missing key, and both
   * getDataBinder methods treat 0 as "not a layout of this module".
   */
  public static final SparseIntArray viewTagIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added. The runtime asks each of them in turn, so
    // their layouts still resolve through this mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.talvafen.android.lib.common.DataBinderMapperImpl());
    result.add(new cn.talvafen.lib.basic.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // viewTagIds is empty, so the lookup yields 0 and the method returns null. Only a positive
    // entry paired with an untagged view would reach the throw.
    if(viewTagIds.get(layoutId) > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      } else {
        return null;
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // A null or empty array, an unknown layout or a tagged first view all return null. Only a
    // known layout whose first view has no tag throws.
    if(view == null || view.length == 0 || viewTagIds.get(layoutId) <= 0 || view[0].getTag() != null) {
      return null;
    }
    throw new RuntimeException("view must have a tag");
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    } 
    // An unknown tag becomes 0 rather than null, so callers can compare the int result directly.
    Integer tmpVal = LayoutIds.idsByName.get(tag); return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for any key that was never put, so every id except 0 gives
    // null.
    return BrIdNames.namesById.get(id);
  }

  public static class LayoutIds {
    public static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>(0);
  }

  public static class BrIdNames {
    public static final SparseArray<String> namesById = new SparseArray<String>(1);
    static {

      namesById.put(0x0, "_all");

    }
  }

}
