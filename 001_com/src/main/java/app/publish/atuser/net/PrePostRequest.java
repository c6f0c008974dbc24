/*
 * Sends the pre-publish request through IPrePostApi.preAddPost and passes the resulting PreAddPost
 * to the callback.
 */
package app.publish.atuser.net;

import com.cynevel.android.middleware.post.PreAddPost;
import com.cynevel.android.publish.atuser.api.IPrePostApi;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.api.ApiManager;

public class PrePostRequest {

    /**
     * 预发布
     */
    public static void fetchPrePost(SimpleHttpCallback<PreAddPost> callback) {
        ApiManager.requestWithCallback(ApiManager.createService(IPrePostApi.class).preAddPost(), callback);
    }

}
