/*
 * Declares the Retrofit endpoints for the planet feature. These cover general matching, robot
 * voice-call matching with paid time extensions, submitting measure answers and reading results,
 * paged planet users, exposure and card configuration, commodity lookup and the coin balance.
 * Every method except getMeasureList returns an RxJava Observable of HttpResult, so callers
 * subscribe and read the typed payload. getMeasureList returns a Call of raw ResponseBody instead.
 * The match endpoints come in start, result and stop groups, with hangup and the pay and extension
 * checks beside the voice ones. Most paths are relative to the base URL; those that begin with a
 * slash resolve from the host root.
 */
package com.cynevel.android.planet.api;

import cn.talvafen.android.net.HttpResult;

import com.cynevel.android.entity.user.User;
import com.cynevel.android.middleware.bean.MeasureResult2;
import com.cynevel.android.planet.bean.AddTimeResult;
import com.cynevel.android.planet.bean.Answer;
import com.cynevel.android.planet.bean.Commodity;
import com.cynevel.android.planet.bean.ExposureInfo;
import com.cynevel.android.planet.bean.ExposureQualificationInfo;
import com.cynevel.android.planet.bean.HangupResult;
import com.cynevel.android.planet.bean.MatchResult;
import com.cynevel.android.planet.bean.MatchTimes;
import com.cynevel.android.planet.bean.OtherAddtimeResult;
import com.cynevel.android.planet.bean.PlanetCard;
import com.cynevel.android.planet.bean.PlanetUser;
import com.cynevel.android.planet.bean.StartMatch;
import com.cynevel.android.planet.bean.VoiceMatchResult;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

/**
 * The QueryMap methods (startMatch, startVoiceMatch, getVoiceResult and getResult) put each map
 * entry into the URL query. They do this even when the request is a POST, so those POSTs carry no
 * form body.
 */
public interface IPlanetApi {

    /**
     * Takes no parameters, and its payload is a plain list of strings rather than a bean.
     */
    @GET("robot/callMatch/recommend")
    Observable<HttpResult<List<String>>> waitingRecommendText();

    /**
     * With no path in GET, the caller must pass the complete request URL; the body comes back as
     * ResponseBody rather than a parsed bean.
     */
    @GET
    Call<ResponseBody> getMeasureList(@Url String url);

    //匹配接口
    @POST("match/general/start")
    Observable<HttpResult<StartMatch>> startMatch(@QueryMap Map<String, Object> param);

    //play匹配 start
    @POST("/robot/callmatch/start")
    Observable<HttpResult<StartMatch>> startVoiceMatch(@QueryMap Map<String, Object> param);

    //play匹配 result
    @POST("robot/callmatch/result")
    Observable<HttpResult<VoiceMatchResult>> getVoiceResult(@QueryMap Map<String, Object> param);

    //play匹配 stop
    @POST("robot/callmatch/break")
    Observable<HttpResult<User>> endVoiceMatch();

    //play匹配 hangup
    @POST("robot/call/hangup")
    @FormUrlEncoded
    Observable<HttpResult<HangupResult>> hangup(@Field("targetUserId") String targetUserId, @Field("callTime") long callTime);

    /**
     * This is a form-encoded POST, so targetUserId travels in the request body as a field. The
     * QueryMap calls, by contrast, put everything in the URL.
     */
    @FormUrlEncoded
    @POST("robot/callmatch/public")
    Observable<HttpResult<Object>> publicIdentity(@Field("targetUserId") String targetUserId);

    //play匹配 检查对方是否续时
    @GET("robot/onlineMatch/targetCallInfo")
    Observable<HttpResult<OtherAddtimeResult>> checkIsOtherAddTime(@Query("targetUserId") String targetUserId, @Query("extTimeIndex") int extTimeIndex);

    //play匹配 充值接口
    @FormUrlEncoded
    @POST("robot/callmatch/pay")
    Observable<HttpResult<AddTimeResult>> addVoiceMatchTime(@Field("payIndex") int payIndex);

    /**
     * 提交答案
     */
    @POST("measures/submit")
    Observable<HttpResult<MeasureResult2>> commitAnswer(@Body Answer answer);

    /**
     * 获取测试结果
     */
    @GET("measure/result")
    Observable<HttpResult<MeasureResult2>> getMeasureResult(@Query("userId") String userId);

    /**
     * 结束匹配
     */
    @POST("match/general/stop")
    Observable<HttpResult<User>> endMatch();

    /**
     * 获取匹配结果
     */
    @GET("match/general/result")
    Observable<HttpResult<MatchResult>> getResult(@QueryMap Map<String, Object> param);


    /**
     * Paged user list where pageIndex and pageSize select the page. The gender filter goes out
     * under the query name selectedGender, not the Java parameter name targetUserSex.
     */
    @GET("planet/users")
    Observable<HttpResult<List<PlanetUser>>> getStarData(
            @Query("pageIndex") int pageIndex,
            @Query("selectedGender") int targetUserSex, @Query("pageSize") int pageSize);

    /**
     * Shares the planet/exposure path with getPlanetExposureQualificationInfo, but this one
     * deserializes the same response into ExposureInfo.
     */
    @GET("planet/exposure")
    Observable<HttpResult<ExposureInfo>> getPlanetExposureInfo();

    /**
     * Same request as getPlanetExposureInfo, read as ExposureQualificationInfo instead.
     */
    @GET("planet/exposure")
    Observable<HttpResult<ExposureQualificationInfo>> getPlanetExposureQualificationInfo();

    /**
     * The leading slash makes this path resolve from the host root, as with startVoiceMatch, so
     * any path segment in the base URL is bypassed.
     */
    @GET("/planet/cards")
    Observable<HttpResult<List<PlanetCard>>> getPlanetCardConfig();


    /**
     * The payload is MatchTimes, carrying remainTimes and successTimes.
     */
    @GET("match/general/remainTimes")
    Observable<HttpResult<MatchTimes>> getMatchTimes();

    /**
     * 获取道具信息
     */
    @GET("commodity/get-by-category")
    Observable<HttpResult<Commodity>> getItemIdentity(@Query("tob") String tob, @Query("secondType") String second);

    /**
     * 查询用户余额
     *
     * @return 用户soul币
     */
    @GET("soul-coin/total")
    Observable<HttpResult<Integer>> getSoulCoinTotal();

}
