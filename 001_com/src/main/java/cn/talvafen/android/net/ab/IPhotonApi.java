/*
 * Retrofit interface whose one GET call fetches the experiment config list as an ABResult wrapped
 * in HttpResult, tagged through Host with the api-exp key.
 */
package cn.talvafen.android.net.ab;

import cn.talvafen.android.net.HttpResult;
import cn.talvafen.android.net.annotation.Host;

import io.reactivex.Observable;

import retrofit2.http.GET;

@Host(domainKey = "api-exp")
public interface IPhotonApi {
    /**
     * 获取配置
     */
    @GET("/experiment/listConfig")
    Observable<HttpResult<ABResult>> listConfig();
}
