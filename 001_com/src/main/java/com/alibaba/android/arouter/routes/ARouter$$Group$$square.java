/*
 * Adds the square group's routes to the caller's map: a post list activity, a provider service,
 * and a tag activity that declares two typed parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cynevel.android.square.page.PostListActivity;
import com.cynevel.android.square.page.tagpost.TagSquareActivity;

import java.util.HashMap;
import java.util.Map;

import app.square.SquareServiceImpl;

public class ARouter$$Group$$square implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key "/square/postList" and the stored path "/square/postlist" differ in case.
    atlas.put("/square/postList", RouteMeta.build(RouteType.ACTIVITY, PostListActivity.class, "/square/postlist", "square", null, -1, -2147483648));
    atlas.put("/square/service", RouteMeta.build(RouteType.PROVIDER, SquareServiceImpl.class, "/square/service", "square", null, -1, -2147483648));
    // tagId and tagName carry codes 4 and 8, the same pair that detail's post route gives postId
    // and authorId.
    atlas.put("/square/tag", RouteMeta.build(RouteType.ACTIVITY, TagSquareActivity.class, "/square/tag", "square", new HashMap<String, Integer>(){{put("tagId", 4); put("tagName", 8); }}, -1, -2147483648));
  }
}
