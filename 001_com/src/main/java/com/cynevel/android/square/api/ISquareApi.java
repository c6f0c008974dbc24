package com.cynevel.android.square.api;

import cn.talvafen.android.net.HttpResult;

import com.cynevel.android.middleware.demand.business.Commodity;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.post.RecommendPost;
import com.cynevel.android.middleware.post.Tag;
import com.cynevel.android.square.bean.FocusBean;
import com.cynevel.android.square.bean.OperatePost;
import com.cynevel.android.square.bean.PostGiftInfo;
import com.cynevel.android.square.bean.SearchTag;
import com.cynevel.android.square.bean.SearchUser;
import com.cynevel.android.square.bean.SendGiftResult;
import com.cynevel.android.square.bean.SignIn;
import com.cynevel.android.square.bean.TagPost;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit service for the square screens; each call returns Observable wrapping an HttpResult. Parameter
 * names do not always match the wire names: searchPosts sends limit as lastId, and getUserSearch
 * sends limit as pageSize and size as pageIndex. Methods taking a QueryMap send every map entry as
 * a query parameter, so the caller chooses all key names.
 */
public interface ISquareApi {
    /**
     * 获取关注列表
     *
     * @param params
     * @return
     */
    @GET("post/follow")
    Observable<HttpResult<FocusBean>> getFocusedPosts(@QueryMap Map<String, Object> params);

    /**
     * 关注/取消关注标签
     *
     * @param id
     * @param isFollow
     * @return
     */
    @GET("tagsResModel/follow")
    Observable<HttpResult<Object>> tagsFollow(@Query("tagId") long id, @Query("isFollow") int isFollow);

    /**
     * 帖子列表拉取
     *
     * @param params
     * @return
     */
    @GET("post/recommend")
    Observable<HttpResult<RecommendPost>> getRecentPosts(@QueryMap Map<String, Object> params);

    /**
     * Returns a plain post list, unlike getRecentPosts, which wraps its posts in RecommendPost.
     */
    @GET("post/top/list")
    Observable<HttpResult<List<Post>>> getAdminTopPostList(@QueryMap Map<String, Object> params);

    /**
     * 搜索帖子
     *
     * @param token
     * @param limit
     * @return
     */
    @GET("post/search")
    Observable<HttpResult<List<Post>>> searchPosts(@Query("content") String token, @Query("lastId") long limit);

    /**
     * 负反馈
     *
     * @param postId
     * @return
     */
    @POST("post/dislike")
    Observable<HttpResult<Object>> dislikePost(@Query("postId") long postId);

    /**
     * 搜索用户
     *
     * @param token
     * @param limit
     * @param size
     * @return
     */
    @GET("users/search")
    Observable<HttpResult<List<SearchUser>>> getUserSearch(@Query("type") String type, @Query("content") String token,
                                                    @Query("pageSize") int limit, @Query("pageIndex") int size);

    /**
     * GET
     * 搜索话题
     *
     * @param token
     * @return
     */
    @GET("tags/search")
    Observable<HttpResult<List<SearchTag>>> searchTags(@Query("content") String token);

    /**
     * 最近的话题
     *
     * @param params
     * @return
     */
    @GET("post/tag/recent")
    Observable<HttpResult<TagPost>> getActivityTag(@QueryMap Map<String, Object> params);

    /**
     * 获取帖子附近数据
     *
     * @param params
     * @return
     */
    @GET("v3/post/position")
    Observable<HttpResult<List<Post>>> getPositionPost(@QueryMap Map<String, Object> params);

    /**
     * The query is built entirely from the caller's map; nothing is added here.
     */
    @GET("planet/post")
    Observable<HttpResult<List<Post>>> getPlanetPostList(@QueryMap Map<String, Object> params);

    /**
     * 取消帖子与话题的关联
     *
     * @param postId
     * @param tagName
     */
    @FormUrlEncoded
    @POST("v3/post/disConnectTag")
    Observable<HttpResult<Object>> disConnectTag(@Field("postId") long postId, @Field("tagName") String tagName);

    /**
     * 添加话题关注
     * @param tagId
     * @return
     */
    @POST("tag/follow/add")
    @FormUrlEncoded
    Observable<HttpResult<Object>> followTag(@Field("tagId") long tagId);

    /**
     * 查询标签是否已被关注
     * @param tagId
     * @return
     */
    @POST("tag/follow/has")
    @FormUrlEncoded
    Observable<HttpResult<Boolean>> hasFollowTag(@Field("tagId") long tagId);

    /**
     * 取消标签关注
     * @param tagId
     * @return
     */
    @POST("tag/follow/cancel")
    @FormUrlEncoded
    Observable<HttpResult<Object>> unFollowTag(@Field("tagId") long tagId);

    /**
     * 查询已关注的话题
     * @return
     */
    @POST("tag/follow/list")
    Observable<HttpResult<List<Tag>>> getFollowedTagList();

    /**
     * 推荐话题
     * @return
     */
    @POST("tag/rec/list")
    Observable<HttpResult<List<Tag>>> getRecommendTagList();

    /**
     * 查询签到
     * @return
     */
    @GET("sign-in/already")
    Observable<HttpResult<SignIn>> isAlreadySign();

    /**
     * 签到
     * @return
     */
    @POST("sign-in/do")
    Observable<HttpResult<Object>> doSignIn();

    /**
     * 获取打赏商品列表
     *
     * @return
     */
    @GET("post/gift/base/list")
    Observable<HttpResult<List<Commodity>>> getPostGiftList();

    /**
     * 获取打赏礼物信息
     *
     * @return
     */
    @GET("post/gift/base")
    Observable<HttpResult<PostGiftInfo>> getPostGiftDetail();

    /**
     * 打赏动态
     *
     * @param postId
     * @param postAuthorId
     * @param itemIdentity
     * @param itemCount
     * @param sourceCode
     * @return
     */
    @FormUrlEncoded
    @POST("post/gift/add")
    Observable<HttpResult<SendGiftResult>> sendPostGift(@Field("postId") long postId, @Field("postAuthorId") String postAuthorId,
                                                 @Field("itemIdentity") String itemIdentity, @Field("count") int itemCount,
                                                 @Field("sourceCode") String sourceCode);

    /**
     * Tag-recommended posts; the caller's map supplies every query key, including any tag id.
     */
    @GET("v3/post/rec/tag")
    Observable<HttpResult<List<Post>>> getRecTagPost(@QueryMap Map<String, Object> params);

    /**
     * Liked, collected and commented lists share the OperatePost result, so one handler can
     * process all three.
     */
    @GET("user/post/liked")
    Observable<HttpResult<OperatePost>> getPostLiked(@QueryMap Map<String, Object> params);

    /**
     * Same parameters and result shape as getPostLiked.
     */
    @GET("user/post/collected")
    Observable<HttpResult<OperatePost>> getPostCollected(@QueryMap Map<String, Object> params);

    /**
     * Same parameters and result shape as getPostLiked.
     */
    @GET("user/post/commented")
    Observable<HttpResult<OperatePost>> getPostCommented(@QueryMap Map<String, Object> params);
}
