/*
 * Static, stateless wrappers over the planet HTTP API. Most methods build an IPlanetApi service
 * through ApiManager and pass the resulting call and the caller's callback to requestWithCallback.
 * getMatchResult, getVoiceResult, endMatch and endVoiceMatch use requestWithCallbackFlag with
 * false instead. getMeasureList differs: it fetches a raw body through the CDN service from
 * ApiClient, parses it with Gson into a TextProblem list, and reports its own failures with a
 * toast plus onError(-1, message).
 */
package planet.remote;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynevel.android.entity.user.User;
import com.cynevel.android.middleware.bean.MeasureResult2;
import com.cynevel.android.planet.R;
import com.cynevel.android.planet.api.IPlanetApi;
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
import com.cynevel.android.planet.bean.TextProblem;
import com.cynevel.android.planet.bean.VoiceMatchResult;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.api.ApiClient;
import app.api.ApiManager;
import app.util.ResourceUtils;
import app.net.util.ToastUtils;

import app.log.Logger;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlanetRequests {

    /**
     * Unlike the other requests here, this one shows its own toast on every failure path and
     * reports code -1 with the same message text.
     */
    public static void getMeasureList(int matchGender, final SimpleHttpCallback<List<TextProblem>> callback) {

        // Uses the CDN service, not ApiManager, with a URL that ApiClient.buildTestConfigUrl
        // derives from matchGender, and receives the raw body.
        ApiClient.createCdnService(IPlanetApi.class).getMeasureList(ApiClient.buildTestConfigUrl(matchGender)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit leaves body() null for non-successful HTTP codes, so those responses
                // land in this error branch too.
                if (response == null || response.body() == null) {
                    ToastUtils.showToast(R.string.planet_can_not_get_test);
                    callback.onError(-1, ResourceUtils.getString(R.string.planet_can_not_get_test));
                } else {
                    try {
                        // The anonymous TypeToken keeps the List<TextProblem> element type for
                        // Gson; a body read error or malformed JSON throws into the catch below,
                        // while a JSON null reaches onNext as null.
                        List<TextProblem> list = new Gson().fromJson(response.body().string(), new TypeToken<List<TextProblem>>() {
                        }.getType());
                        callback.onNext(list);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToast(R.string.planet_can_not_get_test);
                        callback.onError(-1, ResourceUtils.getString(R.string.planet_can_not_get_test));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures get the same toast and -1 error as a bad body, so callers
                // cannot tell the two apart.
                ToastUtils.showToast(R.string.planet_can_not_get_test);
                callback.onError(-1, ResourceUtils.getString(R.string.planet_can_not_get_test));
            }
        });
    }

    public static void checkIsOtherAddTime2(final String id, final int i1, final IHttpCallback<OtherAddtimeResult> callback) {
        // Builds a new service on each call and passes id and i1 through unchanged; ApiManager
        // delivers the result to callback.
        IPlanetApi iPlanetApi = ApiManager.createService(IPlanetApi.class);
        ApiManager.requestWithCallback(iPlanetApi.checkIsOtherAddTime(id, i1), callback);
    }

    public static void getSoulCoinTotal2(final IHttpCallback<Integer> callback) {
        IPlanetApi iPlanetApi = ApiManager.createService(IPlanetApi.class);
        ApiManager.requestWithCallback(iPlanetApi.getSoulCoinTotal(), callback);
    }

    public static void addVoiceMatchTime2(final int time, final IHttpCallback<AddTimeResult> callback) {
        IPlanetApi iPlanetApi = ApiManager.createService(IPlanetApi.class);
        ApiManager.requestWithCallback(iPlanetApi.addVoiceMatchTime(time), callback);

    }

    /**
     * The map is forwarded as given, so the caller decides every request field.
     */
    public static void startMatch(final Map<String, Object> map, final SimpleHttpCallback<StartMatch> callback) {
        ApiManager.requestWithCallback(ApiManager.createService(IPlanetApi.class).startMatch(map), callback);

    }

    /**
     * Polling-style result call. It uses requestWithCallbackFlag with false, unlike the plain
     * requestWithCallback used by startMatch.
     */
    public static void getMatchResult(final Map<String, Object> map, final SimpleHttpCallback<MatchResult> callback) {
        IPlanetApi iPlanetApi = ApiManager.createService(IPlanetApi.class);
        ApiManager.requestWithCallbackFlag(iPlanetApi.getResult(map), callback, false);
    }

    public static void getMatchTimes(final IHttpCallback<MatchTimes> callback) {
        ApiManager.requestWithCallback(ApiManager.createService(IPlanetApi.class).getMatchTimes(), callback);
    }

    public static void hangup(String id, long stay, final IHttpCallback<HangupResult> callback) {
        ApiManager.requestWithCallback(ApiManager.createService(IPlanetApi.class).hangup(id, stay), callback);
    }

    public static void commitAnswer(final Answer value, final SimpleHttpCallback<MeasureResult2> callback) {
        ApiManager.requestWithCallback(ApiManager.createService(IPlanetApi.class).commitAnswer(value), callback);

    }

    public static void endMatch() {
        // Fire-and-forget: no callback reaches the caller, a success only logs, and because only
        // onNext is overridden, errors fall to SimpleHttpCallback's own handling.
        ApiManager.requestWithCallbackFlag(ApiManager.createService(IPlanetApi.class).endMatch(), new SimpleHttpCallback<User>() {
            @Override
            public void onNext(User body) {
                Logger.e("结束匹配");
            }
        }, false);

    }

    /**
     * Same pattern as endMatch, but for the voice match endpoint.
     */
    public static void endVoiceMatch() {
        ApiManager.requestWithCallbackFlag(ApiManager.createService(IPlanetApi.class).endVoiceMatch(), new SimpleHttpCallback<User>() {
            @Override
            public void onNext(User body) {
                Logger.e("结束匹配");
            }
        }, false);
    }

    /**
     * Voice counterpart of startMatch, also using the plain requestWithCallback.
     */
    public static void startVoiceMatch(final Map<String, Object> map, final SimpleHttpCallback<StartMatch> callback) {
        ApiManager.requestWithCallback(ApiManager.createService(IPlanetApi.class).startVoiceMatch(map), callback);

    }

    /**
     * Uses the false flag, matching getMatchResult, and unlike startVoiceMatch.
     */
    public static void getVoiceResult(final Map<String, Object> map, final SimpleHttpCallback<VoiceMatchResult> callback) {
        ApiManager.requestWithCallbackFlag(ApiManager.createService(IPlanetApi.class).getVoiceResult(map), callback, false);
    }

    /**
     * Both ids are passed through unchanged to the identity endpoint.
     */
    public static void getItemIdentity2(String userId, String itemId, IHttpCallback<Commodity> callback) {
        IPlanetApi iPlanetApi = ApiManager.createService(IPlanetApi.class);
        ApiManager.requestWithCallback(iPlanetApi.getItemIdentity(userId, itemId), callback);
    }

    public static void getMeasureResult(String rid, SimpleHttpCallback<MeasureResult2> callback) {
        IPlanetApi iPlanetApi = ApiManager.createService(IPlanetApi.class);
        ApiManager.requestWithCallback(iPlanetApi.getMeasureResult(rid), callback);
    }

    /**
     * 展示身份
     */
    public static void publicIdentity(String userId, IHttpCallback<Object> callback) {
        IPlanetApi iPlanetApi = ApiManager.createService(IPlanetApi.class);
        ApiManager.requestWithCallback(iPlanetApi.publicIdentity(userId), callback);
    }

    /**
     * 获取等待时的推荐文案列表
     */
    public static void waitingRecommendText(IHttpCallback<List<String>> callback) {
        IPlanetApi iPlanetApi = ApiManager.createService(IPlanetApi.class);
        ApiManager.requestWithCallback(iPlanetApi.waitingRecommendText(), callback);
    }

    /**
     * 获取曝光位置数据
     */
    public static void getPlanetExposureInfo2(IHttpCallback<ExposureInfo> callback) {
        IPlanetApi iPlanetApi = ApiManager.createService(IPlanetApi.class);
        ApiManager.requestWithCallback(iPlanetApi.getPlanetExposureInfo(), callback);
    }

    /**
     * 获取曝光资质信息
     */
    public static void getPlanetExposureQualificationInfo2(IHttpCallback<ExposureQualificationInfo> callback) {
        IPlanetApi iPlanetApi = ApiManager.createService(IPlanetApi.class);
        ApiManager.requestWithCallback(iPlanetApi.getPlanetExposureQualificationInfo(), callback);
    }


    /**
     * Page number, page size and gender are passed straight through, with no range checks here.
     */
    public static void getStarData(final int pageNum, final int pageSize, final int matchGender, final IHttpCallback<List<PlanetUser>> callback) {
        IPlanetApi iPlanetApi = ApiManager.createService(IPlanetApi.class);
        ApiManager.requestWithCallback(iPlanetApi.getStarData(pageNum, pageSize, matchGender), callback);
    }

    /**
     * 获取星球卡片配置
     */
    public static void getPlanetCardConfig(IHttpCallback<List<PlanetCard>> callback) {
        // The callback receives the card list directly; nothing is cached here.
        ApiManager.requestWithCallback(ApiManager.createService(IPlanetApi.class).getPlanetCardConfig(), callback);

    }

}
