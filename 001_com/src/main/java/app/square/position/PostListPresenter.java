/*
 * Builds query parameters from the fragment's arguments and loads posts page by page through the
 * model. A first-page load calls the view's refresh, and a later page calls addData, with the page
 * cursor taken from the adapter's S() item. Errors become a null page, except
 * NetNoConnectedException, which calls showError(false).
 */
package app.square.position;

import android.os.Bundle;

import cn.talvafen.android.net.exception.NetNoConnectedException;

import com.lufficc.lightadapter.LightAdapter;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.square.page.poipost.PositionPostListView;

import app.mvp.BasePresenter;
import io.reactivex.Observable;
import app.rx.consumer.ConsumerObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostListPresenter extends BasePresenter<PositionPostListView, PostListModel> {

    public LightAdapter<Post> adapter;

    /**
     * 请求参数 hot 的值
     */
    public int type = 0;
    /**
     * 1是话题，其他按经纬度查询
     */
    public int source = 0;
    /**
     * 纬度
     */
    public double latitude;
    /**
     * 经度
     */
    public double longitude;
    /**
     * 位置名字或者话题名字
     */
    public String locationName;


    public PostListPresenter(PositionPostListView view, PostListModel model) {
        super(view, model);
    }


    public void loadPosts(final boolean refresh) {
        // adapter stays null until the fragment's setupList calls setAdapter, so earlier calls
        // load nothing.
        if (adapter == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("hot", type);
        // For example, source 1 with the name "park" sends hot and tagName. Any other source sends
        // the coordinates as strings.
        if (source == 1) {
            //话题
            params.put("tagName", locationName);
        } else {
            params.put("longitude", String.valueOf(longitude));
            params.put("latitude", String.valueOf(latitude));
        }
        // The S() post's id serves as the cursor only for next-page loads. A refresh ignores it.
        final Post lastPost = adapter.S();
        if (!refresh) {
            if (lastPost != null) {
                params.put("lastPostId", lastPost.id);
            }
        }
        // Only source 0 uses the nearby request, and every other value uses the topic request. For
        // example, source 2 sends coordinates to the topic request.
        Observable<List<Post>> observable = source == 0 ? model.fetchNearbyPosts(params) : model.fetchTagPosts(params);
        subscribeWithLifecycle(observable, new ConsumerObserver<List<Post>>() {
            @Override
            public void onNext(List<Post> posts) {
                super.onNext(posts);
                adapter.f0(posts.size() > 0);
                if (refresh) {
                    view.refresh(posts);
                } else {
                    view.addData(posts);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A lost connection goes to showError. Other errors pass null to refresh or
                // addData, depending on which page was requested.
                if (e instanceof NetNoConnectedException) {
                    view.showError(false);
                } else {
                    if (refresh) {
                        view.refresh(null);
                    } else {
                        view.addData(null);
                    }
                }
            }
        });
    }

    public void readArguments(Bundle arguments) {
        // With no arguments, the defaults stay: type 0, source 0, zero coordinates and a null
        // name.
        if (arguments == null) {
            return;
        }

        latitude = arguments.getDouble("latitude");
        longitude = arguments.getDouble("longitude");
        type = arguments.getInt("type");
        locationName = arguments.getString("locationName");
        source = arguments.getInt("source");
    }


    public void setLocation(double lat, double lng) {
        latitude = lat;
        longitude = lng;
    }

    public void setAdapter(LightAdapter<Post> adapter) {
        this.adapter = adapter;
    }
}
