/*
 * Maps the square module's three data-bound layouts to their generated binding classes.
 * getDataBinder first turns a layout resource id into a local index from 1 to 3 through layoutIds.
 * It then checks the root view's tag against the expected "layout/<name>_0" string before
 * constructing the matching Impl. getLayoutId runs the reverse direction, from tag string to
 * resource id through LayoutIds, and BrIdNames gives names to the four bindable variable ids.
 * collectDependencies adds five other mappers so that their layouts resolve as well.
 */
package com.cynevel.android.square;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynevel.android.square.databinding.SquareFragPostSearchBindingImpl;
import com.cynevel.android.square.databinding.SquareItemSearchRecordBindingImpl;
import com.cynevel.android.square.databinding.SquareItemTagsRecommendBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 is
   * reserved to mean "not ours".
   */
  public static final int LAYOUT_FRAGPOSTSEARCH = 1;

  public static final int LAYOUT_ITEMSEARCHRECORD = 2;

  public static final int LAYOUT_ITEMTAGSRECOMMEND = 3;

  public static final SparseIntArray layoutIds;

  static {
    // Capacity 3 matches the three layouts put below. Each resource id maps to one LAYOUT_
    // constant, which the switch in getDataBinder uses.
    layoutIds = new SparseIntArray(3);
    layoutIds.put(R.layout.square_frag_post_search, LAYOUT_FRAGPOSTSEARCH);
    layoutIds.put(R.layout.square_item_search_record, LAYOUT_ITEMSEARCHRECORD);
    layoutIds.put(R.layout.square_item_tags_recommend, LAYOUT_ITEMTAGSRECOMMEND);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added, one more than the share module, because this list
    // also includes the ad library's mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.talvafen.android.ad.DataBinderMapperImpl());
    result.add(new cn.talvafen.android.lib.common.DataBinderMapperImpl());
    result.add(new cn.talvafen.lib.basic.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.square_item_search_record yields 2 and reaches the
    // LAYOUT_ITEMSEARCHRECORD case. Any resource id not put in layoutIds yields 0 and falls
    // through to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout without its tag can't be matched to a variant, so it fails with a
        // RuntimeException instead of returning null.
        throw new RuntimeException("view must have a tag");
      } else {
        switch(localizedLayoutId) {
          case  LAYOUT_FRAGPOSTSEARCH: {
            // The tag must equal this exact string. Any other value, even a tag for a different
            // layout, raises IllegalArgumentException showing the received tag.
            if ("layout/square_frag_post_search_0".equals(tag)) {
              return new SquareFragPostSearchBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for square_frag_post_search is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSEARCHRECORD: {
            if ("layout/square_item_search_record_0".equals(tag)) {
              return new SquareItemSearchRecordBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for square_item_search_record is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMTAGSRECOMMEND: {
            if ("layout/square_item_tags_recommend_0".equals(tag)) {
              return new SquareItemTagsRecommendBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for square_item_tags_recommend is invalid. Received: " + tag);
          }
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // None of this module's layouts are bound from several root views. This method therefore never
    // builds a binding; it only rejects an untagged first view of a known layout.
    if(view == null || view.length == 0 || layoutIds.get(layoutId) <= 0 || view[0].getTag() != null) {
      return null;
    }
    throw new RuntimeException("view must have a tag");
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    } 
    // Returns 0 for a null or unrecognised tag. Otherwise it returns the resource id stored in
    // LayoutIds.
    Integer tmpVal = LayoutIds.idsByName.get(tag); return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Ids 0 to 3 resolve to names, and any other id gives null.
    return BrIdNames.namesById.get(id);
  }

  public static class LayoutIds {
    public static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>(3);
    static {

      // These keys must match the tag strings checked in getDataBinder, so that getLayoutId and
      // getDataBinder agree about each layout.
      idsByName.put("layout/square_frag_post_search_0", R.layout.square_frag_post_search);
      idsByName.put("layout/square_item_search_record_0", R.layout.square_item_search_record);
      idsByName.put("layout/square_item_tags_recommend_0", R.layout.square_item_tags_recommend);
    }
  }
  public static class BrIdNames {
    /**
     * The id to name pairs are the counterpart of BR.vm, BR.tagName and BR._all that the binding
     * classes compare against.
     */
    public static final SparseArray<String> namesById = new SparseArray<String>(4);
    static {

      namesById.put(0x0, "_all");

      namesById.put(0x1, "num");

      namesById.put(0x2, "tagName");

      namesById.put(0x3, "vm");

    }
  }
}
