package com.cynevel.android.middleware.upload;

import com.cynevel.android.middleware.bean.UploadToken;

import cn.talvafen.android.net.HttpResult;
import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The upload token: where and under which key the object-storage client puts one file.
 */
public interface IUploadApi {

    @GET("upload/token")
    Observable<HttpResult<UploadToken>> getUploadToken(@Query("auth") String auth, @Query("prefix") int prefix,
                                                       @Query("fileType") int fileType);
}
