/*
 * Maps this module's layout resources to their generated data-binding classes and back.
 * getDataBinder turns a layout id into a small local id through LAYOUT_IDS. It then checks the
 * root view's tag against the exact expected string before building the matching binding.
 * InnerLayoutIdLookup turns those tag strings back into layout ids, and InnerBrLookup turns
 * binding variable ids into names. collectDependencies returns fresh instances of the mappers of
 * other modules alongside this one.
 */
package cn.cynevel.android.renroro;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import cn.cynevel.android.renroro.databinding.ItemMusicLibLocalBindingImpl;
import cn.cynevel.android.renroro.databinding.ItemMusicListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean the layout is not one of this module's.
   */
  public static final int ITEM_MUSIC_LIB_LOCAL_ID = 1;

  public static final int ITEM_MUSIC_LIST_ID = 2;

  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(2);

  static {
    LAYOUT_IDS.put(cn.cynevel.android.renroro.R.layout.item_music_lib_local, ITEM_MUSIC_LIB_LOCAL_ID);
    LAYOUT_IDS.put(cn.cynevel.android.renroro.R.layout.item_music_list, ITEM_MUSIC_LIST_ID);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.item_music_list gives 2 and reaches the ITEM_MUSIC_LIST_ID case, while any
    // other layout id gives 0 and falls through to return null.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  ITEM_MUSIC_LIB_LOCAL_ID: {
          // The tag must equal the exact string; a different tag on a known layout throws
          // IllegalArgumentException instead of returning null.
          if ("layout/item_music_lib_local_0".equals(tag)) {
            return new ItemMusicLibLocalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_music_lib_local is invalid. Received: " + tag);
        }
        case  ITEM_MUSIC_LIST_ID: {
          if ("layout/item_music_list_0".equals(tag)) {
            return new ItemMusicListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_music_list is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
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
    if (tag == null) {
      return 0;
    }
    // This is the reverse of the tag check above: "layout/item_music_lib_local_0" gives
    // R.layout.item_music_lib_local, and a null or unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids other than 0 and 1 give null, since SparseArray.get yields null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list and new mapper instances are built on every call, and the capacity of 4 matches
    // the four entries added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.talvafen.android.lib.common.DataBinderMapperImpl());
    result.add(new cn.talvafen.lib.basic.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "info");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/item_music_lib_local_0", cn.cynevel.android.renroro.R.layout.item_music_lib_local);
      sKeys.put("layout/item_music_list_0", cn.cynevel.android.renroro.R.layout.item_music_list);
    }
  }
}
