package com.cynevel.android.publish.atuser.api;

import cn.talvafen.android.net.HttpResult;

import com.cynevel.android.middleware.post.PreAddPost;

import n.d.e_2;

import retrofit2.http.GET;

public interface IPrePostApi {
    /**
     * Takes no parameters. The PreAddPost comes wrapped in HttpResult.
     */
    @GET("pre/add/post")
    e_2<HttpResult<PreAddPost>> preAddPost();
}
