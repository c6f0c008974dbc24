/*
 * Maps data binding layout tags and BR variable ids for this module, and lists four dependency
 * mappers so the data binding library can consult them as well. The BR name table holds only id 0
 * and the layout table starts empty. Both getDataBinder overloads may throw when a tag is required
 * but absent, and otherwise return null, so this mapper itself hands back no ViewDataBinding.
 */
package com.cynevel.android.main;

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
   * Maps a layout id to a flag. SparseIntArray.get returns 0 for a missing key, so only a layout
   * stored with a value above 0 makes getDataBinder demand a tag on its view. The array is created
   * with capacity 0 and this class adds nothing to it.
   */
  public static final SparseIntArray tagRequiredLayouts= new SparseIntArray(0);
  /**
   * Collects the mappers of the modules this one depends on.
   *
   * @return An array list with instances of all DataBinderMapper classes
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added below, and the list keeps them in the order they
    // are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.talvafen.android.lib.common.DataBinderMapperImpl());
    result.add(new cn.talvafen.lib.basic.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks up the BR name for given id.
   *
   * @param id The id of the BR variable.
   */
  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for any id not stored, so only id 0 yields a name, "_all".
    return BrIdLookup.brIdNames.get(id);
  }

  /**
   * Retrieves a binder applicable for given view and layout id.
   *
   * @param component The DataBindingComponent associated with the caller
   * @param view The View for which the binding is needed
   * @param layoutId The layout resource Id for the view for data binding
   * @return An ViewDataBinding object if applicable or null if no
   *           binding possible for given view and layout
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A flagged layout whose view has no tag fails at once with a RuntimeException; in every other
    // case the method falls through and returns null.
    if (tagRequiredLayouts.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Retrieves the layout resource id for given string tag.
   *
   * @param tag The tag string associated with the layout xml
   * @return The layout resource id, or 0 none matched.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the no-match value, before the map is read.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    // The Integer is unboxed only when an entry exists, so an unknown tag returns 0 instead of
    // throwing a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Retrieves a binder applicable for given view array and layout id.
   *
   * @param component The DataBindingComponent associated with this caller
   * @param views The View array for which the binding is needed
   * @param layoutId The layout resource Id for the view for data binding
   * @return An ViewDataBinding object if applicable or null if no
   *           binding possible for given view and layout
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null here, before views[0] is read, where it would otherwise
    // throw.
    if (views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked, using the same rule as the single-view overload.
    if (tagRequiredLayouts.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Holds BR id to name pairs, filled once by the static block when the nested class is first
   * used.
   */
  public static class BrIdLookup {
    public static final SparseArray<String> brIdNames = new SparseArray<String>(1);

    static {
      brIdNames.put(0, "_all");
    }
  }

  public static class LayoutIdLookup {
    /**
     * Maps a tag string to a layout resource id. While it stays empty, getLayoutId returns 0 for
     * every tag.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);

  }
}
