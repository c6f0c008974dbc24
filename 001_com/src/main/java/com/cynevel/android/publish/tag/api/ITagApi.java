package com.cynevel.android.publish.tag.api;

import cn.talvafen.android.net.HttpResult;

import com.cynevel.android.publish.tag.bean.SearchTag;

import java.util.List;

import n.d.e_2;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ITagApi {

    /**
     * 搜索标签
     */
    @GET("tags/search")
    e_2<HttpResult<List<SearchTag>>> searchTags(@Query("content") String content);


}
