/*
 * Sends a tag search through the ITagApi service after URL-encoding the name as UTF-8, passing
 * false as the callback flag. UTF-8 is always supported on Java, so the empty catch is not reached
 * in practice.
 */
package app.publish.tagsearch;

import com.cynevel.android.publish.tag.api.ITagApi;
import com.cynevel.android.publish.tag.bean.SearchTag;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.api.ApiManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class TagSearchRequest {
    public static void searchTags(String name, SimpleHttpCallback<List<SearchTag>> callback) {
        try {
            name =  URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        ApiManager.requestWithCallbackFlag(ApiManager.createService(ITagApi.class).searchTags(name), callback, false);
    }
}
