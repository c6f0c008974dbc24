/*
 * Static entry points for the publishing HTTP calls. Each method builds the IPublishApi service
 * through ApiManager.createService and hands the request, with the caller's callback, to
 * ApiManager.requestWithCallback, so results and errors reach the caller only through that
 * callback. The calls fetch the anonymous-use count, publish a PostRequest with a Long result,
 * load recommended tags and add a tag from its text.
 */
package app.publish.network;

import com.cynevel.android.middleware.post.PostRequest;
import com.cynevel.android.middleware.post.Tag;
import com.cynevel.android.publish.bean.PostTimesInfo;
import com.cynevel.android.publish.service.api.IPublishApi;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.api.ApiManager;

import java.util.List;

public class PublishRepository {


    /* 获取匿名使用次数 */
    public static void getAnonymousTimes(IHttpCallback<PostTimesInfo> callback) {
        ApiManager.requestWithCallback(ApiManager.createService(IPublishApi.class).getAnonymousTimes(), callback);
    }

    public static void publishPost(PostRequest request, SimpleHttpCallback<Long> callback) {
        IPublishApi publishApi = ApiManager.createService(IPublishApi.class);

        ApiManager.requestWithCallback(publishApi.publishPost(request), callback);
    }

    /* getRecTagsList */
    public static void getRecTagList(SimpleHttpCallback<List<Tag>> callback) {
        ApiManager.requestWithCallback(ApiManager.createService(IPublishApi.class).getRecTagList(), callback);
    }

    /* add tag */
    public static void addTag(String content, SimpleHttpCallback<Object> callback) {
        ApiManager.requestWithCallback(ApiManager.createService(IPublishApi.class).addTag(content), callback);
    }
}
