package com.cynevel.android.main.api;

import cn.talvafen.android.net.HttpResult;

import com.cynevel.android.main.bean.InteractCatelog;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * The main module's back-end calls (MainApiLoader).
 */
public interface IMainApi {

    /** The interaction counts of the signed-in user's posts. */
    @GET("notices/catalog")
    Observable<HttpResult<InteractCatelog>> getCatalog();

    /** The notification scope set through push/set/scope: 1 all, 2 chat only, 3 bell and chat. */
    @GET("push/get/scope")
    Observable<HttpResult<Integer>> getNotificationPermission();
}
