package com.cynevel.android.middleware.player;

import cn.talvafen.android.net.HttpResult;

import com.cynevel.android.middleware.post.MusicPost;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The music post lists: the query names the list source (a MusicApiService.Type key) and its page.
 */
public interface IMusicApi {
    @GET("music/post/list")
    Observable<HttpResult<List<MusicPost>>> getOriMusicList(@QueryMap Map<String, Object> queryMap);
}
