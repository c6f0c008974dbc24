/*
 * Retrofit declaration of the fingerprint upload endpoint; the body is serialized by the Gson
 * converter set in uploadWithParams.
 */
package cn.talvafen.baseutility.fingerprint;

import cn.talvafen.baseutility.fingerprint.bean.DeviceBean;
import cn.talvafen.baseutility.fingerprint.bean.DeviceResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IFingerprintApi {
    /**
     * 上传设备信息接口
     * @param deviceBean 设备信息实体对象
     * @return 服务端返回
     */
    @POST("/fingerprint/androidUpload")
    Observable<HttpResult<DeviceResult>> uploadDi(@Body DeviceBean deviceBean);
}
