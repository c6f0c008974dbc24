/*
 * Maps the group name "st" to ARouter$$Group$$st in the caller's map, replacing any existing "st"
 * entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$st implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("st", ARouter$$Group$$st.class);
  }
}
