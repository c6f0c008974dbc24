/*
 * Retrofit interface that streams a GET of a full URL and returns the raw body.
 */
package com.cynevel.android.middleware.utils.download;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

public interface IDownloadApi {
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String imageUrl);
}
