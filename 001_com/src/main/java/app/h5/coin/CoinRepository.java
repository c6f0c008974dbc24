/*
 * Requests the coin total through the IH5Api service that ApiManager creates and delivers the
 * Integer result to the caller's IHttpCallback.
 */
package app.h5.coin;

import com.cynevel.android.h5.api.IH5Api;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;

import app.api.ApiManager;

public class CoinRepository {
    public static void fetchSoulCoinTotal(IHttpCallback<Integer> callback) {
        ApiManager.requestWithCallback(
                ApiManager.createService(IH5Api.class).getSoulCoinTotal(),
                callback
        );
    }
}
