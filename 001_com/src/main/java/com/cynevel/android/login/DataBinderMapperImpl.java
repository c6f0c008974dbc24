/*
 * Turns a login-module layout id plus the root view's tag into the matching binding object, and
 * maps tags and variable ids back to layout ids and names. A layout id first goes through
 * layoutCodes to a local code from 1 to 8; the switch picks the branch for that code, and the
 * view's tag must then match that layout's tag string exactly. Unlisted layouts, and the
 * multi-view overload, return null, which lets the framework try the mappers from
 * collectDependencies. All tables are filled in static initializers and only read afterwards.
 */
package com.cynevel.android.login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.cynevel.android.login.databinding.LoginFragmentBirthdayBindingImpl;
import com.cynevel.android.login.databinding.LoginFragmentGenderHobbyBindingImpl;
import com.cynevel.android.login.databinding.LoginFragmentNickNameBindingImpl;
import com.cynevel.android.login.databinding.LoginFragmentSelectGenderBindingImpl;
import com.cynevel.android.login.databinding.LoginFragmentSetAvatarBindingImpl;
import com.cynevel.android.login.databinding.LoginFragmentSetProfileBindingImpl;
import com.cynevel.android.login.databinding.LoginFragmentUserTagBindingImpl;
import com.cynevel.android.login.databinding.LoginItemRegisterAvatarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must stay
   * free to mean a layout that is not registered here.
   */
  public static final int LAYOUT_FRAGMENTBIRTHDAY = 1;

  public static final int LAYOUT_FRAGMENTGENDERHOBBY = 2;

  public static final int LAYOUT_FRAGMENTNICKNAME = 3;

  public static final int LAYOUT_FRAGMENTSELECTGENDER = 4;

  public static final int LAYOUT_FRAGMENTSETAVATAR = 5;

  public static final int LAYOUT_FRAGMENTSETPROFILE = 6;

  public static final int LAYOUT_FRAGMENTUSERTAG = 7;

  public static final int LAYOUT_ITEMREGISTERAVATAR = 8;

  /**
   * Maps each login layout resource id to its local code; the capacity of 8 matches the eight puts
   * below.
   */
  public static final SparseIntArray layoutCodes = new SparseIntArray(8);

  static {
    // Each put pairs a layout with its own code, and the switch in getDataBinder depends on these
    // pairs matching the case labels exactly.
    layoutCodes.put(R.layout.login_fragment_birthday, LAYOUT_FRAGMENTBIRTHDAY);
    layoutCodes.put(R.layout.login_fragment_gender_hobby, LAYOUT_FRAGMENTGENDERHOBBY);
    layoutCodes.put(R.layout.login_fragment_nick_name, LAYOUT_FRAGMENTNICKNAME);
    layoutCodes.put(R.layout.login_fragment_select_gender, LAYOUT_FRAGMENTSELECTGENDER);
    layoutCodes.put(R.layout.login_fragment_set_avatar, LAYOUT_FRAGMENTSETAVATAR);
    layoutCodes.put(R.layout.login_fragment_set_profile, LAYOUT_FRAGMENTSETPROFILE);
    layoutCodes.put(R.layout.login_fragment_user_tag, LAYOUT_FRAGMENTUSERTAG);
    layoutCodes.put(R.layout.login_item_register_avatar, LAYOUT_ITEMREGISTERAVATAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, R.layout.login_fragment_nick_name gives 3, while a layout from another module
    // gives 0 and the method falls through to return null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag names the layout file it was inflated from; a known layout with no tag
      // is treated as an error rather than a miss.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only one tag string and throws for anything else, so a known layout
      // never silently returns null.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTBIRTHDAY: {
          // The literal goes first so that equals works for a tag of any type: a non-String tag
          // compares false and leads to the exception below.
          if ("layout/login_fragment_birthday_0".equals(tag)) {
            return new LoginFragmentBirthdayBindingImpl(bindingComponent, view);
          }
          // Reached when the tag belongs to a different layout or variant, for example a birthday
          // layout id paired with the nick-name tag; the message includes the received tag.
          throw new IllegalArgumentException("The tag for login_fragment_birthday is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGENDERHOBBY: {
          if ("layout/login_fragment_gender_hobby_0".equals(tag)) {
            return new LoginFragmentGenderHobbyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for login_fragment_gender_hobby is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNICKNAME: {
          if ("layout/login_fragment_nick_name_0".equals(tag)) {
            return new LoginFragmentNickNameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for login_fragment_nick_name is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTGENDER: {
          if ("layout/login_fragment_select_gender_0".equals(tag)) {
            return new LoginFragmentSelectGenderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for login_fragment_select_gender is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETAVATAR: {
          if ("layout/login_fragment_set_avatar_0".equals(tag)) {
            return new LoginFragmentSetAvatarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for login_fragment_set_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETPROFILE: {
          if ("layout/login_fragment_set_profile_0".equals(tag)) {
            return new LoginFragmentSetProfileBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for login_fragment_set_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERTAG: {
          if ("layout/login_fragment_user_tag_0".equals(tag)) {
            return new LoginFragmentUserTagBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for login_fragment_user_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREGISTERAVATAR: {
          if ("layout/login_item_register_avatar_0".equals(tag)) {
            return new LoginItemRegisterAvatarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for login_item_register_avatar is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids with no local code; a code outside 1 to 8 cannot occur, since
    // layoutCodes only stores those.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    // The tag check still runs for a registered layout, so a view without a tag throws even though
    // no case below can return a binding.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case matches any code, so after the tag check this overload returns null for every
      // layout.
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
    // Reverses the tables above: "layout/login_fragment_birthday_0" gives
    // R.layout.login_fragment_birthday, and any other string, or a null tag, gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 3 give a name and anything else gives null; for example 2 gives "doneEnable".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Four mappers, matching the capacity, that the framework falls back on for layouts and
    // variables outside this module.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.talvafen.android.lib.common.DataBinderMapperImpl());
    result.add(new cn.talvafen.lib.basic.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Variable ids 0 to 3 in alphabetical order of name, with "_all" at 0.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "doneEnable");
      sKeys.put(3, "vm");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Maps each tag string checked in getDataBinder to its layout resource id; a tag changed in
     * one place must change in the other, or getLayoutId and getDataBinder disagree.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/login_fragment_birthday_0", com.cynevel.android.login.R.layout.login_fragment_birthday);
      sKeys.put("layout/login_fragment_gender_hobby_0", com.cynevel.android.login.R.layout.login_fragment_gender_hobby);
      sKeys.put("layout/login_fragment_nick_name_0", com.cynevel.android.login.R.layout.login_fragment_nick_name);
      sKeys.put("layout/login_fragment_select_gender_0", com.cynevel.android.login.R.layout.login_fragment_select_gender);
      sKeys.put("layout/login_fragment_set_avatar_0", com.cynevel.android.login.R.layout.login_fragment_set_avatar);
      sKeys.put("layout/login_fragment_set_profile_0", com.cynevel.android.login.R.layout.login_fragment_set_profile);
      sKeys.put("layout/login_fragment_user_tag_0", com.cynevel.android.login.R.layout.login_fragment_user_tag);
      sKeys.put("layout/login_item_register_avatar_0", com.cynevel.android.login.R.layout.login_item_register_avatar);
    }
  }
}
