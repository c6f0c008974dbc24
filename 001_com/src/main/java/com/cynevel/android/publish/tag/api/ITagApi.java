/*
 * Retrofit endpoint that searches tags: a GET to tags/search with the query parameter content,
 * emitting results as an RxJava Observable of HttpResult.
 */
package com.cynevel.android.publish.tag.api;

import cn.talvafen.android.net.HttpResult;

import com.cynevel.android.publish.tag.bean.SearchTag;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ITagApi {

    /**
     * 搜索标签
     */
    @GET("tags/search")
    Observable<HttpResult<List<SearchTag>>> searchTags(@Query("content") String content);


}
